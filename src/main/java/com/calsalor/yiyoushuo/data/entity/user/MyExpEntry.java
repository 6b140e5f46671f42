/*
 * Holds an id, an avatar, an int position and an int weekExp, each behind a plain getter and
 * setter.
 */
package com.calsalor.yiyoushuo.data.entity.user;

import com.calsalor.yiyoushuo.data.entity.IEntry;

/**
 * The current user's place in the weekly ranking.
 */
public class MyExpEntry implements IEntry {

    private String id;
    private String avatar;
    /**
     * An int stored as set; nothing here says whether counting starts at 0 or 1, and unset reads
     * 0.
     */
    private int position;
    private int weekExp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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
