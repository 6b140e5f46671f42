/*
 * Sets a StrictMode thread policy for the calling thread and a VM policy for the process. Both
 * detect every check and only log violations.
 */
package com.calsalor.yiyoushuo.app;

import android.app.Application;
import android.os.StrictMode;

/**
 * 开发版的调试工具，只在开发环境初始化：主线程上的磁盘、网络操作和泄漏的对象都记到日志里
 */
public class DevTools {

    public static void init(Application app) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }
}
