package com.galrifen.commom.ladder.timer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 周期定时器，start 之后每隔一个周期回调一次 onTick，回调运行在定时器自己的线程上
 */
public class PeriodicTimer {

    public static abstract class TimerCallback {
        protected abstract void onTick();
    }

    private final long intervalMs;
    private TimerCallback callback;
    private Timer timer;

    public PeriodicTimer(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void setCallback(TimerCallback callback) {
        this.callback = callback;
    }

    /**
     * The first tick comes one interval after start. Starting again restarts the period instead
     * of adding a second schedule.
     */
    public synchronized void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("ladder-timer", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTick();
                }
            }
        }, intervalMs, intervalMs);
    }
}
