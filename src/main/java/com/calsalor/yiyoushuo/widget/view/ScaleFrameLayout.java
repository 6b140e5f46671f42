/*
 * A FrameLayout whose height follows its width times proportion whenever the parent does not fix
 * the height exactly. The ratio comes from attribute index 0 or from setProportion, which asks for
 * a new layout. A value of 0 leaves measuring to FrameLayout.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calsalor.yiyoushuo.AppAttrs;

public class ScaleFrameLayout extends FrameLayout {
    private float proportion;

    public ScaleFrameLayout(Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.ScaleImageView);
        proportion = typedArray.getFloat(0, 0);
        typedArray.recycle();
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeightSpec = heightMeasureSpec;
        int mode = MeasureSpec.getMode(measureHeightSpec);
        if (mode != MeasureSpec.EXACTLY && proportion > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rounds to the nearest pixel. For example, width 1000 with proportion 0.5625 gives
            // 562.5 + 0.5, which becomes 563.
            measureHeightSpec = MeasureSpec.makeMeasureSpec((int) (width * proportion + 0.5), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, measureHeightSpec);
    }
}
