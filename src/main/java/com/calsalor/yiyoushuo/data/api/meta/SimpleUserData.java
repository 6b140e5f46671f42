/*
 * Holds the brief user fields that posts, replies and recommended posts embed as their author or
 * user: id, nickname, avatar, gender and level.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

public class SimpleUserData implements Serializable {

    private long id;
    private String nickname;
    private String avatar;
    /**
     * gender and level are ints passed through unchanged; no mapping to labels happens here, and
     * both start at 0.
     */
    private int gender;
    private int level;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
