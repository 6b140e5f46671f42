/*
 * Pairs a List of UserExpRankEntry with a single MyExpEntry, both held by reference and null until
 * set; getList returns the stored list itself, so changes to it show in this object.
 */
package com.calsalor.yiyoushuo.data.entity.user;

import com.calsalor.yiyoushuo.data.entity.IEntry;

import java.util.List;

public class WeeklyExpRankEntry implements IEntry {

    private List<UserExpRankEntry> list;
    private MyExpEntry myRankingData;

    public List<UserExpRankEntry> getList() {
        return list;
    }

    public void setList(List<UserExpRankEntry> list) {
        this.list = list;
    }

    public MyExpEntry getMyRankingData() {
        return myRankingData;
    }

    public void setMyRankingData(MyExpEntry myRankingData) {
        this.myRankingData = myRankingData;
    }
}
