/*
 * Holds a user's id, nickname, avatar, gender and level together with a coin amount and a follow
 * state, each behind a plain getter and setter. UserExpRankEntry and UserListItemEntity declare
 * the same first five fields as their own copies rather than inheriting them.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class RewardUserEntity implements IEntry {

    private String id;
    private String nickname;
    private String avatar;
    private int gender;
    private int level;
    /**
     * An int coin amount stored as given; nothing here adds to it or checks its sign.
     */
    private int coin;
    /**
     * An int, as in UserInfoEntity, with no named values here; unset, it reads 0.
     */
    private int followState;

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

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }
}
