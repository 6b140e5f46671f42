/*
 * Maps AsyncTask's three stages onto overridable hooks: onPreExecute calls runPreLoad on the main
 * thread, doInBackground returns fetchResponse on a worker thread, and onPostExecute passes that
 * value to onResult back on the main thread. Subclasses launch through start.
 */
package com.calsalor.yiyoushuo.app.utils.async;

import android.os.AsyncTask;

/**
 * {@link AsyncTask} 的封装：子类可以直接重写 AsyncTask 的回调，也可以重写
 * {@link #runPreLoad()}、{@link #fetchResponse(Object[])} 和 {@link #onResult(Object)}。
 */
public abstract class CustomAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * 在线程池中并行执行，不排在其它任务之后
     */
    @SafeVarargs
    protected final void start(Params... params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected void onPreExecute() {
        runPreLoad();
    }

    @Override
    protected Result doInBackground(Params... params) {
        return fetchResponse(params);
    }

    @Override
    protected void onPostExecute(Result result) {
        onResult(result);
    }

    /**
     * 主线程中、后台任务开始前调用
     */
    protected void runPreLoad() {
    }

    /**
     * 后台线程中取得结果
     */
    protected Result fetchResponse(Params... params) {
        // Without an override the task yields null, so onResult receives null.
        return null;
    }

    /**
     * 主线程中处理结果；任务被取消时不调用
     */
    protected void onResult(Result result) {
    }
}
