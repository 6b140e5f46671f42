/*
 * Adapts the image picker library's ImageLoader to Glide. Preview and normal display both load the
 * local path as a file Uri through GlideHelper with DiskCacheStrategy.ALL.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class ImagePickerLoader implements ImageLoader {

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path must be a filesystem path; new File throws NullPointerException for null.
        // DiskCacheStrategy.ALL caches both the source data and the transformed result.
        GlideHelper.with(activity).loadDrawable(Uri.fromFile(new File(path))).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideHelper.with(activity).loadDrawable(Uri.fromFile(new File(path))).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
