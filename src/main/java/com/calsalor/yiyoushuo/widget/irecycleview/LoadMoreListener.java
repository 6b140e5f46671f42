/*
 * Callback interface that the list widgets below invoke when more items should be loaded.
 */
package com.calsalor.yiyoushuo.widget.irecycleview;

public interface LoadMoreListener {

    void onLoadMore();
}
