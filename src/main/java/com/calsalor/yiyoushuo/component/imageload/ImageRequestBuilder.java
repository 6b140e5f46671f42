/*
 * Extends Glide's RequestBuilder so that option calls can use ImageRequestOptions methods and
 * chained calls keep this subclass type. ImageRequestManager.as creates these builders through the
 * four-argument constructor, and asFile derives File builders through the copying one. Each option
 * setter works on the inherited requestOptions field, converting it to ImageRequestOptions on
 * first use if needed and then changing it in place. Most overridden Glide methods only cast
 * super's result to this subclass. Options and the model can be set in either order, but Glide
 * reads them when into() builds the request.
 */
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
     * Copies model, options and manager from other while switching the transcode class; asFile
     * uses it to turn this builder into a File builder without losing what was set.
     */
    ImageRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * ImageRequestManager.as calls this, and Glide seeds requestOptions with that manager's
     * default options.
     */
    ImageRequestBuilder(Glide glide,
                        RequestManager requestManager,
                        Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Routes getDownloadOnlyRequest() to asFile, so the File builder it returns is this subclass
     * and keeps the option methods below.
     */
    @Override
    @CheckResult
    protected RequestBuilder<File> getDownloadOnlyRequest() {
        // Glide's downloadOnly(Target) goes through this method, so download-only loads started
        // from this builder also get an ImageRequestBuilder<File>.
        return asFile();
    }

    /**
     * Starts from this builder's current state, so the model and options set so far carry over.
     * DOWNLOAD_ONLY_OPTIONS is then applied on top of them.
     */
    @CheckResult
    protected ImageRequestBuilder<File> asFile() {
        // DOWNLOAD_ONLY_OPTIONS is the constant inherited from RequestBuilder, and apply is this
        // class's override, so the chain stays typed as ImageRequestBuilder<File>.
        return new ImageRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Every option method below follows the same pattern. If getMutableOptions() is already
     * ImageRequestOptions, its method is called directly. Otherwise a new ImageRequestOptions copies
     * requestOptions through apply, takes the change, and replaces requestOptions. The method returns the builder itself rather than a copy,
     * so the change shows through every reference to it. sizeMultiplier is annotated for 0.0 to
     * 1.0.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // This branch reuses the existing ImageRequestOptions and still stores the result back
        // into requestOptions.
        if (getMutableOptions() instanceof ImageRequestOptions) {
            // getMutableOptions() returns a copy while requestOptions is still the manager's
            // shared default, so the change cannot leak into other builders of the same manager.
            // It is called twice here, and only the second result is kept.
            requestOptions = ((ImageRequestOptions) getMutableOptions()).sizeMultiplier(sizeMultiplier);
        } else {
            // requestOptions is copied before the change, so options set on it earlier survive the conversion.
            requestOptions = new ImageRequestOptions().apply(requestOptions).sizeMultiplier(sizeMultiplier);
        }
        return this;
    }

    /**
     * Example: if requestOptions is a plain RequestOptions carrying centerCrop,
     * diskCacheable(false) takes the else branch. A new ImageRequestOptions inherits centerCrop
     * through apply before the flag is set, and later calls on this builder take the first branch.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> diskCacheable(boolean isCacheable) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).diskCacheable(isCacheable);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).diskCacheable(isCacheable);
        }
        return this;
    }

    /**
     * The flag is stored on requestOptions; Glide reads it only when into() builds the request, so
     * calling this after into() leaves the running load unchanged.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }

    /**
     * Because the setter returns this, skipMemoryCache(true) on a builder kept in a field affects
     * each later into() made from it; clone() first to keep the field unchanged.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).skipMemoryCache(skipMemoryCache);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).skipMemoryCache(skipMemoryCache);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).priority(priority);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).priority(priority);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable placeholder) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).placeholder(placeholder);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).placeholder(placeholder);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> placeholderRes(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).placeholderRes(resourceId);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).placeholderRes(resourceId);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> fallback(@Nullable Drawable fallbackDrawable) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).fallback(fallbackDrawable);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).fallback(fallbackDrawable);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> fallbackRes(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).fallbackRes(resourceId);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).fallbackRes(resourceId);
        }
        return this;
    }

    /**
     * This error takes a Drawable. The error overload further down takes a whole RequestBuilder to
     * run as a second request, and the two are set independently.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> error(@Nullable Drawable errorDrawable) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).error(errorDrawable);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).error(errorDrawable);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> errorRes(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).errorRes(resourceId);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).errorRes(resourceId);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).theme(theme);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).theme(theme);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> useUnlimitedPool(boolean useUnlimitedSourceGeneratorsPool) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).useUnlimitedPool(useUnlimitedSourceGeneratorsPool);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).useUnlimitedPool(useUnlimitedSourceGeneratorsPool);
        }
        return this;
    }

    /**
     * The ImageRequestOptions method called is overrideSize, not override, and width comes before
     * height in the order given, e.g. override(200, 100) passes 200 then 100.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> override(int requestWidth, int requestHeight) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).overrideSize(requestWidth, requestHeight);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).overrideSize(requestWidth, requestHeight);
        }
        return this;
    }

    /**
     * timeout is passed through as a plain int; its unit is whatever ImageRequestOptions.timeout
     * uses.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> timeout(int timeout) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).timeout(timeout);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).timeout(timeout);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).signature(signature);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).signature(signature);
        }
        return this;
    }

    /**
     * The shared T ties value to option at compile time: an Option<Integer> accepts only an
     * Integer value.
     */
    @CheckResult
    public <T> ImageRequestBuilder<TranscodeType> setOption(@NonNull Option<T> option, @NonNull T value) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).setOption(option, value);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).setOption(option, value);
        }
        return this;
    }

    /**
     * decode maps to ImageRequestOptions.resourceClass, the second place besides override where
     * the builder and options names differ.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).resourceClass(resourceClass);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).resourceClass(resourceClass);
        }
        return this;
    }

    /**
     * ImageLoader2.load uses RequestOptions.dontTransform through apply instead of this method, a
     * path that leaves the class of requestOptions as it was.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).dontTransform();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).dontTransform();
        }
        return this;
    }

    /**
     * Each of the four crop setters here has an optional-prefixed twin below. The twins call the
     * optional methods of ImageRequestOptions, so any difference between the two sets lies in
     * ImageRequestOptions.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).fitCenter();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).centerInside();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).centerInside();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).circleCrop();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).circleCrop();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).optionalCenterCrop();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).optionalCenterCrop();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).optionalFitCenter();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).optionalFitCenter();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).optionalCenterInside();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).optionalCenterInside();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).optionalCircleCrop();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).optionalCircleCrop();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    /**
     * transformations is a varargs of a generic type, so callers get an unchecked generic array
     * creation warning, and a call with no arguments passes an empty array.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).transforms(transformations);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).transforms(transformations);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).optionalTransform(transformation);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * T links resourceClass and transformation: Class<GifDrawable> needs a
     * Transformation<GifDrawable>, so a Bitmap transformation cannot be bound to a GIF class.
     */
    @CheckResult
    public <T> ImageRequestBuilder<TranscodeType> addTransformation(@NonNull Class<T> resourceClass,
                                                                    @NonNull Transformation<T> transformation) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).addTransformation(resourceClass, transformation);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).addTransformation(resourceClass, transformation);
        }
        return this;
    }

    /**
     * Same argument rules as addTransformation; only the ImageRequestOptions method called
     * differs.
     */
    @CheckResult
    public <T> ImageRequestBuilder<TranscodeType> setTransformation(@NonNull Class<T> resourceClass,
                                                                    @NonNull Transformation<T> transformation) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).setTransformation(resourceClass, transformation);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).setTransformation(resourceClass, transformation);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).downsample(downsampleStrategy);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).downsample(downsampleStrategy);
        }
        return this;
    }

    /**
     * format is a Bitmap.CompressFormat constant such as JPEG or PNG and must not be null.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).encodeFormat(format);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).encodeFormat(format);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> retry(@IntRange(from = 0L) int maxAttempts) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).retry(maxAttempts);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).retry(maxAttempts);
        }
        return this;
    }

    /**
     * 图片质量，取值在0-100之间
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> quality(@IntRange(from = 0L, to = 100L) int quality) {
        // No clamping happens here: a computed value such as 150 reaches
        // ImageRequestOptions.quality unchanged.
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).quality(quality);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).quality(quality);
        }
        return this;
    }

    /**
     * The annotation sets no upper bound; only values below 0 fall outside it.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> frameTime(@IntRange(from = 0L) long frameTimeMicros) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).frameTime(frameTimeMicros);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).frameTime(frameTimeMicros);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> decodeFormat(@NonNull DecodeFormat format) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).decodeFormat(format);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).decodeFormat(format);
        }
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).disallowHardwareConfig();
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).disallowHardwareConfig();
        }
        return this;
    }

    /**
     * Glide's apply stores getMutableOptions().apply(options) and returns this builder, so the
     * cast holds. RequestOptions.apply returns its receiver, so requestOptions keeps its class,
     * and ImageLoader2's plain RequestOptions are merged in rather than swapped in.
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

    /**
     * Glide keeps the RequestListener set here in place of earlier ones, and null clears it.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Passing null removes any thumbnail request set before.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * errorBuilder runs as a separate request only after the primary load fails; null removes it.
     */
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (ImageRequestBuilder<TranscodeType>) super.error(errorBuilder);
    }

    @SafeVarargs
    @CheckResult
    @Override
    public final ImageRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    /**
     * Glide accepts sizeMultiplier only from 0 to 1 and throws IllegalArgumentException otherwise;
     * 0.25 requests a thumbnail a quarter of the target size.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * The model is stored and marked as set. A null model is allowed, and Glide then reports a
     * failure, showing the fallback or error drawable.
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
        // As with Bitmap, Glide skips the disk cache for a Drawable model.
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        // String models may be URLs, file paths or content URIs; Glide picks a loader by what the
        // string holds.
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
        // For byte arrays Glide also turns off disk caching and memory caching unless a caching
        // option was set earlier.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * The result of super.clone() is cast to this class.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the cast holds. The copy is separate from this
        // builder, which matters because the option setters change the builder they are called on.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

}
