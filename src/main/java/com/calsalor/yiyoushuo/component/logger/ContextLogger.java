/*
 * Share-status listener that shows the type followed by the message as a short toast on success,
 * failure and cancel. It does nothing when onShared is reported.
 */
package com.calsalor.yiyoushuo.component.logger;

import android.content.Context;

import com.calsalor.yiyoushuo.app.c.ShareStatusListener;
import com.calsalor.yiyoushuo.util.ToastUtils;

import java.lang.ref.WeakReference;

public class ContextLogger implements ShareStatusListener {

    /**
     * Held weakly so the listener does not keep the context from being collected; once the context
     * is gone, callbacks show nothing.
     */
    private WeakReference<Context> contextRef;

    public ContextLogger(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onSuccess(String type, String message) {
        Context context = contextRef.get();
        if (context != null) {
            // The two strings are joined with no separator between them.
            ToastUtils.showShort(context, type + message);
        }
    }

    @Override
    public void onFailure(String type, String message) {
        Context context = contextRef.get();
        if (context != null) {
            ToastUtils.showShort(context, type + message);
        }
    }

    @Override
    public void onCancel(String type, String message) {
        Context context = contextRef.get();
        if (context != null) {
            ToastUtils.showShort(context, type + message);
        }
    }

    @Override
    public void onShared(String type, String message) {
    }
}
