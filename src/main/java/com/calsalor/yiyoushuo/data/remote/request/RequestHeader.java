/*
 * Stores a header as a KeyValue pair; getName simply returns the key passed in as name.
 */
package com.calsalor.yiyoushuo.data.remote.request;

/**
 * One request header.
 */
public class RequestHeader extends KeyValue {

    public RequestHeader(String name, Object value) {
        super(name, value);
    }

    public String getName() {
        return getKey();
    }
}
