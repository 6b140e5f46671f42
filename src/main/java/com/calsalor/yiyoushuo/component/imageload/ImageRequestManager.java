/*
 * Extends Glide's RequestManager so each builder it hands out is an ImageRequestBuilder and its
 * default options are ImageRequestOptions. Glide's asBitmap, asGif, asDrawable, load,
 * downloadOnly, download and asFile all end in as(), which is overridden here, so their results
 * can be cast to ImageRequestBuilder. setRequestOptions converts any defaults before storing them,
 * and builders read those defaults when created.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // 任意类型资源加载
    @CheckResult
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceType) {
        // The builder takes this manager's default options at construction as its starting
        // requestOptions.
        return new ImageRequestBuilder<>(glide, this, resourceType, context);
    }

    /**
     * Narrows the return type to this class for chaining. setDefaultRequestOptions below does the same.
     */
    @Override
    public ImageRequestManager applyDefaultRequestOptions(
            RequestOptions options) {
        return (ImageRequestManager) super.applyDefaultRequestOptions(options);
    }

    @Override
    public ImageRequestManager setDefaultRequestOptions(RequestOptions options) {
        return (ImageRequestManager) super.setDefaultRequestOptions(options);
    }

    /**
     * 获取BitMap类型资源加载
     *
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }
    /**
     * 获取Gif类型资源加载
     *
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }
    /**
     * 获取Drawable类型资源加载
     *
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }
    /**
     * 获取Drawable类型资源加载。模型以Drawable的形式进行加载
     *
     * @param model 加载对象
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }
    /**
     * 获取Drawable类型资源加载，模型为Uri
     *
     * @param uri 加载对象
     * @return ImageRequestBuilder
     */
    @CheckResult
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Uri uri) {
        // Same result as load(uri) through the Object overload, but typed to take only a Uri.
        return asDrawable().load(uri);
    }
    /**
     * 获取File类型资源加载
     *
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<File> downloadOnly() {
        // Unlike asFile below, this applies Glide's download-only options, which also lower the
        // priority and cache the source data on disk.
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }
    /**
     * 获取File类型资源加载，模型以File的形式进行加载
     *
     * @param model 加载对象
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }
    /**
     *
     * @return ImageRequestBuilder for DataType File.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Runs from Glide's RequestManager constructor as well as from setDefaultRequestOptions,
        // so the defaults are ImageRequestOptions from the start and builders from as() usually
        // take the first branch of their option setters.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Options that are not ImageRequestOptions are copied into a new one through apply,
            // keeping the settings they carried.
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }
}
