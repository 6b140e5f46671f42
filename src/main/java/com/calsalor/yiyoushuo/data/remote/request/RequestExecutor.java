/*
 * Transport contract used by ApiClient: plain, POST, PUT, file-upload and multipart calls, each
 * tagged with a request id, plus cancellation by that id.
 */
package com.calsalor.yiyoushuo.data.remote.request;

import com.calsalor.yiyoushuo.data.remote.exception.NetException;

/**
 * 网络请求器
 */
public interface RequestExecutor<T extends HttpResponse> {

    /**
     * requestId is the handle later given to cancel; ApiClient passes the url.
     */
    T execute(Object requestId, String uri, RequestHeader[] headers, RequestParam[] params)
            throws NetException;

    T executeWithFile(Object requestId, String uri, RequestHeader[] headers,
                      RequestParam[] params, FilePart file) throws NetException;

    T executeMultipart(Object requestId, String uri, RequestHeader[] headers,
                       RequestParam[] params, AuthCredential multipart) throws NetException;

    /**
     * Meant to stop calls made with an equal requestId; with url keys, it targets every call to
     * that url.
     */
    void cancel(Object requestId);

    T post(Object requestId, String uri, RequestHeader[] headers, RequestParam[] params)
            throws NetException;

    T put(Object requestId, String uri, RequestHeader[] headers, RequestParam[] params)
            throws NetException;
}
