package com.calsalor.yiyoushuo.data.remote.request;

/**
 * One request parameter, sent in the query, the form body or a multipart part.
 */
public class RequestParam extends KeyValue {

    public RequestParam(String name, Object value) {
        super(name, value);
    }

    public String getName() {
        return getKey();
    }
}
