package com.calsalor.yiyoushuo.widget.listview;

/**
 * Called by LoadMoreListView when the list is scrolled to its end while it has more to load.
 */
public interface ListLoadMoreListener {

    void onLoadMore();
}
