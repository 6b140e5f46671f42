/*
 * Maps the status codes 0 to 5 to Chinese display labels.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.util.SparseArray;

public class StatusText {

    static SparseArray<String> statusNames = new SparseArray<>();

    static {
        statusNames.put(0, "预约");
        statusNames.put(1, "封测");
        statusNames.put(2, "内测");
        statusNames.put(3, "公测");
        statusNames.put(4, "运营");
        statusNames.put(5, "下架");
    }

    public static String getStatusName(int status) {
        // Codes without a label, such as 6 or -1, return null.
        return statusNames.get(status);
    }

}
