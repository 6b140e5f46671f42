/*
 * Shows toasts near the bottom of the screen through one shared Toast instance, so a new message
 * replaces the current toast's text instead of stacking another toast. Every public show method
 * reduces to the private show(Context, String, int). The resource-id overloads fall back to the
 * id's decimal digits as text when the string cannot be loaded. cancel hides the shared toast if
 * one exists.
 */
package com.calsalor.yiyoushuo.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 *  Android 自带的 Toast 用起来不是很顺手，这里做一个封装，方便使用
 *
 *  这里修改提示框的位置，最终调用的是Toast.makeText
 */

public class ToastUtils {

    /**
     * Created on the first show from the application context and reused afterwards; lastMessage
     * holds the text it currently carries.
     */
    private static Toast toast;
    private static String lastMessage;

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        String text;
        try {
            text = context.getString(resId);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The toast then shows the resource id number itself.
            text = resId + "";
        }
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, int resId) {
        String text;
        try {
            text = context.getString(resId);
        } catch (Exception ex) {
            ex.printStackTrace();
            text = resId + "";
        }
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        showLong(context, text);
    }

    public static void showShortToast(Context context, String text) {
        showShort(context, text);
    }

    public static void show(Context context, String text) {
        showShort(context, text);
    }

    public static void cancel(Context context) {
        // The context argument is not used; only the shared toast is cancelled.
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 在底部显示toast，复用同一个Toast实例
     */
    private static void show(Context ctx, String text, int duration) {
        // A null context shows nothing, and null text is shown as the word "null".
        if (ctx != null) {
            if (text == null) {
                text = "null";
            }
            if (toast == null) {
                lastMessage = text;
                // The application context lets the shared toast outlive the activity that first
                // showed it.
                toast = Toast.makeText(ctx.getApplicationContext(), lastMessage, duration);
                // Anchored to the bottom, horizontally unshifted and raised 200 pixels from the
                // bottom edge.
                toast.setGravity(Gravity.BOTTOM, 0, 200);
                toast.show();
            } else {
                if (text.equals(lastMessage)) {
                    /**
                     * 文本内容没有变化,可以不重新设置,仅修改为前Toast消息位置
                     */
                    toast.setGravity(Gravity.BOTTOM, 0, 200);
                    toast.show();
                } else {
                    lastMessage = text;
                    // Only the text is replaced. The reused toast keeps the duration it was
                    // created with, so the duration passed on later calls is not applied.
                    toast.setText(text);
                    toast.setGravity(Gravity.BOTTOM, 0, 200);
                    toast.show();
                }
            }
        }
    }
}
