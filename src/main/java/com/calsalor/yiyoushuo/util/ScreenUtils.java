/*
 * Converts between dp, sp and px using the application's display metrics, and reports the screen
 * width and height. init must be called with the Application before any method except
 * getScreenWidth(Context). The no-argument width and height getters measure once and then return
 * values stored in static fields. getShortSide and getLongSide are derived from those stored
 * values.
 */
package com.calsalor.yiyoushuo.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils
{
    /**
     * -1 marks a size not yet measured; once measured, the value is kept for the life of the
     * process.
     */
    private static int cachedWidth = -1, cachedHeight = -1;

    private static Application application;
    private static Resources resources;

    public static void init(Application application){
        ScreenUtils.application = application;
        ScreenUtils.resources = application.getResources();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px( float dpValue) {
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest integer. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        return dp2px(dpValue);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp( float pxValue) {
        final float scale = resources.getDisplayMetrics().density;
        // For example, 100px at density 3 gives 33.33 + 0.5, which becomes 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     */
    public static int sp2px( float spValue) {
        // scaledDensity includes the user's font size setting, so sp conversions follow it.
        final float fontScale = resources.getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    public static int px2sp( float pxValue) {
        final float fontScale = resources.getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    //获取屏幕宽度
    public static int getScreenWidth() {

        if (cachedWidth == -1) {
            WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            // getMetrics reports the size of the area available to apps, which may exclude system
            // decoration.
            windowManager.getDefaultDisplay().getMetrics(metric);

            cachedWidth = metric.widthPixels;
        }
        return cachedWidth;
    }


    public static int getScreenWidth(Context context) {
        // Not cached; reads the given context's current metrics on each call.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //获取屏幕高度
    public static int getScreenHeight() {
        if (cachedHeight == -1) {
            WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metric);
            cachedHeight = metric.heightPixels;
        }

        return cachedHeight;
    }

    /**
     * Chooses between the cached sizes by which one is smaller or larger.
     */
    public static int getShortSide() {
        // A 1080x1920 measurement gives 1080 here and 1920 from getLongSide, whichever orientation
        // it was taken in.
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    public static int getLongSide() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }
}
