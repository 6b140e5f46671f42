/*
 * Insertion-ordered parameter map plus an optional file part and AuthCredential. Forms fill it,
 * and the interceptor reads the parts through their getters. toPairs flattens the map into the
 * RequestParam array the executor receives.
 */
package com.calsalor.yiyoushuo.data.remote.request;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    //请求参数
    private Map<String, Object> params;
    //上传文件
    private FilePart filePart;
    //AuthCredential
    private AuthCredential multipart;

    public RequestParams() {
        this.params = new LinkedHashMap<String, Object>();
    }

    public RequestParams(int capacity) {
        this.params = new LinkedHashMap<String, Object>(capacity);
    }

    /**
     * Sized for one entry, for single-parameter calls.
     */
    public static RequestParams of(String key, Object value) {
        RequestParams params = new RequestParams(1);
        params.put(key, value);
        return params;
    }

    public FilePart getFilePart() {
        return filePart;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setFilePart(FilePart filePart) {
        this.filePart = filePart;
    }

    public AuthCredential getMultipart() {
        return multipart;
    }

    public void setMultipart(AuthCredential multipart) {
        this.multipart = multipart;
    }

    /**
     * Null values are accepted. A repeated key replaces the value but keeps its first position, so
     * putting a, b, then a again gives a, b.
     */
    public void put(String key, Object value) {
        params.put(key, value);
    }

    /**
     * A null map is ignored, which lets callers pass filterEmpty results without checking.
     */
    public void putAll(Map<String, Object> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public void remove(String key) {
        this.params.remove(key);
    }

    public void clear() {
        this.params.clear();
    }

    /**
     * 将参数转换成{@link RequestParam}数组
     *
     * @return 数组,无参数时为null
     */
    public RequestParam[] toPairs() {
        // An empty map returns null rather than an empty array, so executors must handle null
        // params.
        int size = this.params.size();
        if (size == 0) {
            return null;
        }
        RequestParam[] pairs = new RequestParam[size];
        Iterator<Map.Entry<String, Object>> iterator = this.params.entrySet().iterator();
        // Walks exactly size entries. Three entries yield pairs[0..2] in insertion order, and the
        // file part and credential are not included.
        for (int i = 0; i < size; i++) {
            Map.Entry<String, Object> entry = iterator.next();
            pairs[i] = new RequestParam(entry.getKey(), entry.getValue());
        }
        return pairs;
    }
}
