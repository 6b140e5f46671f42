/*
 * Holds one mutable int index, and VALUE_ONE is a named constant of 1 for callers to pass or
 * compare.
 */
package com.calsalor.yiyoushuo.app.b;

public class IndexEvent {
    public static final int VALUE_ONE = 1;
    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
