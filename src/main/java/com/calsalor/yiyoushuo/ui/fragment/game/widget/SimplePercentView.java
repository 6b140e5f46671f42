/*
 * Draws two rounded rectangles from the top-left corner: a background filling the view, and a fill
 * whose width (HORIZONTAL) or height (VERTICAL) is the view size times percent. Colors, radius,
 * minimum width, orientation and percent come from styleable attributes. The rectangles and paints
 * are created lazily on the first draw and reused afterwards. setPercent clamps its input to 0..1
 * and redraws.
 */
package com.calsalor.yiyoushuo.ui.fragment.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.calsalor.yiyoushuo.AppAttrs;

public class SimplePercentView extends View {
    final String TAG = "SimplePercentView";

    /**
     * These values match the orientation field, whose attribute at index 5 defaults to 0, meaning
     * HORIZONTAL.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Fraction of the view to fill. setPercent clamps it, but the attribute value is stored
     * unclamped.
     */
    private float percent = 0;
    /**
     * Used only when the fill's right edge computes to 0.
     */
    private int minPixelWidth = 0;
    private int percentageColor = Color.parseColor("#333333");
    private int backgroundColor = Color.parseColor("#00000000");
    private int orientation;
    private float cornerRadius = 0;

    private RectF percentRect;
    private Paint percentPaint;
    private RectF backgroundRect;
    private Paint backgroundPaint;

    public SimplePercentView(Context context) {
        this(context, null);
    }

    /**
     * Styleable indices are 0 background color, 1 fill color, 2 percent, 3 corner radius, 4
     * minimum width and 5 orientation. When the percent attribute is absent it starts at 1, not at
     * the field's 0.
     */
    public SimplePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.SimplePercentView);
        if (array != null) {
            percentageColor = array.getColor(1, percentageColor);
            backgroundColor = array.getColor(0, backgroundColor);
            percent = array.getFloat(2, 1);
            minPixelWidth = array.getDimensionPixelSize(4, 0);
            cornerRadius = array.getDimension(3, cornerRadius);
            orientation = array.getInt(5, 0);
            array.recycle();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Ignores values other than HORIZONTAL and VERTICAL, and does nothing when the value is
     * unchanged.
     */
    public void setOrientation(int orientation) {
        if ((orientation == HORIZONTAL || orientation == VERTICAL)) {
            if (this.orientation != orientation) {
                this.orientation = orientation;
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure:[" + widthMeasureSpec + "," + heightMeasureSpec);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw:[" + getMeasuredWidth() + "," + getMeasuredHeight());
        super.onDraw(canvas);
        // left and top stay 0; right and bottom are refreshed on each draw, so size changes are
        // followed.
        if (backgroundRect == null) {
            backgroundRect = new RectF();
            backgroundRect.left = 0;
            backgroundRect.top = 0;
        }
        backgroundRect.right = getMeasuredWidth();
        backgroundRect.bottom = getMeasuredHeight();
        // The paint takes backgroundColor once, on the first draw.
        if (backgroundPaint == null) {
            backgroundPaint = new Paint();
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(backgroundColor);
        }
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        if ( percentRect == null) {
            percentRect = new RectF();
            percentRect.left =0;
            percentRect.top = 0;
        }
        if (orientation == HORIZONTAL) {
            // For example, a width of 200 and percent 0.35 give a fill right edge of 70.
            percentRect.right = getMeasuredWidth() * percent;
            percentRect.bottom = getMeasuredHeight();
        } else {
            percentRect.right = getMeasuredWidth();
            percentRect.bottom = getMeasuredHeight() * percent;
        }
        // When the right edge is 0, as in horizontal mode with percent 0, a sliver of
        // minPixelWidth is still drawn. In vertical mode this applies only when the width is 0.
        if (percentRect.right == 0 && minPixelWidth > 0) {
            percentRect.right = minPixelWidth;
        }
        if (percentPaint == null) {
            percentPaint = new Paint();
            percentPaint.setStyle(Paint.Style.FILL);
            percentPaint.setColor(percentageColor);
        }
        canvas.drawRoundRect(percentRect,cornerRadius,cornerRadius,percentPaint);
    }

    public int getPercentageColor() {
        return percentageColor;
    }

    public void setPercentageColor(int percentageColor) {
        this.percentageColor = percentageColor;
        // The paint is created once, so keep its color in step
        if (percentPaint != null) {
            percentPaint.setColor(percentageColor);
        }
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    /**
     * Out-of-range values are clamped; for example, 1.4 becomes 1 and −0.2 becomes 0.
     */
    public void setPercent(float percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 1) {
            percent = 1;
        }
        this.percent = percent;
        invalidate();
    }
}
