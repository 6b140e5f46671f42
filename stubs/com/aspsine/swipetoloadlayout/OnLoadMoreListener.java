/*
 * Stand-in for SwipeToLoadLayout's com.aspsine.swipetoloadlayout.OnLoadMoreListener (not served
 * by any registry).
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {

    /** A load started: fetch the next page, then call setLoadingMore(false). */
    void onLoadMore();
}
