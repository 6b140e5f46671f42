/*
 * Holds an avatar, an int level, three long experience values, an int todayExp and an array of
 * TodayTaskEntry, each with a plain getter and setter and no derivation between them.
 */
package com.calsalor.yiyoushuo.data.entity.user;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class MyLevelEntry implements IEntry {

    private String avatar;
    private int level;
    /**
     * needExp, totalExp and currentLevelExp are longs while todayExp is an int; none is computed
     * from another here, and all read 0 until set.
     */
    private long needExp;
    private long totalExp;
    private long currentLevelExp;
    private int todayExp;
    /**
     * Stored and returned by reference, so callers share the array; null, not empty, until set.
     */
    private TodayTaskEntry[] todayTasks;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getNeedExp() {
        return needExp;
    }

    public void setNeedExp(long needExp) {
        this.needExp = needExp;
    }

    public long getTotalExp() {
        return totalExp;
    }

    public void setTotalExp(long totalExp) {
        this.totalExp = totalExp;
    }

    public long getCurrentLevelExp() {
        return currentLevelExp;
    }

    public void setCurrentLevelExp(long currentLevelExp) {
        this.currentLevelExp = currentLevelExp;
    }

    public int getTodayExp() {
        return todayExp;
    }

    public void setTodayExp(int todayExp) {
        this.todayExp = todayExp;
    }

    public TodayTaskEntry[] getTodayTasks() {
        return todayTasks;
    }

    public void setTodayTasks(TodayTaskEntry[] todayTasks) {
        this.todayTasks = todayTasks;
    }
}
