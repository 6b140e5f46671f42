/*
 * Process-wide map from long keys to float values, created lazily through a holder class. get
 * answers -1 for an absent key, so a stored -1 looks the same as no entry.
 */
package com.calsalor.yiyoushuo.app.core;

import java.util.HashMap;
import java.util.Map;

public class FloatCache {
    Map<Long, Float> cache;

    private FloatCache() {
        cache = new HashMap<>();
    }

    public static FloatCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void put(long key, float value) {
        cache.put(key, value);
    }

    public float get(long key) {
        return cache.containsKey(key) ? cache.get(key) : -1;
    }

    public static class InstanceHolder {
        static FloatCache INSTANCE = new FloatCache();
    }
}
