/*
 * A LinearLayoutManager that brings nested scrolling into each vertical scroll step. It needs the
 * RecyclerView it serves, passed in at construction, so it can start nested scrolling and send
 * pre-scroll and scroll events to parents around the list's own movement.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class GeneralLineLayoutManager extends LinearLayoutManager {
    private RecyclerView recyclerView;
    public GeneralLineLayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    //滚动时先分发给嵌套滚动的父布局处理，剩余部分再由RecyclerView自己处理
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {


        // mNestedOffsets receives the view's window offset from both dispatch calls.
        // mReusableIntPair[1] receives the y distance the parent used in pre-scroll.
        int[] mNestedOffsets = new int[2];
        final int[] mReusableIntPair = new int[2];
        // Only when not dragging and the list can still scroll down. Otherwise super.scrollVerticallyBy handles dy
        // alone.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING && recyclerView.canScrollVertically(1)) {
            recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            recyclerView.dispatchNestedPreScroll(0, dy, mReusableIntPair, mNestedOffsets);
            // For example, dy 30 with the parent taking 10 leaves 20 for the list. If the list
            // moves 15, then 5 is sent to the parent as unconsumed.
            int toBeConsumed = dy - mReusableIntPair[1];

            final int consumed = super.scrollVerticallyBy(toBeConsumed, recycler, state);

            final int unconsumed = toBeConsumed - consumed;
            recyclerView.dispatchNestedScroll(0, consumed, 0, unconsumed, mNestedOffsets);
            // Reports all of dy as consumed, whatever the parent and the list actually took.
            return dy;
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
