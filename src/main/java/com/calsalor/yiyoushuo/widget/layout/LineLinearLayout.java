/*
 * A LinearLayout that draws optional straight lines along its top, bottom, left and right edges,
 * configured from layout attributes and a few setters. Each line position comes from padding,
 * size, start and end margins and half the stroke width, so a stroke of width w lies inside the
 * view instead of being centred on the edge. Padding and size are captured on the first draw only.
 * After that only the height is refreshed, and only when remeasureHeight is set, so other size or
 * padding changes keep the earlier line positions.
 */
package com.calsalor.yiyoushuo.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calsalor.yiyoushuo.AppAttrs;

public class LineLinearLayout extends LinearLayout {

    private Paint paint;
    /**
     * Has no initializer, so it stays 0, a fully transparent colour, unless the attribute or
     * setLineColor sets it.
     */
    private int lineColor;

    private int cachedPaddingLeft;
    private int cachedPaddingRight;
    private int cachedPaddingBottom;
    private int cachedPaddingTop;
    private int cachedHeight;
    private int cachedWidth;

    /**
     * Master switch that is checked before any of the four per-edge flags.
     */
    private boolean lineVisible = true;
    private boolean insetLeft = true;
    private boolean insetRight = true;
    private boolean insetBottom = true;
    private boolean insetTop = true;
    /**
     * When true, the height is read again on every draw instead of keeping the first-draw value.
     */
    private boolean remeasureHeight;
    private boolean topLineVisible = false;
    private boolean bottomLineVisible = false;
    private boolean leftLineVisible = false;
    private boolean rightLineVisible = false;
    private int lineStartMargin;
    private int lineEndMargin;

    private float lineWidth = 1;
    /**
     * Derived from lineWidth in the constructor; used to pull each line inward by half its stroke.
     */
    private float halfLineWidth;

    private boolean firstDraw = true;


    public LineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(
                attrs, AppAttrs.Styleable.LineLayout);
        // Attribute index 0 controls remeasureHeight here; indexes 1 to 4 are the inset flags for
        // top, left, right and bottom.
        remeasureHeight =
                a.getBoolean(0, false);

        insetLeft = a.getBoolean(2, insetLeft);
        insetRight = a.getBoolean(3, insetRight);
        insetBottom = a.getBoolean(4, insetBottom);
        insetTop = a.getBoolean(1, insetTop);
        lineColor = a.getColor(
                5, lineColor);

        topLineVisible =
                a.getBoolean(6, topLineVisible);
        bottomLineVisible =
                a.getBoolean(9, bottomLineVisible);

        leftLineVisible =
                a.getBoolean(7, false);
        rightLineVisible =
                a.getBoolean(8, false);

        // The default is 1 px; this replaces the field initializer.
        lineWidth = a.getDimensionPixelSize(10, 1);
        lineStartMargin =
                a.getDimensionPixelSize(11, lineStartMargin);
        lineEndMargin =
                a.getDimensionPixelSize(12, lineEndMargin);
        a.recycle();

        // Must follow the lineWidth read; for example a 3 px width gives 1.5.
        halfLineWidth = lineWidth / 2;
        initPaint();

        // ViewGroups skip onDraw by default, so without this call no lines would appear.
        setWillNotDraw(false);

    }

    private void initPaint() {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
    }

    /**
     * Arguments are in the order top, left, bottom, right, which differs from the field order.
     */
    public void setLineVisible(boolean top, boolean left, boolean bottom, boolean right) {
        topLineVisible = top;
        leftLineVisible = left;
        bottomLineVisible = bottom;
        rightLineVisible = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Padding and size are cached once; later changes are ignored except height under
        // remeasureHeight.
        if (firstDraw) {
            firstDraw = false;
            cachedPaddingLeft = getPaddingLeft();
            cachedPaddingRight = getPaddingRight();
            cachedPaddingBottom = getPaddingBottom();
            cachedPaddingTop = getPaddingTop();
            cachedHeight = getHeight();
            cachedWidth = getWidth();
        }

        if (lineVisible) {

            if (remeasureHeight) {
                cachedHeight = getHeight();
            }

            paint.setColor(lineColor);

            // Example: width 200, padding 10 on each side, no margins, width 2 (half 1): the line
            // runs from x = 11 to x = 189.
            float lineStartX = insetLeft ? halfLineWidth + cachedPaddingLeft + lineStartMargin : halfLineWidth + lineStartMargin;
            float lineEndX = insetRight ? cachedWidth - cachedPaddingRight - lineEndMargin - halfLineWidth : cachedWidth - lineEndMargin - halfLineWidth;

            // Example: height 48, bottom padding 0, half width 1: bottomLineY is 47, so the stroke
            // covers 46 to 48 and stays inside the view.
            float bottomLineY = insetBottom ? cachedHeight - cachedPaddingBottom - halfLineWidth : cachedHeight - halfLineWidth;
            float topLineY = insetTop ? halfLineWidth + cachedPaddingTop : halfLineWidth;

            if (bottomLineVisible) {
                canvas.drawLine(
                        lineStartX,
                        bottomLineY,
                        lineEndX,
                        bottomLineY,
                        paint
                );
            }

            if (topLineVisible) {
                canvas.drawLine(
                        lineStartX,
                        topLineY,
                        lineEndX,
                        topLineY,
                        paint
                );
            }

            // Vertical lines reuse the horizontal start and end positions, so lineStartMargin and
            // lineEndMargin also move the left and right lines inward.
            if (leftLineVisible) {
                canvas.drawLine(
                        lineStartX,
                        topLineY,
                        lineStartX,
                        bottomLineY,
                        paint
                );
            }

            if (rightLineVisible) {
                canvas.drawLine(
                        lineEndX,
                        topLineY,
                        lineEndX,
                        bottomLineY,
                        paint
                );
            }
        }
    }

    public void setLineVisible(boolean visible) {
        // Only redraws when the value actually changes.
        if (lineVisible != visible) {
            lineVisible = visible;
            invalidate();
        }
    }

    public void setLineColor(int color) {
        if (lineColor != color) {
            lineColor = color;
            invalidate();
        }
    }
}
