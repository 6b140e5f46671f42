package com.calsalor.yiyoushuo.data.remote.request;

/**
 * Lets ApiClient add default headers and rewrite the parameters of every request.
 */
public interface RequestInterceptor {

    RequestHeader[] getHeaders();

    RequestParam[] buildParams(String url, RequestParams params);
}
