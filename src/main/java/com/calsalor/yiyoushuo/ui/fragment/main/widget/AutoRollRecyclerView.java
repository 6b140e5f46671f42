/*
 * Scrolls a vertical list by itself, one pixel at a time, until it is stopped or touched.
 * startRolling posts a task that scrolls the list and reposts itself every 60 ms while both flags
 * are set. A finger press clears only rolling and drops the queued task; releasing resumes through
 * startRolling as long as started is still set. stopRolling clears both flags, so the next release
 * leaves the list still.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class AutoRollRecyclerView extends RecyclerView {

    /** 轮询间隔 */
    private static final long ROLL_INTERVAL_MS = 60L;

    /**
     * A single task instance per view, so removeCallbacks with this same object is what cancels a
     * pending tick.
     */
    private AutoRollTask rollTask;

    /**
     * rolling means a tick may run now; started means the caller wants rolling, and it is kept
     * across touches.
     */
    private boolean rolling;
    private boolean started;

    public AutoRollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoRollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rollTask = new AutoRollTask(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
    }

    public void startRolling() {
        // Dropping any pending task first keeps at most one tick queued, so a restart does not
        // double the scroll speed.
        if (rolling) {
            stopRolling();
        }

        started = true;
        rolling = true;
        postDelayed(rollTask, ROLL_INTERVAL_MS);
    }

    public void stopRolling() {
        started = false;
        rolling = false;
        removeCallbacks(rollTask);
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (rolling) {
                    rolling = false;
                    removeCallbacks(rollTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // started is cleared by stopRolling, so a touch release only resumes rolling
                // that the caller has not stopped.
                if (started) {
                    startRolling();
                }
                break;
        }

        return super.onTouchEvent(e);
    }

    static class AutoRollTask implements Runnable {

        private final WeakReference<AutoRollRecyclerView> viewRef;

        public AutoRollTask(AutoRollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override public void run() {
            AutoRollRecyclerView view = viewRef.get();
            // Both flags are checked so a tick already running after a stop or a press does not
            // queue another one.
            if (view == null || !view.rolling || !view.started) {
                return;
            }

            // The layout manager scrolls only vertically, so the horizontal pixel is ignored; 1 px
            // every 60 ms comes to about 16 px per second.
            view.scrollBy(1, 1);

            view.postDelayed(view.rollTask, ROLL_INTERVAL_MS);
        }
    }
}
