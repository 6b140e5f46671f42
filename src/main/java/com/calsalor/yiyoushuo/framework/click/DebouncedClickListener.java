/*
 * Click listener that forwards to onSafeClick only when at least intervalMillis (500 by default)
 * has passed since the last forwarded click.
 */
package com.calsalor.yiyoushuo.framework.click;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long intervalMillis = 500;

    private long lastClickTime = -1;

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override public void onClick(View view) {
        long now = System.currentTimeMillis();
        // -1 lets the first click through. With 500 ms, clicks at 1000, 1300 and 1600 pass, drop
        // and pass, because a dropped click leaves lastClickTime unchanged.
        if (lastClickTime == -1 || now - lastClickTime >= intervalMillis) {
            lastClickTime = now;
            onSafeClick(view);
        }
    }

    public abstract void onSafeClick(View v);
}
