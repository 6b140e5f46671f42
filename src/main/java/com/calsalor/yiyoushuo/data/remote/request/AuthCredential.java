/*
 * Holds an extra request part of type, key, value and stream. The signing interceptor reads only
 * key and value, and signs them when both are non-empty and no file part is present.
 */
package com.calsalor.yiyoushuo.data.remote.request;

import java.io.InputStream;

/**
 * 附加请求部分
 * 其键值参与请求参数签名
 */
public class AuthCredential {
    //参数类型
    private String type;
    //参数名
    private String key;
    //参数值
    private String value;
    //数据流
    private InputStream stream;

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final InputStream getStream() {
        return stream;
    }

    public final void setStream(InputStream stream) {
        this.stream = stream;
    }

}
