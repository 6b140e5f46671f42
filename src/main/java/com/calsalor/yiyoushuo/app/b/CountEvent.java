/*
 * Holds one int count, set at construction and changeable through the setter.
 */
package com.calsalor.yiyoushuo.app.b;

public class CountEvent {

    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
