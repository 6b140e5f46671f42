/*
 * Stores event parameters in a HashMap, accepting numbers and strings; a null string is stored as
 * empty, and getParams returns the map itself.
 */
package com.galrifen.commom.ladder;

import java.util.HashMap;
import java.util.Map;

/**
 * 将统计的数据存入Map中，
 *
 */
public class ParamMap {

    private Map<String, Object> params = new HashMap<>();

    public void put(String key, Number value) {
        params.put(key, value);
    }

    public void put(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
