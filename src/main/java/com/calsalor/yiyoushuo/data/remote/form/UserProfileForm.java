/*
 * Gathers profile edits: an optional avatar file, nickname, gender and birthday. It builds request
 * parameters from them; when an avatar is set, a file part is added for an upload request.
 */
package com.calsalor.yiyoushuo.data.remote.form;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.remote.request.FilePart;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;

import java.io.File;

public class UserProfileForm {
    //头像
    private File avatar;
    //昵称
    private String nickname;
    //性别
    private int gender;
    //生日
    private long birthday;

    public File getAvatar() {
        return avatar;
    }

    /**
     * Passing null clears the avatar, so toRequestParams then attaches no file part.
     */
    public void setAvatar(@Nullable File avatar) {
        this.avatar = avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The file part only appears when avatar is non-null. ApiClient.uploadWithHeaders reads it
     * through getFilePart, and the signing step signs it as headimgurl mapped to the file's name.
     */
    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        if (avatar != null) {
            FilePart filePart = new FilePart();
            filePart.setFile(avatar);
            filePart.setFileName(avatar.getName());
            filePart.setFieldName("headimgurl");
            // The content type is fixed to image/jpg whatever the file actually holds.
            filePart.setContentType("image/jpg");
            params.setFilePart(filePart);
        }
        params.put("nickname", nickname);
        // gender and birthday are primitives, so unset values go out as 0 instead of being
        // omitted.
        params.put("gender", gender);
        params.put("birthday", birthday);
        return params;
    }
}
