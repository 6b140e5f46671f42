package com.calsalor.yiyoushuo.ui.fragment.base;

import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.app.utils.async.CustomAsyncTask;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

import java.lang.ref.WeakReference;

/**
 * Loads one more page for a LoadMoreCallback off the UI thread and hands the result back on it.
 * The weak reference keeps the task from holding the list alive; a result that arrives after a
 * fragment callback has left is dropped.
 */
public class LoadMoreTask extends CustomAsyncTask<Void, Void, ApiResponse> {

    private final WeakReference<LoadMoreCallback> callbackRef;

    public LoadMoreTask(LoadMoreCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected ApiResponse fetchResponse(Void... params) {
        LoadMoreCallback callback = callbackRef.get();
        if (callback == null) {
            return null;
        }
        try {
            return callback.requestMore();
        } catch (NetException e) {
            e.printStackTrace();
            ApiResponse response = new ApiResponse();
            response.setErrorMsg("网络异常!");
            response.setOk(false);
            return response;
        }
    }

    @Override
    protected void onResult(ApiResponse response) {
        LoadMoreCallback callback = callbackRef.get();
        if (callback == null || (callback instanceof Fragment && !((Fragment) callback).isAdded())) {
            return;
        }
        if (response == null || response.isEmptyResult()) {
            callback.onNoMoreData(response);
        } else if (response.isOk()) {
            callback.onMoreLoaded(response);
        } else {
            callback.onLoadMoreError(response);
        }
        callback.onLoadMoreFinished(response);
    }
}
