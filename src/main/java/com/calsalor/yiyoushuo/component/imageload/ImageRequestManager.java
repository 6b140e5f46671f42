package com.calsalor.yiyoushuo.component.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

/**
 * A request manager whose typed loaders return ImageRequestBuilder and whose options are kept as
 * ImageRequestOptions.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // 任意类型资源加载
    @CheckResult
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceType) {
        // The argument order matches the ImageRequestBuilder(Glide, RequestManager, Class,
        // Context) constructor.
        return new ImageRequestBuilder<>(a, this, resourceType, b);
    }

    /**
     * Narrows the return type to this class for chaining. c below does the same.
     */
    @Override
    public ImageRequestManager b(
            RequestOptions options) {
        return (ImageRequestManager) super.b(options);
    }

    @Override
    public ImageRequestManager c(RequestOptions options) {
        return (ImageRequestManager) super.c(options);
    }

    /**
     * 获取BitMap类型资源加载
     *
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<Bitmap> j() {
        // The casts in this class throw ClassCastException if the superclass returns a builder not
        // created by as() above.
        return (ImageRequestBuilder<Bitmap>) super.j();
    }
    /**
     * 获取Gif类型资源加载
     *
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<GifDrawable> k() {
        return (ImageRequestBuilder<GifDrawable>) super.k();
    }
    /**
     * 获取Drawable类型资源加载
     *
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> l() {
        return (ImageRequestBuilder<Drawable>) super.l();
    }
    /**
     * 获取Drawable类型资源加载。模型以Drawable的形式进行加载
     *
     * @param model 加载对象
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }
    /**
     * 获取File类型资源加载
     *
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<File> m() {
        return (ImageRequestBuilder<File>) super.m();
    }
    /**
     * 获取File类型资源加载，模型以File的形式进行加载
     *
     * @param model 加载对象
     * @return ImageRequestBuilder
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<File> b(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.b(model);
    }
    /**
     *
     * @return ImageRequestBuilder for DataType File.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<File> n() {
        return (ImageRequestBuilder<File>) super.n();
    }

    /**
     * Plain RequestOptions are wrapped, so the superclass only ever receives ImageRequestOptions.
     * An instance that already is one is passed on without copying.
     */
    @Override
    protected void a(@NonNull RequestOptions options) {
        if (options instanceof ImageRequestOptions) {
            super.a(options);
        } else {
            super.a(new ImageRequestOptions().apply(options));
        }
    }
}
