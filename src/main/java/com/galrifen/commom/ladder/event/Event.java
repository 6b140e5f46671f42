/*
 * Holds an event name and its parameters, with chainable put methods for number or string values;
 * a null string becomes an empty string before it reaches the map.
 */
package com.galrifen.commom.ladder.event;

import com.galrifen.commom.ladder.ParamMap;

import java.util.Map;

/**
 * 所有埋点的父类
 *
 */
public class Event {

    private String name;
    private ParamMap params;

    /**
     * 事件跟踪
     *
     * @param name 事件名
     */
    public Event(String name) {
        this.name = name;
        params = new ParamMap();
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParams() {
        return params.getParams();
    }

    public Event put(String key, Number value) {
        params.put(key, value);
        return this;
    }

    public Event put(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }
}
