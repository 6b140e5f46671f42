/*
 * An ImageView whose width, when the parent does not fix it, comes from the height limit divided
 * by a proportion attribute.
 */
package com.calsalor.yiyoushuo.ui.fragment.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.AppAttrs;

/**
 * banner图,按照一定比例缩放
 */
public class GameBannerView extends ImageView{

    /**
     * Divisor applied to the height; 0 or below turns the scaling off.
     */
    private float proportion;

    public GameBannerView(Context context) {
        this(context,null);
    }

    public GameBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GameBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable index 0 holds the proportion, and 0 is the default when it is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.ScaleImageView);
        proportion = ta.getFloat(0,0f);
        ta.recycle();
    }

    /**
     * requestLayout makes the new proportion take effect on the next measure.
     */
    public void setProportion(float proportion){
        this.proportion = proportion;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // An exact width from the parent takes priority, and so does a disabled proportion.
        if (mode == MeasureSpec.EXACTLY || proportion <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Rounds to the nearest pixel; for example, a height size of 300 and proportion 1.5
            // give 200. The value in height becomes an exact width spec.
            int height = (int) (MeasureSpec.getSize(heightMeasureSpec) / proportion + 0.5);
            super.onMeasure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

    }
}
