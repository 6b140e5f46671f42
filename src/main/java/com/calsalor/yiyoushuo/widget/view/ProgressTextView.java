/*
 * Paints a progress drawable behind the text, filled from the left by a percentage of the width.
 * progress starts from the xml attribute, and setProgress redraws only when the value changes.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calsalor.yiyoushuo.AppAttrs;

public class ProgressTextView extends AppCompatTextView {
    private Drawable progressDrawable;
    private int progress;
    private Rect progressBounds;

    /**
     * Kept only for callers; nothing in this class reads it.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.ProgressTextView);
        progressDrawable = ta.getDrawable(0);
        progress = ta.getInt(1, 0);
        ta.recycle();
        progressBounds = new Rect();
    }

    public void setProgress(int newProgress) {
        if (progress == newProgress) {
            return;
        }
        progress = newProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progressDrawable != null) {
            int paddingTop = 0;
            // Below 4 the bar is inset by 2 px at top and bottom; otherwise it fills the full
            // height.
            if (progress < 4) {
                paddingTop = 2;
            }
            progressBounds.top = paddingTop;
            progressBounds.bottom = getHeight() - progressBounds.top;
            // The left edge stays 0. For example, width 202 with progress 50 gives right = 200 *
            // 0.5 = 100.
            progressBounds.right = (int) ((getWidth() - 2) * ((progress * 1.0f) / 100));
            progressDrawable.setBounds(progressBounds);
            progressDrawable.draw(canvas);
        }
        // Called after the bar is drawn, so the text paints on top of it.
        super.onDraw(canvas);
    }
}
