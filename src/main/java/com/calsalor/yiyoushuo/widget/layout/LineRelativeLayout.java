/*
 * A RelativeLayout that draws optional lines along its edges; by default only the bottom line is
 * on. Padding and size are read again on every draw, so the lines follow layout and padding
 * changes. Coordinates are not adjusted for stroke width, so each line is centred on its computed
 * coordinate. Colour, visibility, insets, margins and width come from the same attribute set that
 * LineLinearLayout uses, and the colour and master visibility can be changed later through
 * setters.
 */
package com.calsalor.yiyoushuo.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calsalor.yiyoushuo.AppAttrs;

public class LineRelativeLayout extends RelativeLayout {

    private Paint paint;
    private int cachedPaddingLeft;
    private int cachedPaddingRight;
    private int cachedPaddingBottom;
    private int cachedPaddingTop;

    private int cachedHeight;
    private int cachedWidth;
    /**
     * Used when no colour attribute is given.
     */
    private static final int DEFAULT_LINE_COLOR = 0xffdddddd;
    private int lineColor = DEFAULT_LINE_COLOR;
    private boolean lineVisible = true;
    private boolean topLineVisible = false;
    private boolean bottomLineVisible = true;
    private boolean leftLineVisible = false;
    private boolean rightLineVisible = false;

    private boolean insetTop = true;

    private boolean insetLeft = true;
    private boolean insetRight = true;
    private boolean insetBottom = true;
    /**
     * Integer pixels, read from attribute index 10 with a default of 1.
     */
    private int lineWidth;
    private int lineStartMargin;
    private int lineEndMargin;
    private boolean showLines;

    public LineRelativeLayout(Context context) {
        this(context, null);
    }

    public LineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(
                attrs, AppAttrs.Styleable.LineLayout);

        // Attribute index 0 is read here into showLines.
        showLines = a.getBoolean(0, false);
        topLineVisible =
                a.getBoolean(6, false);
        leftLineVisible =
                a.getBoolean(7, false);
        rightLineVisible =
                a.getBoolean(8, false);
        // The bottom line defaults to visible, unlike the other three edges.
        bottomLineVisible =
                a.getBoolean(9, true);

        insetTop = a.getBoolean(1, true);
        insetLeft = a.getBoolean(2, insetLeft);
        insetRight = a.getBoolean(3, insetRight);
        insetBottom = a.getBoolean(4, insetBottom);

        lineWidth = a.getDimensionPixelSize(10, 1);
        lineColor = a.getColor(
                5, lineColor);
        lineStartMargin =
                a.getDimensionPixelSize(11, lineStartMargin);
        lineEndMargin =
                a.getDimensionPixelSize(12, lineEndMargin);
        a.recycle();

        // The stroke width is fixed at construction because the Paint is built once from
        // lineWidth.
        initPaint();
        // ViewGroups skip onDraw by default; this enables the line drawing.
        setWillNotDraw(false);
    }

    private void initPaint() {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Refreshed on every draw, so a change of padding or size moves the lines on the next
        // redraw.
        cachedPaddingTop = getPaddingTop();
        cachedPaddingLeft = getPaddingLeft();
        cachedPaddingRight = getPaddingRight();
        cachedPaddingBottom = getPaddingBottom();
        cachedHeight = getHeight();
        cachedWidth = getWidth();

        if (lineVisible) {

            paint.setColor(lineColor);

            // Example: width 300, padding 16 on each side, no margins: lines run from x = 16 to x
            // = 284.
            float lineStartX = insetLeft ? cachedPaddingLeft + lineStartMargin : lineStartMargin;
            float lineEndX = insetRight ? cachedWidth - cachedPaddingRight - lineEndMargin : cachedWidth - lineEndMargin;

            // With no bottom padding this equals the height, so the stroke is centred on the
            // bottom edge.
            float bottomLineY = insetBottom ? cachedHeight - cachedPaddingBottom : cachedHeight;
            float topLineY = insetTop ? cachedPaddingTop : 0;

            // draw bottom line.
            if (bottomLineVisible) {
                canvas.drawLine(
                        lineStartX,
                        bottomLineY,
                        lineEndX,
                        bottomLineY,
                        paint
                );
            }

            // draw top line.
            if (topLineVisible) {
                canvas.drawLine(
                        lineStartX,
                        topLineY,
                        lineEndX,
                        topLineY,
                        paint
                );
            }

            // draw left line.
            if (leftLineVisible) {
                canvas.drawLine(
                        lineStartX,
                        topLineY,
                        lineStartX,
                        bottomLineY,
                        paint
                );
            }

            // draw right line.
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

    /**
     * Only redraws when the value actually changes.
     */
    public void setLineVisible(boolean visible) {
        if (lineVisible != visible) {
            lineVisible = visible;
            invalidate();
        }
    }

    public void setLineColor(int color) {
        if (lineColor != color) {
            lineColor = color;
            // The Paint colour is reapplied in onDraw, so updating the field and invalidating is
            // enough.
            invalidate();
        }
    }
}
