/*
 * Static package-manager helpers. They check whether a package is installed, read its version
 * code, list the user-installed apps, and read the metadata of an APK file into an InstallApk.
 * They also build and start the activity intents that install, uninstall or launch an app. The
 * methods without a Context use the application held in AppEnvironment.app, so that field must be
 * set before they run. The Deprecated overloads do the same work with a Context passed in.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;

import com.calsalor.yiyoushuo.app.core.AppConfig;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.data.local.install.InstallApk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkUtils {

    /**
     * 16.8mb/34.5mb
     *
     * @param current 当前值
     * @param total   总值
     * @return 比值形式字符串
     */
    public static String formatFileSizeRatio(Context context, long current, long total) {
        return Formatter.formatFileSize(context, current) + "/" + Formatter.formatFileSize(context, total);
    }

    /**
     * @param context 上下文
     * @param pkgName 包名
     * @return : 是否安装应用
     */
    @Deprecated
    public static boolean isPackageInstalled(Context context, String pkgName) {
        // Starts true, and only a NameNotFoundException from the lookup turns it false.
        boolean installed = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static boolean isPackageInstalled(String pkgName) {
        boolean installed = true;
        // Uses the shared application context, so it works from places that have no Context of
        // their own.
        PackageManager pm = AppEnvironment.app.getPackageManager();
        try {
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Deprecated
    public static int getVersionCode(Context context, String pkgName) {
        // Returns 0 when the package is absent, so 0 also means "not installed".
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            versionCode = pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException igone) {
        }

        return versionCode;
    }

    public static int getVersionCode(String pkgName) {
        int versionCode = 0;
        PackageManager pm = AppEnvironment.app.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            versionCode = pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException igone) {
        }

        return versionCode;
    }

    /**
     * descrption : 安装app
     *
     * @param absPath apk文件绝对路径
     */
    public static void installApk(String absPath) {
        // The NEW_TASK flag set in createInstallIntent is what allows starting this from the
        // application context rather than an activity.
        Intent intent = createInstallIntent(AppEnvironment.app, new File(absPath));
        AppEnvironment.app.startActivity(intent);
    }


    public static Intent createInstallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(context, AppConfig.fileProviderAuthority, file);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");

        return intent;
    }

    public static void uninstallApp(Context context, String packageName) {
        // Builds a "package:<name>" URI, which the system uninstall screen expects.
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动应用
     */
    public static void launchApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Returns silently when the package has no launcher entry or nothing resolves the intent,
        // so it never throws for an app that is missing.
        if (intent == null || intent.resolveActivity(pm) == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static List<InstallApk> getInstalledApps(Context context) {
        List<InstallApk> installApps = new ArrayList<>();
        PackageManager   pm          = context.getPackageManager();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            // FLAG_SYSTEM is a single bit, so the masked value is 0 for user apps and that bit for
            // system apps. Only flag-free entries are kept, which also drops updated system apps
            // because they keep the flag.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                InstallApk installApk = new InstallApk();
                installApk.setName(packageInfo.applicationInfo.loadLabel(pm).toString());
                installApk.setPackageName(packageInfo.packageName);
                installApk.setVersionName(packageInfo.versionName);
                installApk.setVersionCode(packageInfo.versionCode);
                installApps.add(installApk);
            }
        }

        return installApps;
    }

    public static InstallApk getApkInfo(Context context, File apkFile) {
        PackageManager pm            = context.getPackageManager();
        // Parses the archive on disk without installing it. The result is null when the file
        // cannot be parsed, and then getApkInfo returns null.
        PackageInfo    packageInfo   = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
        InstallApk     installApk    = null;
        if (packageInfo != null) {
            installApk = new InstallApk();

            installApk.setName(packageInfo.applicationInfo.loadLabel(pm).toString());
            installApk.setPackageName(packageInfo.packageName);
            installApk.setVersionName(packageInfo.versionName);
            installApk.setVersionCode(packageInfo.versionCode);
        }

        return installApk;
    }
}
