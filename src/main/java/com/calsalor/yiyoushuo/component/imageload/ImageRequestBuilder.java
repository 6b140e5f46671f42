package com.calsalor.yiyoushuo.component.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 图片请求构建器。选项方法会先把当前选项转成 {@link ImageRequestOptions}，再在其上修改。
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copies the state of other into a builder of a different transcode class. asFile uses this to
     * switch the result type to File.
     */
    ImageRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Creates a fresh builder tied to the given Glide, request manager and context.
     * ImageRequestManager.as creates its builders through this constructor.
     */
    ImageRequestBuilder(Glide glide,
                        RequestManager requestManager,
                        Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Routes e() to asFile, so the File builder it returns is this subclass and keeps the option
     * methods below.
     */
    @Override
    @CheckResult
    protected RequestBuilder<File> e() {
        return asFile();
    }

    /**
     * Starts from this builder's current state, so the model and options set so far carry over.
     * ImageRequestBuilder.a is then applied on top of them.
     */
    @CheckResult
    protected ImageRequestBuilder<File> asFile() {
        return new ImageRequestBuilder<>(File.class, this).apply(ImageRequestBuilder.a);
    }

    /**
     * Every option method below follows the same pattern. If a() is already ImageRequestOptions,
     * its method is called directly. Otherwise a new ImageRequestOptions copies b through apply,
     * takes the change, and replaces b. The method returns the builder itself rather than a copy,
     * so the change shows through every reference to it. sizeMultiplier is annotated for 0.0 to
     * 1.0.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // This branch reuses the existing ImageRequestOptions and still stores the result back
        // into b.
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).sizeMultiplier(sizeMultiplier);
        } else {
            // b is copied before the change, so options set on it earlier survive the conversion.
            b = new ImageRequestOptions().apply(b).sizeMultiplier(sizeMultiplier);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> diskCacheable(boolean isCacheable) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).diskCacheable(isCacheable);
        } else {
            b = new ImageRequestOptions().apply(b).diskCacheable(isCacheable);
        }
        return this;
    }

    /**
     * With true, the request is limited to data already in the cache.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            b = new ImageRequestOptions().apply(b).onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).skipMemoryCache(skipMemoryCache);
        } else {
            b = new ImageRequestOptions().apply(b).skipMemoryCache(skipMemoryCache);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).diskCacheStrategy(strategy);
        } else {
            b = new ImageRequestOptions().apply(b).diskCacheStrategy(strategy);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).priority(priority);
        } else {
            b = new ImageRequestOptions().apply(b).priority(priority);
        }
        return this;
    }

    /**
     * A null drawable is accepted and passed on unchanged. The same holds for fallback, error and
     * theme below.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable placeholder) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).placeholder(placeholder);
        } else {
            b = new ImageRequestOptions().apply(b).placeholder(placeholder);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> placeholderRes(@DrawableRes int resourceId) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).placeholderRes(resourceId);
        } else {
            b = new ImageRequestOptions().apply(b).placeholderRes(resourceId);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> fallback(@Nullable Drawable fallbackDrawable) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).fallback(fallbackDrawable);
        } else {
            b = new ImageRequestOptions().apply(b).fallback(fallbackDrawable);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> fallbackRes(@DrawableRes int resourceId) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).fallbackRes(resourceId);
        } else {
            b = new ImageRequestOptions().apply(b).fallbackRes(resourceId);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> error(@Nullable Drawable errorDrawable) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).error(errorDrawable);
        } else {
            b = new ImageRequestOptions().apply(b).error(errorDrawable);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> errorRes(@DrawableRes int resourceId) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).errorRes(resourceId);
        } else {
            b = new ImageRequestOptions().apply(b).errorRes(resourceId);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).theme(theme);
        } else {
            b = new ImageRequestOptions().apply(b).theme(theme);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> useUnlimitedPool(boolean useUnlimitedSourceGeneratorsPool) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).useUnlimitedPool(useUnlimitedSourceGeneratorsPool);
        } else {
            b = new ImageRequestOptions().apply(b).useUnlimitedPool(useUnlimitedSourceGeneratorsPool);
        }
        return this;
    }

    /**
     * Width and height go to override unchanged, with no range check here.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> override(int requestWidth, int requestHeight) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).override(requestWidth, requestHeight);
        } else {
            b = new ImageRequestOptions().apply(b).override(requestWidth, requestHeight);
        }
        return this;
    }

    /**
     * timeout is passed through as an int, with no unit conversion here.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> timeout(int timeout) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).timeout(timeout);
        } else {
            b = new ImageRequestOptions().apply(b).timeout(timeout);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).signature(signature);
        } else {
            b = new ImageRequestOptions().apply(b).signature(signature);
        }
        return this;
    }

    /**
     * The type parameter T ties value to the option's type at compile time.
     */
    @CheckResult
    public <T> ImageRequestBuilder<TranscodeType> setOption(@NonNull Option<T> option, @NonNull T value) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setOption(option, value);
        } else {
            b = new ImageRequestOptions().apply(b).setOption(option, value);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).decode(resourceClass);
        } else {
            b = new ImageRequestOptions().apply(b).decode(resourceClass);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> dontTransform() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).dontTransform();
        } else {
            b = new ImageRequestOptions().apply(b).dontTransform();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).centerCrop();
        } else {
            b = new ImageRequestOptions().apply(b).centerCrop();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).fitCenter();
        } else {
            b = new ImageRequestOptions().apply(b).fitCenter();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> centerInside() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).centerInside();
        } else {
            b = new ImageRequestOptions().apply(b).centerInside();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).circleCrop();
        } else {
            b = new ImageRequestOptions().apply(b).circleCrop();
        }
        return this;
    }

    /**
     * The optional variants use the same conversion path. Only the ImageRequestOptions method they
     * call differs.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).optionalCenterCrop();
        } else {
            b = new ImageRequestOptions().apply(b).optionalCenterCrop();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).optionalFitCenter();
        } else {
            b = new ImageRequestOptions().apply(b).optionalFitCenter();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).optionalCenterInside();
        } else {
            b = new ImageRequestOptions().apply(b).optionalCenterInside();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).optionalCircleCrop();
        } else {
            b = new ImageRequestOptions().apply(b).optionalCircleCrop();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).transform(transformation);
        } else {
            b = new ImageRequestOptions().apply(b).transform(transformation);
        }
        return this;
    }

    /**
     * The varargs array is handed over as it is, so an empty array reaches transforms unchanged.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).transforms(transformations);
        } else {
            b = new ImageRequestOptions().apply(b).transforms(transformations);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).optionalTransform(transformation);
        } else {
            b = new ImageRequestOptions().apply(b).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * resourceClass and transformation are passed straight through. setTransformation below takes
     * the same arguments in the same order.
     */
    @CheckResult
    public <T> ImageRequestBuilder<TranscodeType> addTransformation(@NonNull Class<T> resourceClass,
                                                                    @NonNull Transformation<T> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).addTransformation(resourceClass, transformation);
        } else {
            b = new ImageRequestOptions().apply(b).addTransformation(resourceClass, transformation);
        }
        return this;
    }

    @CheckResult
    public <T> ImageRequestBuilder<TranscodeType> setTransformation(@NonNull Class<T> resourceClass,
                                                                    @NonNull Transformation<T> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setTransformation(resourceClass, transformation);
        } else {
            b = new ImageRequestOptions().apply(b).setTransformation(resourceClass, transformation);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).dontAnimate();
        } else {
            b = new ImageRequestOptions().apply(b).dontAnimate();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).downsample(downsampleStrategy);
        } else {
            b = new ImageRequestOptions().apply(b).downsample(downsampleStrategy);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).encodeFormat(format);
        } else {
            b = new ImageRequestOptions().apply(b).encodeFormat(format);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> retry(@IntRange(from = 0L) int maxAttempts) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).retry(maxAttempts);
        } else {
            b = new ImageRequestOptions().apply(b).retry(maxAttempts);
        }
        return this;
    }

    /**
     * 图片质量，取值在0-100之间
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> quality(@IntRange(from = 0L, to = 100L) int quality) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).quality(quality);
        } else {
            b = new ImageRequestOptions().apply(b).quality(quality);
        }
        return this;
    }

    /**
     * The value is in microseconds, so one second is 1000000.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> frameTime(@IntRange(from = 0L) long frameTimeMicros) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).frameTime(frameTimeMicros);
        } else {
            b = new ImageRequestOptions().apply(b).frameTime(frameTimeMicros);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> decodeFormat(@NonNull DecodeFormat format) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).decodeFormat(format);
        } else {
            b = new ImageRequestOptions().apply(b).decodeFormat(format);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).disallowHardwareConfig();
        } else {
            b = new ImageRequestOptions().apply(b).disallowHardwareConfig();
        }
        return this;
    }

    /**
     * Narrows the return type so chained calls keep the option methods above. The cast throws
     * ClassCastException if the superclass returns any other builder type.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Applies the same narrowing cast to the override that takes a thumbnail request.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
    }

    /**
     * Applies the same narrowing cast to the override that takes an error builder.
     */
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> b(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (ImageRequestBuilder<TranscodeType>) super.b(errorBuilder);
    }

    @SafeVarargs
    @CheckResult
    @Override
    public final ImageRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    /**
     * Unlike the varargs overload, this float overload is not final.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Each load overload only narrows the return type. Null models are accepted per the
     * annotations and passed on.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (ImageRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * The id is a boxed Integer so that null can be passed. It may be a raw or a drawable
     * resource.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @Deprecated
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (ImageRequestBuilder<TranscodeType>) super.load(url);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * clone() goes through super.b() rather than super.clone(), and the result is cast to this
     * class.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.b();
    }

}
