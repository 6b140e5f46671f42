package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * A task reward earned by an action: the task's name and the coins and experience it gave.
 */
public class DoTaskData implements Serializable {

    private String taskName;
    private int coin;
    private int exp;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }
}
