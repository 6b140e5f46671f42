/*
 * Caches process-wide facts about the running app in static fields that other code reads directly.
 * init must run before any of them is used, since the fields start null or zero. ensureDownloadDir
 * also needs init first, because it dereferences app.
 */
package com.calsalor.yiyoushuo.app.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 应用上下文
 */
public class AppEnvironment {
    public static int platform;
    public static String deviceModel;
    public static String osVersion;
    public static String versionName;
    public static int versionCode;
    public static File downloadDir;
    public static File cacheDir;
    public static Application app;
    public static ApplicationInfo appInfo;

    public static void init(Application application) {
        app = application;
        appInfo = application.getApplicationInfo();
        platform = 4;
        versionName = "2.0.2.004";
        // Copied from AppConfig, whereas versionName above is a literal of its own.
        versionCode = AppConfig.versionCode;
        deviceModel = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        cacheDir = app.getCacheDir();
        // Runs last because it needs app to be set.
        ensureDownloadDir();
    }

    /**
     * For an Application other than HoApplication, such as TestApplication, which reaches this by
     * reflection.
     */
    private static void setApplication(Application application) {
        init(application);
    }

    public static void ensureDownloadDir() {
        // 优先使用应用专属的外部下载目录，不可用时退回到外部存储根目录下
        downloadDir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, which selects the
        // fallback path.
        if (downloadDir == null) {
            downloadDir = new File(Environment.getExternalStorageDirectory(), AppConfig.packageName + "/Download/");
        }
        // mkdirs also creates any missing parent folders.
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
    }
}
