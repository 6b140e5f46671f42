/*
 * Maps a user's account JSON onto fields through fastjson annotations, including the session token
 * and the gender codes. Some JSON keys differ from the Java names: "id" fills userId and
 * "hasPhoneBound" fills hasBoundPhone. The gender constants give names to the ints stored in
 * gender, though no method here checks a value against them.
 */
package com.calsalor.yiyoushuo.data.entity.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;

public class UserEntity implements IEntry{

    /**
     * Gender codes: 0 unknown, 1 male, 2 female; a value that is never set stays 0 and so reads as
     * unknown.
     */
    public static final int GENDER_UNKNOW = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * Filled from the JSON key "id", not "userId", because both accessors are annotated with that
     * name.
     */
    private String userId;
    private String nickname;
    private int gender;
    private String avatar;
    /**
     * Birthday and createTime are longs whose unit is set by the JSON source; a missing key leaves
     * them at 0.
     */
    private long birthday;
    private String token;
    /**
     * Kept as an int rather than a boolean, so callers compare it with a number instead of testing
     * it as true or false.
     */
    private int isNewUser;
    private int level;
    private int fansCount;
    private int followCount;
    private String rongIMToken;
    /**
     * Read and written under the JSON key "hasPhoneBound", which swaps the word order of the field
     * name; renaming the annotation would stop it from being filled.
     */
    private int hasBoundPhone;
    private long createTime;


    @JSONField(name = "fansCount")
    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    @JSONField(name = "followCount")
    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    @JSONField(name = "id")
    public String getUserId() {
        return userId;
    }

    @JSONField(name = "id")
    public void setUserId(String userId) {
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

    @JSONField(name = "birthday")
    public long getBirthday() {
        return birthday;
    }

    @JSONField(name = "birthday")
    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    @JSONField(name = "token")
    public String getToken() {
        return token;
    }

    @JSONField(name = "token")
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The getter is named isNewUser but returns an int; the annotation keeps its JSON key at
     * "isNewUser".
     */
    @JSONField(name = "isNewUser")
    public int isNewUser() {
        return isNewUser;
    }

    @JSONField(name = "isNewUser")
    public void setNewUser(int newUser) {
        isNewUser = newUser;
    }

    @JSONField(name = "level")
    public int getLevel() {
        return level;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "rongIMToken")
    public String getRongIMToken() {
        return rongIMToken;
    }

    @JSONField(name = "rongIMToken")
    public void setRongIMToken(String rongIMToken) {
        this.rongIMToken = rongIMToken;
    }

    @JSONField(name = "hasPhoneBound")
    public int getHasBoundPhone() {
        return hasBoundPhone;
    }

    @JSONField(name = "hasPhoneBound")
    public void setHasBoundPhone(int hasBoundPhone) {
        this.hasBoundPhone = hasBoundPhone;
    }

    @JSONField(name = "createTime")
    public long getCreateTime() {
        return createTime;
    }

    @JSONField(name = "createTime")
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
