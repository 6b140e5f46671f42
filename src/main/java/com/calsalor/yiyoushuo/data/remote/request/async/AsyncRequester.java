package com.calsalor.yiyoushuo.data.remote.request.async;

import com.calsalor.yiyoushuo.data.remote.request.RequestParams;

/**
 * Every call ends in either execute mode or refresh mode.
 */
@SuppressWarnings("unchecked")
public interface AsyncRequester {
    /**
     * 以刷新方式发起请求, 不指定数据类型
     *
     * @param path     请求地址
     * @param params   请求参数
     * @param callback 回调对象
     */
    void enqueue(String path, RequestParams params, RequestCallback callback);

    /**
     * 发起请求
     *
     * @param path     请求地址
     * @param params   请求参数
     * @param cls      数据类型
     * @param callback 回调对象
     */
    void execute(String path, RequestParams params, Class<?> cls, RequestCallback callback);

    /**
     * 发起不带请求参数的请求
     *
     * @param path     请求地址
     * @param cls      数据类型
     * @param callback 回调对象
     */
    void enqueueTyped(String path, Class<?> cls, RequestCallback callback);

    /**
     * 以刷新方式发起请求
     *
     * @param path     请求地址
     * @param params   请求参数
     * @param cls      数据类型
     * @param callback 回调对象
     */
    void refresh(String path, RequestParams params, Class<?> cls, RequestCallback callback);
}
