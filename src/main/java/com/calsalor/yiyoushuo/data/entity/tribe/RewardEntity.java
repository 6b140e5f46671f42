/*
 * Wraps a single int userCoinCount with a getter and setter; it reads 0 until set.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class RewardEntity implements IEntry {

    private int userCoinCount;

    public int getUserCoinCount() {
        return userCoinCount;
    }

    public void setUserCoinCount(int userCoinCount) {
        this.userCoinCount = userCoinCount;
    }
}
