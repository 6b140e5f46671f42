/*
 * Null-safe helpers for arrays and lists, where null counts as empty with size zero.
 */
package com.calsalor.yiyoushuo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合、数组的工具类
 *
 */
public class CollectionUtils {
    public static <T> boolean isEmpty(T[] arr) {
        return arr == null || arr.length == 0;
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    public static <T> boolean isNotEmpty(T[] arr) {
        return arr != null && arr.length > 0;
    }

    public static <T> int size(T[] arr) {
        return isEmpty(arr) ? 0 : arr.length;
    }

    public static <T> int size(List<T> list) {
        return isEmpty(list) ? 0 : list.size();
    }

    public static <T> ArrayList<T> toList(T[] arr) {
        // A null array gives null, not an empty list; an empty array gives an empty list.
        if (arr == null) return null;

        ArrayList<T> list = new ArrayList<>();
        for (T item : arr) {
            list.add(item);
        }
        return list;
    }

    /**
     * 数组按照index安全的返回item
     */
    public static <T> T getItem(T[] arr, int index) {
        // Out of range gives null: for a length-3 array, index 3 fails 3 <= 2 and index -1 fails
        // the first test, and a null array has size 0, so every index gives null.
        return (index >= 0 && index <= size(arr) - 1) ? arr[index] : null;
    }
}
