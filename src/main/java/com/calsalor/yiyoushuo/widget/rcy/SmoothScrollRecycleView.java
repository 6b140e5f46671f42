package com.calsalor.yiyoushuo.widget.rcy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SmoothScrollRecycleView extends RecyclerView {
    private int targetPosition = 0;
    /**
     * One-shot flag consumed by the next onScrollStateChanged call that reports SCROLL_STATE_IDLE. Starting false
     * means nothing runs until a target below the visible range is requested.
     */
    private boolean pendingScroll = false;

    public SmoothScrollRecycleView(Context context) {
        super(context);
    }

    public SmoothScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothScrollRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void scrollToPositionSmooth(int targetPosition) {
        final int firstVisiblePosition = getChildLayoutPosition(getChildAt(0));
        final int lastVisiblePosition = getChildLayoutPosition(getChildAt(getChildCount()
                - 1));

        // Targets above the visible range go straight to smoothScrollToPosition. Targets already on screen are aligned
        // by offsetting that child's top.
        if (targetPosition < firstVisiblePosition) {
            smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisiblePosition) {
            // Offset into attached children, e.g. first visible 5 and target 8 give child 3.
            final int childIndex = targetPosition - firstVisiblePosition;

            if (childIndex >= 0 && childIndex < getChildCount()) {
                smoothScrollBy(0, getChildAt(childIndex).getTop());
            }
        } else {
            // Target is below the visible range: scroll there first, then align once scrolling goes idle
            this.targetPosition = targetPosition;
            pendingScroll = true;
            smoothScrollToPosition(targetPosition);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (pendingScroll && state == SCROLL_STATE_IDLE) {
            // Cleared before the call, because the call may set it again when the target is still
            // below the visible range.
            pendingScroll = false;
            scrollToPositionSmooth(targetPosition);
        }
    }
}
