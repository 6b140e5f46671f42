package com.calsalor.yiyoushuo.util;

import java.util.List;

/**
 * 列表工具类，对 null 列表安全
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    /**
     * null 列表的大小为 0
     */
    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
