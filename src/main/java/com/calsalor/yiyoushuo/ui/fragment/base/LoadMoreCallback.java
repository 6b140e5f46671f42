package com.calsalor.yiyoushuo.ui.fragment.base;

import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

/**
 * A list that loads its next page through a LoadMoreTask: requestMore runs off the UI thread, the
 * other callbacks on it, onLoadMoreFinished last.
 */
public interface LoadMoreCallback {

    ApiResponse requestMore() throws NetException;

    /**
     * The page came back ok and not empty.
     */
    void onMoreLoaded(ApiResponse response);

    /**
     * The page came back empty: the list has ended.
     */
    void onNoMoreData(ApiResponse response);

    void onLoadMoreError(ApiResponse response);

    void onLoadMoreFinished(ApiResponse response);
}
