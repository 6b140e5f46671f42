/*
 * Single entry point for HTTP calls. Each call asks the optional interceptor for default headers
 * and final parameters, then hands them to the RequestExecutor. The executor is keyed by a request
 * id taken from the url. The HttpResponse is turned into an ApiResponse by the ResponseParser, and
 * the method, final url and content type are copied onto it. The shared instance is built lazily
 * by ApiClientFactory.
 */
package com.calsalor.yiyoushuo.data.remote.request;

import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.parse.ResponseParser;

public class ApiClient {

    /**
     * Does the actual transport; every public call goes through one of its methods.
     */
    private RequestExecutor<HttpResponse> executor;
    private ResponseParser responseConverter;
    /**
     * Optional; when null, no default headers are sent and params are flattened directly.
     */
    private RequestInterceptor interceptor;

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built client to
     * other threads.
     */
    private static volatile ApiClient instance;

    ApiClient(RequestExecutor<HttpResponse> executor, ResponseParser parser) {
        this.executor = executor;
        this.responseConverter = parser;
    }

    public void setInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from creating two clients.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = ApiClientFactory.create();
                }
            }
        }
        return instance;
    }

    /**
     * A null interceptor means the executor gets null headers.
     */
    private RequestHeader[] getDefaultHeaders() {
        return interceptor == null ? null : interceptor.getHeaders();
    }

    /**
     * Without an interceptor, reqParams must be non-null because toPairs is called on it directly.
     * The factory's interceptor accepts null and returns null for non-API urls.
     */
    private RequestParam[] buildParams(String url, RequestParams reqParams) {
        return interceptor == null ? reqParams.toPairs() : interceptor.buildParams(url, reqParams);
    }

    /**
     * Plain GET with no extra parameters; the interceptor can still add defaults and a signature.
     */
    public ApiResponse get(String url, Class<?> clazz) throws NetException {
        return getWithParams(url, null, clazz);
    }

    public ApiResponse getWithParams(String url, RequestParams reqParams, Class<?> clazz) throws NetException {
        RequestHeader[] headers = getDefaultHeaders();
        return execute(url, headers, reqParams, clazz);
    }

    /**
     * The url is checked first. Parameters are then built, which may sign them, and the url
     * becomes the request id. After the executor call, the response is converted.
     */
    public ApiResponse execute(String url, RequestHeader[] headers, RequestParams params, Class<?> clazz) throws NetException {
        if (url == null) {
            throw new NetException("url cannot be null");
        }
        RequestParam[] reqParams = buildParams(url, params);
        Object key = resolveKey(url, reqParams);
        final HttpResponse response = executor.execute(key, url, headers, reqParams);
        return toApiResponse(url, headers, reqParams, response, clazz);
    }

    public ApiResponse post(String url, RequestParams reqParams, Class<?> clazz) throws NetException {
        RequestHeader[] headers = getDefaultHeaders();
        return postWithHeaders(url, headers, reqParams, clazz);
    }

    /**
     * Same sequence as execute, but sends through executor.post with the given headers instead of
     * the defaults.
     */
    public ApiResponse postWithHeaders(String url, RequestHeader[] headers, RequestParams reqParams, Class<?> clazz) throws NetException {
        if (url == null) {
            throw new NetException("url cannot be null");
        }
        RequestParam[] params = buildParams(url, reqParams);
        Object key = resolveKey(url, params);
        final HttpResponse response = executor.post(key, url, headers, params);
        return toApiResponse(url, headers, params, response, clazz);
    }

    public ApiResponse put(String url, RequestParams reqParams, Class<?> clazz) throws NetException {
        RequestHeader[] headers = getDefaultHeaders();
        return putWithHeaders(url, headers, reqParams, clazz);
    }

    /**
     * Unlike post, this checks reqParams, not url. It sends through executeMultipart with the
     * AuthCredential from reqParams, not through the executor's put.
     */
    public ApiResponse putWithHeaders(String url, RequestHeader[] headers, RequestParams reqParams, Class<?> clazz) throws NetException {
        if (reqParams == null) {
            throw new NetException("reqParams cannot be null");
        }
        RequestParam[] params = buildParams(url, reqParams);
        Object key = resolveKey(url, params);
        final HttpResponse response = executor.executeMultipart(key, url, headers, params, reqParams.getMultipart());
        return toApiResponse(url, headers, params, response, clazz);
    }

    public ApiResponse upload(String url, RequestParams reqParams, Class<?> clazz) throws NetException {
        RequestHeader[] headers = getDefaultHeaders();
        return uploadWithHeaders(url, headers, reqParams, clazz);
    }

    /**
     * A missing reqParams raises NullPointerException here rather than NetException. The file part
     * is read before buildParams so it goes to executeWithFile alongside the flattened params.
     */
    public ApiResponse uploadWithHeaders(String url, RequestHeader[] headers, RequestParams reqParams, Class<?> clazz) throws NetException {
        if (reqParams == null) {
            throw new NullPointerException("reqParams cannot be null");
        }
        FilePart data = reqParams.getFilePart();
        RequestParam[] params = buildParams(url, reqParams);
        Object key = resolveKey(url, params);
        final HttpResponse response = executor.executeWithFile(key, url, headers, params, data);
        return toApiResponse(url, headers, params, response, clazz);
    }

    /**
     * Since the key is the url alone, this cancels by url whatever params are passed.
     */
    public void cancel(String url, RequestParam[] params) {
        Object key = resolveKey(url, params);
        executor.cancel(key);
    }

    // resolve request id
    private Object resolveKey(String url, RequestParam[] params) {
        return url;
    }

    /**
     * The parser builds the result from the raw response. response.getRequest() must be non-null
     * because its method is copied onto the result.
     */
    private ApiResponse toApiResponse(String url, RequestHeader[] headers, RequestParam[] params, HttpResponse response, Class<?> clazz) {
        final ApiResponse apiResponse = responseConverter.parse(response, clazz);
        apiResponse.setMethod(response.getRequest().getMethod());
        apiResponse.setUrl(response.getUrl());
        apiResponse.setContentType(response.getContentType());
        return apiResponse;
    }
}
