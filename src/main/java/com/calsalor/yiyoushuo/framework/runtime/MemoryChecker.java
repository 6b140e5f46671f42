/*
 * Treats a device as low-memory when its API level is below 21, its screen width is below 1080, or
 * its total RAM is below MIN_TOTAL_MEMORY; the cheaper checks return first.
 */
package com.calsalor.yiyoushuo.framework.runtime;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.calsalor.yiyoushuo.util.ScreenUtils;

public class MemoryChecker {
    /**
     * Compared with totalMem in bytes: a device reporting 3,000,000,000 counts as low, and one
     * reporting 3,300,000,000 does not.
     */
    private static long MIN_TOTAL_MEMORY = 3200000000L;

    public static boolean isLowMemoryDevice(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return true;
        } else if (ScreenUtils.getScreenWidth() < 1080) {
            return true;
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem < MIN_TOTAL_MEMORY;
        }
    }
}
