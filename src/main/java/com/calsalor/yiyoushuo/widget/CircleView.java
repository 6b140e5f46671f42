/*
 * Draws one filled, anti-aliased oval inside the view's padded area, in a color read from its
 * styled attributes.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.calsalor.yiyoushuo.AppAttrs.Styleable;

/**
 * Has only the attribute constructor, so it can't be built from just a Context.
 */
public class CircleView extends View {
    private RectF bounds;
    private Paint paint;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        bounds = new RectF();
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.CircleView);
        // Index 0 of Styleable.CircleView is the fill color. If it is unset, the color is 0, which
        // is fully transparent.
        int color = array.getColor(0, 0);
        array.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is shifted by the padding so the bounds can start at 0,0. A 100x60 view with
        // 10 px padding on every side draws an 80x40 oval at (10,10).
        canvas.translate(getPaddingLeft(), getPaddingTop());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
        canvas.drawOval(bounds, paint);
    }
}
