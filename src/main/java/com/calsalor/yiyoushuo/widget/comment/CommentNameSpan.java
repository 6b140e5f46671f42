/*
 * Character style that only sets the paint colour over its range, so the covered name takes that
 * colour and the surrounding text keeps its own.
 */
package com.calsalor.yiyoushuo.widget.comment;

import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Colours a user name inside a comment text.
 */
public class CommentNameSpan extends CharacterStyle {

    private final int color;

    public CommentNameSpan(@ColorInt int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
    }
}
