/*
 * Adds elements to a list and reads a list by index, tolerating null lists or arguments.
 */
package com.calsalor.yiyoushuo.util;

import java.util.Collections;
import java.util.List;

/**
 * 补充的listUtils，对 null 列表和 null 参数安全
 */

public class ListUtils2
{
    public static <T> void addAll(List<T> list, T[] elements){
        // A null list or a null source makes the call do nothing.
        if (list!=null&&elements!=null){
            Collections.addAll(list, elements);
        }
    }
    public static <T> void addAll(List<T> list, List<T> elements){
        if(list!=null&&elements!=null){
            list.addAll(elements);
        }
    }

    public static <T> T getOrNull(List<T> list, int index) {
        // An out-of-range index returns null instead of throwing. For a 3-element list, index 3 or
        // -1 gives null, while index 2 returns the last element.
        return index < 0 || index > ListUtils.size(list) - 1 ? null : list.get(index);
    }
}
