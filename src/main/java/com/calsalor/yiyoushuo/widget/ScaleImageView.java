/*
 * An image view whose height follows its width by a fixed ratio when the width is exact. An
 * optional drawable is painted over the image in the view's current drawable state.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.calsalor.yiyoushuo.AppAttrs.Styleable;

/**
 * 按比例显示图像的view，height / width
 */
public class ScaleImageView extends AppCompatImageView {
    /**
     * Height divided by width, so 0.5 makes a 400 px wide view 200 px tall. A value of 0 or less
     * uses normal ImageView measuring.
     */
    private float proportion;
    private Drawable foregroundDrawable;

    public ScaleImageView(Context context) {
        // Reads no attributes, so there is no ratio and no foreground until the setters are
        // called.
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ScaleImageView);
        proportion = typedArray.getFloat(0, 0);
        foregroundDrawable = typedArray.getDrawable(1);
        typedArray.recycle();
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
        // Calls requestLayout rather than invalidate, because the ratio changes the measured
        // height.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (foregroundDrawable != null) {
            // The drawable state is copied on every draw so state-list foregrounds follow pressed
            // or selected states.
            int[] state = getDrawableState();
            foregroundDrawable.setState(state);
            // Stretched over the full view, padding included.
            foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            foregroundDrawable.draw(canvas);
        }
    }

    public void setForegroundDrawable(Drawable foregroundDrawable) {
        this.foregroundDrawable = foregroundDrawable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);

        // Only an exact width fixes the height, and heightMeasureSpec is then ignored. The cast
        // truncates, so a width of 333 at 0.5 gives 166.
        if (specMode == MeasureSpec.EXACTLY && proportion > 0) {
            int specSize = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(specSize, (int) (specSize * proportion));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
