package com.calsalor.yiyoushuo.widget.comment;

import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable name inside a comment text: coloured and not underlined. Subclasses handle the tap
 * in onClick.
 */
public abstract class CommentClickableSpan extends ClickableSpan {

    private final int color;

    public CommentClickableSpan(@ColorInt int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
