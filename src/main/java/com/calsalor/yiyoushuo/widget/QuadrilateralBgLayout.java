/*
 * A FrameLayout that fills a four-sided shape behind its children, using a color and two slopes
 * read from styled attributes. The top edge spans the full width, and the bottom corners move
 * inward in proportion to the height.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calsalor.yiyoushuo.AppAttrs.Styleable;

/**
 * 梯形背景的帧布局
 */

public class QuadrilateralBgLayout extends FrameLayout {
    /**
     * Horizontal inset per pixel of height. At the bottom edge, the right corner is at width -
     * height*rightSlope and the left corner at height*leftSlope. A slope of 0 gives a vertical
     * side, and a negative slope pushes the corner past the edge.
     */
    private float rightSlope = 0;
    private float leftSlope = 0;
    private Paint fillPaint;
    private int fillColor = Color.TRANSPARENT;
    private Path path = new Path();

    public QuadrilateralBgLayout(@NonNull Context context) {
        this(context, null);
    }

    public QuadrilateralBgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuadrilateralBgLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Any background, even a transparent one, makes a FrameLayout run onDraw, which it
        // otherwise skips.
        setBackgroundColor(Color.TRANSPARENT);

        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.QuadrilateralBgLayout, defStyleAttr, 0);
        if (array != null) {
            // Index 0 is the fill color, 1 the left slope and 2 the right slope. The default
            // transparent fill draws nothing visible.
            fillColor = array.getColor(0, Color.TRANSPARENT);
            leftSlope = array.getFloat(1, 0f);
            rightSlope = array.getFloat(2, 0f);
            setBackgroundColor(Color.TRANSPARENT);
        }
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Paint is built on the first draw using the color read at construction. Later draws
        // reuse it.
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        canvas.save();
        // For width 300, height 100, rightSlope 0.5 and leftSlope 0.2, the corners are (0,0),
        // (300,0), (250,100) and (20,100). The casts truncate toward zero.
        int rightCenterX = (int) (width - height * rightSlope);
        int leftCenterX = (int) (height * leftSlope);
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(rightCenterX, height);
        path.lineTo(leftCenterX, height);
        path.lineTo(0, 0);
        canvas.drawPath(path, fillPaint);
        canvas.restore();

        // Reset after each draw so the next draw starts from an empty path instead of adding
        // another outline.
        path.reset();
    }
}
