/*
 * Catches the back key in onKeyPreIme, which gets it before the input method does, and passes it
 * to one settable listener.
 */
package com.calsalor.yiyoushuo.widget.comment;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Comment input that reports the back key pressed while the keyboard is up, so its dialog can
 * close together with the keyboard.
 */
public class CommentInputEditText extends AppCompatEditText {

    /**
     * Told when back is released while this field has focus.
     */
    public interface BackPressListener {
        void onBackPress();
    }

    private BackPressListener backPressListener;

    public CommentInputEditText(Context context) {
        super(context);
    }

    public CommentInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackPressListener(BackPressListener listener) {
        this.backPressListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reacts only to the key's up event, so one press reports once. The down event still goes
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backPressListener != null) {
            backPressListener.onBackPress();
            // The key is consumed, so the keyboard does not handle back itself; it closes only if
            // the listener closes it.
            return true;
        }
        // Without a listener back is handled as usual, which lets the keyboard close.
        return super.onKeyPreIme(keyCode, event);
    }
}
