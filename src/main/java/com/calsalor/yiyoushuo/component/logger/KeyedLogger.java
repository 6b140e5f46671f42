/*
 * Share listener that adds two things to the base toasts: it records successful post shares under
 * its key, and it forwards onShared messages to an optional callback.
 */
package com.calsalor.yiyoushuo.component.logger;

import android.content.Context;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;

public class KeyedLogger extends ContextLogger {
    private long logId;
    private String key;
    private ResultCallback callback;

    /**
     * Leaves callback null, so onShared does nothing for loggers built this way.
     */
    public KeyedLogger(Context context, long logId, String key) {
        super(context);
        this.logId = logId;
        this.key = key;
    }

    public KeyedLogger(Context context, long logId, String key, ResultCallback callback) {
        super(context);
        this.logId = logId;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String type, String message) {
        super.onSuccess(type, message);
        // Tracking runs after the toast, and only on success; failures and cancels just toast.
        ActionTracker.trackSharePost(key, type);
    }

    @Override
    public void onShared(String type, String message) {
        if (callback != null) {
            callback.onResult(message);
        }
    }

    public interface ResultCallback {
        void onResult(String message);
    }
}
