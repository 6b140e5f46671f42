/*
 * A RecyclerView that keeps its flings away from nested-scrolling parents and scales horizontal
 * fling speed by a factor that can be set. It also turns off splitting touch events among its
 * children.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GeneralRecyclerView extends RecyclerView{

    /**
     * Multiplies only velocityX in fling. 1.0 leaves the speed as it is, and 0.5 turns 4000 px/s
     * into 2000. The product is truncated to int, and velocityY passes through unchanged.
     */
    private float flingFactor = 1.0f;

    public GeneralRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMotionEventSplittingEnabled(false);
    }

    public GeneralRecyclerView(Context context) {
        this(context, null);
    }

    public GeneralRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //不向嵌套滚动的父布局分发惯性滑动
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return false;
    }

    //不向嵌套滚动的父布局分发惯性滑动
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int)(flingFactor * velocityX), velocityY);
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }
}
