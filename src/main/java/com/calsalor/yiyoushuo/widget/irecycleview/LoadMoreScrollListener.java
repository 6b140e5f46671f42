/*
 * Scroll listener that calls onLoadMore when scrolling comes to rest while the last adapter
 * position is the last attached child. Subclasses supply what loading means.
 */
package com.calsalor.yiyoushuo.widget.irecycleview;

import android.support.v7.widget.RecyclerView;

abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView v, int scrollState) {

        // This counts attached views, not adapter items; requiring more than zero keeps getChildAt
        // from being given -1.
        int itemCount = v.getLayoutManager().getChildCount();

        boolean shouldTriggerLoadMore =
                itemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && isLastItemVisible(v);

        if (shouldTriggerLoadMore) {
            onLoadMore(v);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    public boolean isLastItemVisible(RecyclerView recyclerView) {
        // Example: with 22 items, a last child at layout position 21 equals lastItemPos and
        // triggers loading; under the wrapper adapter that position is the footer.
        int pos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        int lastItemPos = recyclerView.getLayoutManager().getItemCount() - 1;

        return lastItemPos == pos;
    }

    public abstract void onLoadMore(RecyclerView v);
}
