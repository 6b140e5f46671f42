/*
 * A mutable key and value pair with a key=value text form.
 */
package com.calsalor.yiyoushuo.data.remote.request;

public class KeyValue {

    private String key;
    private Object value;

    /**
     * Package-private, so only this package can create an empty pair.
     */
    KeyValue() {
    }

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Concatenates raw parts, so a pair built from gender and 0 prints as gender=0, and nulls
        // print as "null".
        return key + '=' + value;
    }
}
