/*
 * Mutable holder for what an executor returns: status, reason, body stream, content type and
 * length, headers, url and the request that produced it. ApiClient reads the request's method, the
 * url and the content type when building its result.
 */
package com.calsalor.yiyoushuo.data.remote.request;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求响应实体
 */
public class HttpResponse {

    //状态码
    private int statusCode;
    //消息
    private String reason;
    //正文
    private InputStream body;
    //内容类型
    private String contentType;
    //内容长度
    private long contentLength;
    //响应头
    private Map<String, String> headers = new HashMap<String, String>();
    //原始请求
    private RequestConfig request;
    //地址
    private String url;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public InputStream getBody() {
        return body;
    }

    public void setBody(InputStream body) {
        this.body = body;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the live map; entries put in directly skip lowercasing and may not be found by
     * getHeader.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * A null name returns null rather than throwing; "Content-Type" and "content-type" find the
     * same entry.
     */
    public String getHeader(String name) {
        return name == null ? null : headers.get(name.toLowerCase());
    }

    /**
     * A repeated name replaces the earlier value, so only the last one is kept. A null name throws
     * NullPointerException from toLowerCase.
     */
    public void addHeader(String name, String value) {
        headers.put(name.toLowerCase(), value);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RequestConfig getRequest() {
        return request;
    }

    public void setRequest(RequestConfig request) {
        this.request = request;
    }

}
