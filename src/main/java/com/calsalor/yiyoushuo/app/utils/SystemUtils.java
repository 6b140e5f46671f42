/*
 * Process and environment helpers. They check for the main thread, measure and clear the
 * AppEnvironment cache directory, and find the current process name from the activity manager or
 * from /proc. They also open the image browser and image picker screens.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.activity.ImageBrowseActivity;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.component.imageload.ImagePickerLoader;
import com.calsalor.yiyoushuo.util.FileUtils;
import com.calsalor.yiyoushuo.util.IoUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SystemUtils {

    /**
     * 当前是否在主线程中
     *
     * @return : boolean
     */
    public static boolean isMainThread() {
        // True only when the calling thread's Looper is the main one; a thread with no Looper gets
        // null and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 默认文件缓存大小
     *
     * @return fileCache size
     */
    public static long getCacheSize() {
        return FileUtils.calculateSize(AppEnvironment.cacheDir);
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        FileUtils.deleteRecursively(AppEnvironment.cacheDir);
    }

    /**
     * 获取进程名称
     *
     * @param context the context
     * @return the process name
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process by pid among the running processes of the app. It returns "" when
        // no entry matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public static String getProcessCmdline() {
        BufferedReader bufferedReader = null;
        try {
            // The cmdline file holds the process arguments separated by NUL bytes. ISO-8859-1 maps
            // each byte to exactly one char.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));

            int    c;
            String processName = "";

            // read() returns 0 at the first NUL and -1 at end of file, and both end the loop. For
            // example, "pkg:remote\0" yields "pkg:remote". A read failure returns "", and the
            // reader is closed in every case.
            while ((c = bufferedReader.read()) > 0) {
                processName += (char) c;
            }

            return processName;

        } catch (IOException e) {
            return "";

        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
    }

    public static void openImageBrowser(Context context, int position, ArrayList<String> images, int currentIndex) {
        ImageBrowseActivity.startWithFixedHeight(context, position, images, currentIndex);
    }

    public static void openImageBrowser(Context context, ArrayList<String> images, int currentIndex) {
        ImageBrowseActivity.start(context, images, currentIndex);
    }


    /**
     * The picker result comes back to the fragment's onActivityResult with the given requestCode.
     */
    public static void openImagePicker(Fragment fragment, int maxCount, int requestCode) {
        ImagePicker imagePicker = ImagePicker.a();
        imagePicker.a(new ImagePickerLoader());
        imagePicker.c(true);
        imagePicker.b(false);
        imagePicker.a(maxCount);

        Intent   intent                = new Intent(fragment.getContext(), ImageGridActivity.class);

        fragment.startActivityForResult(intent, requestCode);
    }
}
