/*
 * Thin static facade over the Glide singleton. It offers cache-directory lookups, test hooks that
 * install or discard the instance, and request managers scoped to an Activity, Fragment, View or
 * Context. Each with overload casts Glide's RequestManager to ImageRequestManager, so callers get
 * that type without calling Glide directly.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 提供图片加载相关工具。
 **/
public final class GlideHelper {

    private GlideHelper() {
    }

    public static
    @Nullable
    File getDiskCacheDir(Context context) {
        // Returns null when the app has no usable cache directory, so callers must check the
        // result before creating files in it.
        return Glide.getPhotoCacheDir(context);
    }

    public static
    @Nullable
    File getNamedDiskCacheDir(Context context, String name) {
        return Glide.getPhotoCacheDir(context, name);
    }

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(Glide glide) {
        // Replaces the process-wide singleton, so every later Glide.get call sees this instance.
        // clearGlide tears it down again so one test does not leak into the next.
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearGlide() {
        Glide.tearDown();
    }

    public static ImageRequestManager getRetriever(Context context) {
        // The cast succeeds only if Glide builds ImageRequestManager instances. A plain
        // RequestManager would throw ClassCastException here and in every with overload.
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    public static ImageRequestManager with(android.support.v4.app.Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
