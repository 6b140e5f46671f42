/*
 * Holds a user's avatar, nickname and a set of int counters so that fastjson can fill and write
 * the object. Each getter and setter pair carries a @JSONField name equal to its own property
 * name. No method does more than read or write its own field, so the object enforces no rule on
 * its values.
 */
package com.calsalor.yiyoushuo.data.entity.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;

public class CenterEntity implements IEntry{

    /**
     * Stays null when the JSON has no avatar key, and the same holds for nickname, so readers must
     * allow for a missing string.
     */
    private String avatar;
    private String nickname;
    /**
     * Every int counter starts at 0 and keeps that value when its key is absent, so 0 means either
     * a real zero or a key the JSON left out.
     */
    private int fansCount;
    private int followCount;
    private int postCount;
    private int unReadMsgCount;
    /**
     * Gender and level are plain ints with no range check here; any meaning of their values comes
     * from whatever produced the JSON.
     */
    private int gender;
    private int level;
    private int updateGameCount;
    private int installGameCount;

    @JSONField(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "nickname")
    public String getNickname() {
        return nickname;
    }

    @JSONField(name = "nickname")
    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    @JSONField(name = "postCount")
    public int getPostCount() {
        return postCount;
    }

    @JSONField(name = "postCount")
    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    @JSONField(name = "unReadMsgCount")
    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    @JSONField(name = "unReadMsgCount")
    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    @JSONField(name = "gender")
    public int getGender() {
        return gender;
    }

    @JSONField(name = "gender")
    public void setGender(int gender) {
        this.gender = gender;
    }

    @JSONField(name = "level")
    public int getLevel() {
        return level;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "updateGameCount")
    public int getUpdateGameCount() {
        return updateGameCount;
    }

    @JSONField(name = "updateGameCount")
    public void setUpdateGameCount(int updateGameCount) {
        this.updateGameCount = updateGameCount;
    }

    @JSONField(name = "installGameCount")
    public int getInstallGameCount() {
        return installGameCount;
    }

    @JSONField(name = "installGameCount")
    public void setInstallGameCount(int installGameCount) {
        this.installGameCount = installGameCount;
    }
}
