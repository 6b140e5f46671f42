/*
 * Holds a user's profile from one response object: id, nickname, gender, avatar, a token, new-user
 * flag, fan and follow counts, level, task data and a phone-binding flag. Each field has a
 * getter/setter pair whose @JSONField name gives the JSON key; keys missing from the JSON leave
 * null or 0.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class UserInfoResult implements Serializable {
    /**
     * Mapped to the JSON key "id" through getId/setId; renaming this field alone leaves the JSON
     * unchanged.
     */
    private long userId;
    private String nickname;
    private int gender;
    private String avatar;
    /**
     * Token string stored exactly as received; this class neither checks it nor refreshes it.
     */
    private String token;
    /**
     * New-user flag kept as an int; callers test the raw value.
     */
    private int isNewUser;
    /**
     * Fan and follow counts are ints, the same width as in TribeResult.FollowFansData.
     */
    private int fansCount;
    private int followCount;
    private int level;

    /**
     * Task data array under the plural key "doTaskDatas"; returned by reference and null when
     * absent.
     */
    private DoTaskData[] doTaskDatas;

    /**
     * 是否绑定了手机号
     */
    private int hasPhoneBound;


    @JSONField(name = "id")
    public long getId() {
        return userId;
    }

    @JSONField(name = "id")
    public void setId(long userId) {
        this.userId = userId;
    }

    @JSONField(name = "nickname")
    public String getNickname() {
        return nickname;
    }

    @JSONField(name = "nickname")
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @JSONField(name = "gender")
    public int getGender() {
        return gender;
    }

    @JSONField(name = "gender")
    public void setGender(int gender) {
        this.gender = gender;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "token")
    public String getToken() {
        return token;
    }

    @JSONField(name = "token")
    public void setToken(String token) {
        this.token = token;
    }

    @JSONField(name = "isNewUser")
    public int getIsNewUser() {
        return isNewUser;
    }

    @JSONField(name = "isNewUser")
    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    @JSONField(name = "fansCount")
    public int getFansCount() {
        return fansCount;
    }

    @JSONField(name = "fansCount")
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    @JSONField(name = "followCount")
    public int getFollowCount() {
        return followCount;
    }

    @JSONField(name = "followCount")
    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    @JSONField(name = "level")
    public int getLevel() {
        return level;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "doTaskDatas")
    public DoTaskData[] getDoTaskDatas() {
        return doTaskDatas;
    }

    @JSONField(name = "doTaskDatas")
    public void setDoTaskDatas(DoTaskData[] doTaskDatas) {
        this.doTaskDatas = doTaskDatas;
    }

    /**
     * An int, not a boolean, so callers compare the value themselves; it stays 0 when the key is
     * missing.
     */
    @JSONField(name = "hasPhoneBound")
    public int getHasPhoneBound() {
        return hasPhoneBound;
    }

    @JSONField(name = "hasPhoneBound")
    public void setHasPhoneBound(int hasPhoneBound) {
        this.hasPhoneBound = hasPhoneBound;
    }
}
