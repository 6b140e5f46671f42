package com.calsalor.yiyoushuo.app.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * A tick is scheduled from the end time, not from the previous tick, so slow callbacks do not push
 * back the finish. The handler binds to the Looper of the thread that creates the timer.
 */
public abstract class CountDownTimer {
    private static final int MSG_TICK = 1;
    private final long millisInFuture;
    private final long countDownInterval;

    private long stopTimeMillis;

    private boolean isCancelled = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture      = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized void cancel() {
        isCancelled = true;
        // The flag also covers a tick already dequeued and waiting on the lock.
        handler.removeMessages(MSG_TICK);
    }

    public synchronized CountDownTimer start() {
        isCancelled = false;
        if (millisInFuture <= 0) {
            // With no time to run, onFinish fires synchronously and onTick never fires.
            onFinish();
        } else {
            // elapsedRealtime is unaffected by wall-clock changes.
            stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(MSG_TICK));
        }
        return this;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer.this) {
                if (isCancelled) {
                    return;
                }

                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) {
                        delay += countDownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };
}
