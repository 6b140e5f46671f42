/*
 * Holds one user's id, nickname, avatar, gender, level, fansCount, followCount, followState and
 * follow as mutable properties, each with one getter and setter and no validation.
 */
package com.calsalor.yiyoushuo.data.entity.social;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class UserInfoEntity implements IEntry {

    private String id;
    private String nickname;
    private String avatar;
    /**
     * gender and level are bare ints with no named values here; unset, they read 0.
     */
    private int gender;
    private int level;
    /**
     * The counts are ints stored as given; nothing here stops a negative value or updates them
     * when follow changes.
     */
    private int fansCount;
    private int followCount;
    /**
     * followState is an int and follow a separate boolean; neither setter touches the other, so
     * nothing here keeps the two in step.
     */
    private int followState;
    private boolean follow;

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

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
