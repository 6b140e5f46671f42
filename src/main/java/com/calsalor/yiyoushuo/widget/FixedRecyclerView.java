/*
 * A RecyclerView that changes how a touch-down is handled during a fling. If the list has already
 * reached its top or bottom, the fling stops and this touch is not intercepted, so a child or the
 * parent can handle it.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context) {
        super(context);
    }

    public FixedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Read before super.onInterceptTouchEvent, which can change the scroll state on
        // ACTION_DOWN.
        boolean beforeScrolling = getScrollState() == SCROLL_STATE_SETTLING;

        boolean result = super.onInterceptTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (beforeScrolling) {
                    //惯性滚动中按下时，若已滚到顶部或底部则停止滚动且不拦截本次触摸
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // canScrollVertically(-1) is false at the top and canScrollVertically(1) is
                    // false at the bottom. Either one ends the fling, and the parent, just allowed
                    // to intercept again, can take the gesture.
                    if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                        stopScroll();
                        return false;
                    }
                }
                break;
            }
        }

        return result;
    }
}
