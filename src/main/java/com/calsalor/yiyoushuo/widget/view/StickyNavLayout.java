/*
 * A vertical layout that holds a top view, an indicator and a view pager, and coordinates nested
 * scrolling with its inner scrolling content and its own ancestors. As a parent, it lets upward
 * drags first scroll the layout itself until the top view is hidden (scrollY reaches topHeight).
 * Downward drags reveal the top view again once the content can no longer scroll up. As a child,
 * it offers each pre-scroll and leftover scroll to its ancestors. Flings that start while the top
 * view is still partly visible run on an OverScroller, which computeScroll advances frame by
 * frame. The three views must be found at inflation, before measuring.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.ixingfei.helper.ftxd.R;

public class StickyNavLayout extends LinearLayout implements NestedScrollingChild, NestedScrollingParent {

    private static final String TAG = "StickyNavLayout";
    private View topView;
    private View indicator;
    private View viewPager;
    /**
     * A reused buffer that receives the window offset from the ancestor dispatch calls.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * The largest scrollY the layout moves to, so the valid range is 0..topHeight. It is refreshed
     * from the top view's measured height on every size change.
     */
    private int topHeight;
    private OverScroller scroller;
    private NestedScrollingChildHelper childHelper;
    private NestedScrollingParentHelper parentHelper;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        childHelper = new NestedScrollingChildHelper(this);
        // Enabling the child role lets the startNestedScroll and dispatch calls below reach the
        // ancestors.
        childHelper.setNestedScrollingEnabled(true);
        parentHelper = new NestedScrollingParentHelper(this);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onMeasure and onSizeChanged use these three views without null checks, so the layout
        // must contain all three ids.
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicator = findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    /**
     * The child-role methods from here to stopNestedScroll pass straight through to childHelper,
     * which tracks the ancestor that accepted the nested scroll.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An unspecified height lets the first child report its full natural height instead of
        // being squeezed to fit.
        getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Setting the pager height to the layout height minus the indicator means that, with the
        // top view hidden, the indicator and pager fill the view. For example, a height of 1000
        // with an indicator of 100 gives a pager height of 900.
        viewPager.getLayoutParams().height = getMeasuredHeight() - indicator.getMeasuredHeight();
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // The measured height is the sum of the three views, taller than the visible area by the
        // top view height. That extra height is the range scrollWithOverflow works within.
        setMeasuredDimension(getMeasuredWidth(), topView.getMeasuredHeight() + indicator.getMeasuredHeight() + viewPager.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topHeight = topView.getMeasuredHeight();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // The layout also starts its own nested scroll so it can forward to its ancestors. Only
        // the exact vertical axis value is accepted.
        childHelper.startNestedScroll(nestedScrollAxes);
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        Logger.info(TAG, "onNestedScrollAccepted");
        parentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        Logger.info(TAG, "onStopNestedScroll");
        parentHelper.onStopNestedScroll(target);
        childHelper.stopNestedScroll();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Leftover upward movement keeps hiding the top view until scrollY reaches topHeight.
        // Leftover downward movement reveals it only when the content is already at its own top.
        // Anything else goes to the ancestors, and any overflow from scrollWithOverflow is
        // dropped.
        boolean isScrollToTop = dyUnconsumed > 0 && getScrollY() < topHeight;
        boolean isScrollToBottom = dyUnconsumed < 0 && getScrollY() > 0 && !ViewCompat.canScrollVertically(target, -1);
        if (isScrollToTop || isScrollToBottom) {
            scrollWithOverflow(0, dyUnconsumed);
        } else {
            childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, scrollOffset);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The nested scroll is restarted on every pre-scroll so an ancestor is attached before
        // dispatchNestedPreScroll runs.
        childHelper.stopNestedScroll();
        childHelper.startNestedScroll(SCROLL_AXIS_VERTICAL);

        int yUnConsumed = dy;
        if (childHelper.dispatchNestedPreScroll(dx, dy, consumed, scrollOffset)) {
            yUnConsumed -= consumed[1];
        }
        Logger.info(TAG, String.format("onNestedPreScrol:topHeight=%s, dy=%s, yUnConsumed=%s, getScrollY=%s", topHeight, dy, yUnConsumed, getScrollY()));
        if (yUnConsumed > 0 && Math.abs(dy) > Math.abs(dx)) {//向上滚动
            // The reported amount covers the ancestors' share plus the layout's own scroll. For
            // example, with topHeight 300, scrollY 280 and dy 50, the layout stops at 300,
            // overflow is 30, consumed is 20, and the content gets 30.
            consumed[1] = dy - scrollWithOverflow(0, yUnConsumed);
        } else {
            boolean hiddenTop = !ViewCompat.canScrollVertically(target, -1);
            if (hiddenTop && Math.abs(dy) > Math.abs(dx)) {
                // This happens when the content sits at its top. With scrollY 20 and dy -50,
                // scrollY would reach -30, so the layout stops at 0, overflow is -30, and the
                // ancestors are offered that -30.
                int overflow = scrollWithOverflow(0, yUnConsumed);
                if (overflow < 0) {
                    boolean consumedAll = childHelper.dispatchNestedScroll(0, yUnConsumed - overflow, dx, overflow, null);
                    // If the ancestors took the overflow, all of dy is consumed. Otherwise
                    // consumed is dy - overflow: -50 - (-30) = -20, which leaves -30 for the
                    // content.
                    consumed[1] = consumedAll ? dy : dy - overflow;
                } else {
                    consumed[1] = dy;
                }
            }
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        Logger.info(TAG, "onNestedFling");
        // Every fling that reaches this point is reported as consumed.
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        Logger.info(TAG, "onNestedPreFling>>" + velocityY);
        boolean result = false;
        if (childHelper.dispatchNestedPreFling(velocityX, velocityY)) {
            Logger.info(TAG, "dispatchNestedPreFling");
            result = true;
        } else if (getScrollY() < topHeight) {
            flingByVelocity((int) velocityY);
            result = true;
        }
        return result;
    }

    @Override
    public int getNestedScrollAxes() {
        Logger.info(TAG, "getNestedScrollAxes");
        return 0;
    }


    /**
     * 根据速度滑动
     *
     * @param velocity 速度
     */
    public void flingByVelocity(int velocity) {
        // The fling starts from the current scrollY and stays within 0..topHeight. A positive
        // velocity hides the top view. invalidate leads to computeScroll, which moves the layout
        // each frame.
        scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, topHeight);
        invalidate();
    }

    /**
     * 在顶部视图范围内滚动，返回超出范围而未消耗的距离
     */
    private int scrollWithOverflow(int dx, int dy) {
        // Overflow is positive past topHeight, negative past 0 (the scrollY that would have
        // resulted), and 0 in between. For example, with topHeight 300, scrollY 100 and dy -150,
        // the result is -50 and the layout stops at 0.
        int overflow = 0;
        int scrollY = getScrollY();
        scrollY += dy;
        if (scrollY >= topHeight) {
            overflow = scrollY - topHeight;
            scrollTo(getScrollX() + dx, topHeight);
        } else if (scrollY > 0 && scrollY < topHeight) {
            scrollBy(dx, dy);
        } else {
            overflow = scrollY;
            scrollBy(0, -getScrollY());
        }
        return overflow;
    }

    @Override
    public void scrollTo(int x, int y) {
        // A call that leaves y unchanged is skipped entirely, including any change in x.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's current y and invalidates again until the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }
}
