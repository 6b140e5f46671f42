/*
 * Holds an event key and an untyped payload, so subclasses can pass their data through the
 * two-argument constructor and read it back with a cast.
 */
package com.calsalor.yiyoushuo.app.b;

public class BaseEvent {
    private String key;

    private Object data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }



    public BaseEvent(String key) {
        this.key = key;
    }
    public BaseEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }
    /**
     * Leaves both key and data null, while the one-argument constructor leaves only data null.
     */
    public BaseEvent(){
    }
}
