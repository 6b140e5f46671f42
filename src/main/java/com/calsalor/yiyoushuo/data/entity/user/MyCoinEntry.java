/*
 * Holds an avatar, two coin totals and an array of TodayTaskEntry, each read and written through a
 * plain accessor.
 */
package com.calsalor.yiyoushuo.data.entity.user;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class MyCoinEntry implements IEntry {

    private String avatar;
    /**
     * todayCoin and totalCoin are set independently; nothing here adds today's coins into the
     * total.
     */
    private int todayCoin;
    private int totalCoin;
    /**
     * The array is stored and returned by reference, so callers share it; null, not empty, until
     * set.
     */
    private TodayTaskEntry[] todayTasks;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public TodayTaskEntry[] getTodayTasks() {
        return todayTasks;
    }

    public void setTodayTasks(TodayTaskEntry[] todayTasks) {
        this.todayTasks = todayTasks;
    }
}
