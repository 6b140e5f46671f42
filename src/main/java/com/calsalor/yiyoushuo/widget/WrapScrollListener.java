/*
 * Turns scroll events from an AbsListView or a RecyclerView into an estimated total vertical
 * offset and reports each change through the onScrollDown and onScrollUp hooks. The offset is the
 * first visible child's distance above the top plus the recorded heights of all items before it.
 */
package com.calsalor.yiyoushuo.widget;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public abstract class WrapScrollListener extends RecyclerView.OnScrollListener  implements AbsListView.OnScrollListener {
    private static final String TAG = "WrapScrollListener";

    private int scrollOffset;
    /**
     * Maps position to height, recorded the first time an item is the first visible one;
     * unrecorded positions count as 0 because SparseIntArray.get defaults to 0.
     */
    private SparseIntArray childHeights = new SparseIntArray();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount == 0) return;
        updateScroll(view, firstVisibleItem);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getChildCount() == 0) return;
        View child = recyclerView.getChildAt(0);
        int firstPosition = recyclerView.getChildLayoutPosition(child);
        updateScroll((ViewGroup) recyclerView, firstPosition);
    }

    private void updateScroll(ViewGroup parent, int firstVisibleItem) {
        View child = parent.getChildAt(0);
        // The -1 sentinel means only the first height seen is kept, and later resizes are ignored.
        if (childHeights.get(firstVisibleItem, -1) == -1) {
            childHeights.put(firstVisibleItem, child.getHeight());
        }
        int scrollOffset = computeScrollOffset(child, firstVisibleItem);
        if (scrollOffset != this.scrollOffset) {
            // A growing offset is reported as down, for example 120 to 150 gives onScrollDown(150,
            // 30).
            if (scrollOffset > this.scrollOffset) {
                onScrollDown(scrollOffset, Math.abs(scrollOffset - this.scrollOffset));
            } else {
                onScrollUp(scrollOffset, Math.abs(scrollOffset - this.scrollOffset));
            }
            this.scrollOffset = scrollOffset;
        }
    }

    private int computeScrollOffset(View firstChild, int firstVisibleItem) {
        // For example, with heights 200 and 180 for items 0 and 1 and item 2 on top at -40, the
        // result is 40+200+180=420.
        int scrollOffset = Math.abs(firstChild.getTop());
        for (int i = 0; i != firstVisibleItem; i++) {
            scrollOffset += childHeights.get(i);
        }
        return scrollOffset;
    }

    public void onScrollDown(int totalOffset, int deltaOffset) {};
    public void onScrollUp(int totalOffset, int deltaOffset) {};
}
