package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * The score the current user gave a game; -1 when none.
 */
public class MyGameScore implements Serializable {

    private float myScore;

    public float getMyScore() {
        return myScore;
    }

    public void setMyScore(float myScore) {
        this.myScore = myScore;
    }
}
