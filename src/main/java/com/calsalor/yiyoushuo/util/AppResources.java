/*
 * Keeps the Application and its Resources in static fields so code without a Context can look up
 * strings, colors, drawables, bitmaps and dimensions. init must run before any getter, since each
 * getter reads these fields. It also builds random half-transparent colors and replaces a color's
 * alpha.
 */
package com.calsalor.yiyoushuo.util;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import java.util.Random;

/**
 * Android 提供了 app 资源访问器，在这里做个封装
 */

public final class AppResources
{
    private static Application application;
    private static Resources resources;

    /**
     * Call once with the application before any lookup; a later call replaces both fields.
     */
    public static void init(Application application){
        AppResources.application = application;
        AppResources.resources = application.getResources();
    }

    public static String getString(@StringRes int strID){
        return resources.getString(strID);
    }
    public static String getFormattedString(@StringRes int strID, Object... args){
        // The arguments fill the resource string's format specifiers using the default locale.
        return String.format(resources.getString(strID), args);
    }

    public static int getColor(@ColorRes int colorID){
        return ContextCompat.getColor(application, colorID);
    }

    public static Drawable getDrawable(@DrawableRes int drawableID){
        return ContextCompat.getDrawable(application, drawableID);
    }

    public static Bitmap decodeBitmap(@DrawableRes int drawableID){
        return BitmapFactory.decodeResource(resources, drawableID);
    }

    public static float getDimension(int dimensionID){
        return resources.getDimension(dimensionID);
    }

    public static int getDimensionRounded(int dimensionID){
        // Rounds to the nearest whole pixel, e.g. 10.6 becomes 11 and 10.4 becomes 10.
        return Math.round(resources.getDimension(dimensionID));
    }

    public static int randomColor() {
        Random random = new Random();
        // Each channel is drawn from 0 to 255, and withAlpha(…, 0.5f) gives the result alpha 127.
        return withAlpha(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)), 0.5f);
    }

    // 按比例（0~1）设置颜色的 alpha
    public static int withAlpha(int color, float alpha) {
        // Alpha is scaled and truncated, so 0.5 gives (int) 127.5 = 127 and 1 gives 255. Values
        // outside 0 to 1 are not clamped here.
        return Color.argb((int) (255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
