/*
 * Holds a title and two trios of ints, coin with everyCoin and maxCoin, and exp with everyExp and
 * maxExp, each behind a plain getter and setter.
 */
package com.calsalor.yiyoushuo.data.entity.user;

import com.calsalor.yiyoushuo.data.entity.IEntry;

/**
 * Today's progress on one task.
 */
public class TodayTaskEntry implements IEntry {

    private String title;
    /**
     * coin, everyCoin and maxCoin are independent; nothing here caps coin at maxCoin or steps it
     * by everyCoin, so those limits hold only if callers keep them.
     */
    private int coin;
    private int everyCoin;
    private int maxCoin;
    /**
     * exp, everyExp and maxExp mirror the coin trio with the same lack of checks.
     */
    private int exp;
    private int everyExp;
    private int maxExp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getEveryCoin() {
        return everyCoin;
    }

    public void setEveryCoin(int everyCoin) {
        this.everyCoin = everyCoin;
    }

    public int getMaxCoin() {
        return maxCoin;
    }

    public void setMaxCoin(int maxCoin) {
        this.maxCoin = maxCoin;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getEveryExp() {
        return everyExp;
    }

    public void setEveryExp(int everyExp) {
        this.everyExp = everyExp;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(int maxExp) {
        this.maxExp = maxExp;
    }
}
