/*
 * Checks on collections that accept null: a null collection counts as empty and has size 0.
 */
package com.calsalor.yiyoushuo.util;

import java.util.Collection;

/**
 * 列表（集合）工具类，对 null 安全
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        // Short-circuit keeps isEmpty from being called on null.
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * null 列表的大小为 0
     */
    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
