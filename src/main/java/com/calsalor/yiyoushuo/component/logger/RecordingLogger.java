/*
 * Share listener that records successful game shares by logId after the base toast, and hands
 * onShared messages to an optional listener.
 */
package com.calsalor.yiyoushuo.component.logger;

import android.content.Context;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;

public class RecordingLogger extends ContextLogger {
    private long logId;
    private ResultListener listener;

    public RecordingLogger(Context context, long logId) {
        // Builds a logger with no listener, so onShared only runs the base method, which does
        // nothing.
        this(context, logId, null);
    }

    public RecordingLogger(Context context, long logId, ResultListener listener) {
        super(context);
        this.logId = logId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String type, String message) {
        super.onSuccess(type, message);
        // Failures and cancels are not tracked; they only toast.
        ActionTracker.trackShareGame(logId, type);
    }

    @Override
    public void onShared(String type, String message) {
        super.onShared(type, message);
        if (listener != null) {
            listener.onResult(message);
        }
    }

    public interface ResultListener {
        void onResult(String message);
    }
}
