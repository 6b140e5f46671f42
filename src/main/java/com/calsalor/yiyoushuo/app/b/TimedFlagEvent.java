/*
 * Pairs a long time value with a boolean flag, both set at construction and replaceable through
 * setters; the code does not fix the unit of the time value.
 */
package com.calsalor.yiyoushuo.app.b;

public class TimedFlagEvent {
    private long time;

    private boolean flag;

    public TimedFlagEvent(long time, boolean flag) {
        this.time = time;
        this.flag = flag;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
