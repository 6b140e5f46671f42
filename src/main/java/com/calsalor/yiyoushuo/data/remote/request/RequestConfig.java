/*
 * Records the url, method, headers and params of a request. HttpResponse keeps one so callers can
 * read back the method that was used.
 */
package com.calsalor.yiyoushuo.data.remote.request;

public class RequestConfig {
    //请求url
    private String url;
    //请求方式
    private String method;
    //请求参数
    private RequestParam[] params;
    //请求头部
    private RequestHeader[] headers;

    public RequestConfig(){}

    /**
     * Headers come before params in the argument list, the reverse of the field order; mixing them
     * up will not compile, since the array types differ.
     */
    public RequestConfig(String url,String method,RequestHeader[] headers,RequestParam[] params){
        this.url = url;
        this.method = method;
        this.params = params;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Returns the stored array itself, so changes to it show up in this config.
     */
    public RequestParam[] getParams() {
        return params;
    }

    public void setParams(RequestParam[] params) {
        this.params = params;
    }

    public RequestHeader[] getHeaders() {
        return headers;
    }

    public void setHeaders(RequestHeader[] headers) {
        this.headers = headers;
    }

}
