/*
 * Holds one row of an experience ranking: id, nickname, avatar, gender, level, position and
 * weekExp, each with a plain getter and setter.
 */
package com.calsalor.yiyoushuo.data.entity.user;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class UserExpRankEntry implements IEntry {

    private String id;
    private String nickname;
    private String avatar;
    private int gender;
    private int level;
    /**
     * position and weekExp match the fields in MyExpEntry, but this type also carries nickname,
     * gender and level, so neither type can stand in for the other without copying fields.
     */
    private int position;
    private int weekExp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWeekExp() {
        return weekExp;
    }

    public void setWeekExp(int weekExp) {
        this.weekExp = weekExp;
    }
}
