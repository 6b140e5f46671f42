/*
 * Scales ViewPager pages from full size at the centre position down to minScale at one page or
 * more away. It moves the scale pivot so that neighbouring pages shrink toward the centre page,
 * and it tints each page's iv_shadow view black with an alpha that grows as the page shrinks.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.ixingfei.helper.ftxd.R;

/**
 * 页面按缩放比例设置阴影透明度: alpha = (1 - scale) / 0.2 * MAX_ALPHA
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    /**
     * With this default, a page one or more positions away gets alpha (int)(128 * 0.1875 / 0.2) =
     * 120.
     */
    private static final float DEFAULT_MIN_SCALE = 0.8125f;
    private float minScale = DEFAULT_MIN_SCALE;
    private static final float MAX_ALPHA = 128;

    //默认中心轴
    public static final float DEFAULT_PIVOT = 0.5f;

    public ScaleInTransformer() {

    }

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        // Every page layout must contain iv_shadow, since each branch below uses child without a
        // null check.
        final View child = page.findViewById(R.id.iv_shadow);
        page.setPivotY(pageHeight / 2);
        page.setPivotX(pageWidth / 2);

        if (position < -1) {//[-Infinity,-1)
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setPivotX(pageWidth);
            int i = (int) (MAX_ALPHA * ((1 - minScale) / 0.2f));
            child.setBackgroundColor(ColorUtils.withAlpha(i, 0xff000000));
        } else if (position <= 1) { //[-1,1]

            if (position < 0) {//[-1,0)
                // Example with minScale 0.8125 at position -0.5: scale is 0.90625, pivotX is 0.75
                // of the width, and alpha is (int)(128 * 0.09375 / 0.2) = 60.
                float scaleFactor = (1 + position) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the centre at position 0 to the right edge at -1, matching
                // the pivot of the position < -1 branch.
                float pivot = pageWidth * (-position * DEFAULT_PIVOT + DEFAULT_PIVOT);
                page.setPivotX(pivot);
                int i = (int) (MAX_ALPHA * ((1 - scaleFactor) / 0.2f));
                child.setBackgroundColor(ColorUtils.withAlpha(i, 0xff000000));
            } else {//[0,1]
                float scaleFactor = (1 - position) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the left edge at 1, matching the pivot
                // of the position > 1 branch.
                page.setPivotX(pageWidth * ((1 - position) * DEFAULT_PIVOT));
                int i = (int) (MAX_ALPHA * ((1 - scaleFactor) / 0.2f));
                child.setBackgroundColor(ColorUtils.withAlpha(i, 0xff000000));
            }

        } else { //(1,+Infinity]
            page.setPivotX(0);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            int i = (int) (MAX_ALPHA * ((1 - minScale) / 0.2f));
            child.setBackgroundColor(ColorUtils.withAlpha(i, 0xff000000));
        }
    }
}
