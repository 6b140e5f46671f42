/*
 * Runs one API request in the background and reports back to its callback: onStart first, then
 * ApiRequester.execute with the request type, path tag, params and class, then dispatch with the
 * response.
 */
package com.calsalor.yiyoushuo.data.remote.request.async;

import com.calsalor.yiyoushuo.app.utils.async.CustomAsyncTask;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;

class RequestTask extends CustomAsyncTask<Integer, Void, ApiResponse> {
    private static final int TYPE_EXECUTE = 1;
    private static final int TYPE_REFRESH = 2;

    private String tag;
    private RequestParams params;
    private Class<?> cls;
    private RequestCallback callback;

    RequestTask(String tag, RequestParams params, Class<?> cls, RequestCallback callback) {
        this.tag = tag;
        this.params = params;
        this.cls = cls;
        this.callback = callback;
    }

    /**
     * Both start methods hand their type constant to start, which doInBackground expects as its
     * first argument and forwards to ApiRequester.
     */
    void execute() {
        start(TYPE_EXECUTE);
    }

    void executeRefresh() {
        start(TYPE_REFRESH);
    }

    @Override
    protected void onPreExecute() {
        if (callback != null)
            callback.onStart();
    }

    @Override
    protected ApiResponse doInBackground(Integer... types) {
        int type = types[0];
        return ApiRequester.execute(type, tag, params, cls);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        deliver(response);
    }

    /**
     * With a null callback the request still runs, but its response is dropped.
     */
    private void deliver(ApiResponse response) {
        if (callback != null)
            callback.dispatch(response);
    }
}
