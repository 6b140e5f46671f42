/*
 * Shows or hides the soft keyboard through InputMethodManager. The last three methods are other
 * names for the first two.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the window token of view, so any view attached to the target window works. A
            // flags value of 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        // Focus is requested first because showSoftInput opens the keyboard only for the view that
        // holds input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Same as hideSoftInput, as are hide below and, for showing, showKeyboard.
     */
    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hide(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }
}
