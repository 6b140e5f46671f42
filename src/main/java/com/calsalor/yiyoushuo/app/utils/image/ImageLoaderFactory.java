/*
 * Every method forwards to ImageLoader.with, choosing the Fragment or Context overload by argument
 * type. Each call builds a new ImageLoader around a fresh ImageLoader2, and the many names are
 * interchangeable.
 */
package com.calsalor.yiyoushuo.app.utils.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Hands out the ImageLoader of a fragment, activity or context. Loads started for a fragment or
 * activity follow its lifecycle.
 */
public final class ImageLoaderFactory {

    /**
     * Only static access is used; no instances are made.
     */
    private ImageLoaderFactory() {
    }

    public static ImageLoader with(Fragment fragment) {
        return ImageLoader.with(fragment);
    }

    public static ImageLoader with(Context context) {
        return ImageLoader.with(context);
    }

    public static ImageLoader create(Fragment fragment) {
        return ImageLoader.with(fragment);
    }

    public static ImageLoader create(Context context) {
        return ImageLoader.with(context);
    }

    public static ImageLoader forFragment(Fragment fragment) {
        return ImageLoader.with(fragment);
    }

    public static ImageLoader forActivity(Activity activity) {
        // An Activity is a Context, so this takes the Context overload.
        return ImageLoader.with(activity);
    }

    public static ImageLoader forContext(Context context) {
        return ImageLoader.with(context);
    }

    public static ImageLoader get(Context context) {
        return ImageLoader.with(context);
    }

    public static ImageLoader getImageLoader(Fragment fragment) {
        return ImageLoader.with(fragment);
    }
}
