/*
 * Extends Glide's RequestOptions so every option setter returns ImageRequestOptions instead of the
 * base type, which keeps chained calls typed. Instance methods delegate to the superclass and cast
 * its result. The casts hold because the superclass setters return the same object or a clone of
 * it. Static factories ending in Of start from a fresh instance on each call. The get…Options
 * methods build one locked instance on first use and hand that same object to every caller
 * afterwards.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * These shared instances are created lazily and locked after construction. Callers must copy()
     * one before changing it, since a setter on a locked instance throws IllegalStateException.
     */
    private static ImageRequestOptions centerInsideOptions;

    private static ImageRequestOptions centerCropOptions;

    private static ImageRequestOptions fitCenterOptions;

    private static ImageRequestOptions circleCropOptions;

    private static ImageRequestOptions dontAnimateOptions;

    private static ImageRequestOptions noTransformOptions;

    @CheckResult
    public static ImageRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Each factory creates a new unlocked instance that can be modified freely. Glide rejects
        // a sizeMultiplier outside 0 to 1; for example, 0.5 loads at half the target width and
        // height.
        return new ImageRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    public static ImageRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return new ImageRequestOptions().diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    public static ImageRequestOptions priorityOf(@NonNull Priority priority) {
        return new ImageRequestOptions().priority(priority);
    }

    @CheckResult
    public static ImageRequestOptions placeholderOf(@Nullable Drawable placeholder) {
        return new ImageRequestOptions().placeholder(placeholder);
    }

    @CheckResult
    public static ImageRequestOptions placeholderResOf(@DrawableRes int resourceId) {
        return new ImageRequestOptions().placeholderRes(resourceId);
    }

    @CheckResult
    public static ImageRequestOptions fallbackOf(@Nullable Drawable fallbackDrawable) {
        return new ImageRequestOptions().fallback(fallbackDrawable);
    }

    @CheckResult
    public static ImageRequestOptions fallbackResOf(@DrawableRes int fallbackId) {
        return new ImageRequestOptions().fallbackRes(fallbackId);
    }

    @CheckResult
    public static ImageRequestOptions useUnlimitedPoolOf(boolean useUnlimitedPool) {
        return new ImageRequestOptions().useUnlimitedPool(useUnlimitedPool);
    }

    @CheckResult
    public static ImageRequestOptions overrideSizeOf(@IntRange(from = 0) int width,
                                           @IntRange(from = 0) int height) {
        return new ImageRequestOptions().overrideSize(width, height);
    }

    @CheckResult
    public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        return new ImageRequestOptions().timeout(timeout);
    }

    @CheckResult
    public static ImageRequestOptions signatureOf(@NonNull Key signature) {
        return new ImageRequestOptions().signature(signature);
    }

    @CheckResult
    public static ImageRequestOptions getCenterInsideOptions() {
        // The first call builds and locks the instance, and later calls return that same object.
        if (centerInsideOptions == null) {
            centerInsideOptions = new ImageRequestOptions()
                    .centerInside()
                    .lock();
        }
        return centerInsideOptions;
    }

    @CheckResult
    public static ImageRequestOptions getCenterCropOptions() {
        if (centerCropOptions == null) {
            // Uses optionalCenterCrop rather than centerCrop, so resources without a registered
            // center-crop transformation load untransformed instead of failing.
            centerCropOptions = new ImageRequestOptions()
                    .optionalCenterCrop()
                    .lock();
        }
        return centerCropOptions;
    }

    @CheckResult
    public static ImageRequestOptions getFitCenterOptions() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageRequestOptions()
                    .fitCenter()
                    .lock();
        }
        return fitCenterOptions;
    }

    @CheckResult
    public static ImageRequestOptions getCircleCropOptions() {
        if (circleCropOptions == null) {
            // Uses the required circleCrop, unlike the optional variant used for the shared
            // center-crop instance.
            circleCropOptions =
                    new ImageRequestOptions().circleCrop().lock();
        }
        return circleCropOptions;
    }

    @CheckResult
    public static ImageRequestOptions transformOf(@NonNull Transformation<Bitmap> transformation) {
        // The transformation is required, so a resource type it cannot be applied to makes the
        // load fail.
        return new ImageRequestOptions().transform(transformation);
    }

    @CheckResult
    public static ImageRequestOptions getDontAnimateOptions() {
        if (dontAnimateOptions == null) {
            // Disables the transition animation, such as a cross-fade, for every request that uses
            // this shared instance.
            dontAnimateOptions = new ImageRequestOptions().dontAnimate().lock();
        }
        return dontAnimateOptions;
    }

    @CheckResult
    public static <T> ImageRequestOptions setOptionOf(@NonNull Option<T> option, @NonNull T value) {
        return new ImageRequestOptions().setOption(option, value);
    }

    @CheckResult
    public static ImageRequestOptions resourceClassOf(@NonNull Class<?> resourceClass) {
        return new ImageRequestOptions().resourceClass(resourceClass);
    }

    @CheckResult
    public static ImageRequestOptions decodeFormatOf(@NonNull DecodeFormat format) {
        // Sets the decode format per request, overriding the RGB_565 preference set as Glide's
        // default in CustomGlideModule.
        return new ImageRequestOptions().decodeFormat(format);
    }

    @CheckResult
    public static ImageRequestOptions frameTimeOf(@IntRange(from = 0) long frameTimeMicros) {
        // The time is in microseconds and selects which video frame is decoded.
        return new ImageRequestOptions().frameTime(frameTimeMicros);
    }

    @CheckResult
    public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new ImageRequestOptions().downsample(strategy);
    }

    @CheckResult
    public static ImageRequestOptions retryOf(@IntRange(from = 0) int maxRetries) {
        return new ImageRequestOptions().retry(maxRetries);
    }

    @CheckResult
    public static ImageRequestOptions qualityOf(@IntRange(from = 0, to = 100) int value) {
        return new ImageRequestOptions().quality(value);
    }

    @CheckResult
    public static ImageRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new ImageRequestOptions().encodeFormat(format);
    }

    @CheckResult
    public static ImageRequestOptions getNoTransformOptions() {
        if (noTransformOptions == null) {
            // noTransform and dontTransform both reach the same superclass call.
            noTransformOptions = new ImageRequestOptions().noTransform().lock();
        }
        return noTransformOptions;
    }

    @CheckResult
    public final ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Many setters call overloaded RequestOptions methods, and Java picks the overload by the
     * argument's declared type. Changing a parameter type, for example long to int in frameTime, silently calls a
     * different method.
     */
    @CheckResult
    public final ImageRequestOptions diskCacheable(boolean diskCacheable) {
        // true maps to DiskCacheStrategy.AUTOMATIC and false to NONE. This method cannot select
        // ALL, DATA or RESOURCE; diskCacheStrategy covers those.
        return (ImageRequestOptions) super.diskCacheStrategy(
                diskCacheable ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
    }

    @CheckResult
    public final ImageRequestOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        // When true, the request is served from memory or disk cache only and fails instead of
        // fetching the source.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(onlyFromCache);
    }

    @CheckResult
    public final ImageRequestOptions skipMemoryCache(boolean skip) {
        // Skips only the memory cache; the disk cache still follows the disk cache strategy.
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    public final ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    public final ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @CheckResult
    public final ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    public final ImageRequestOptions placeholderRes(@DrawableRes int res) {
        // Goes to the int overload of placeholder, which resolves the resource id when the load
        // starts.
        return (ImageRequestOptions) super.placeholder(res);
    }

    @CheckResult
    public final ImageRequestOptions fallback(@Nullable Drawable drawable) {
        // Glide shows the fallback when the model is null. If no fallback is set, it uses the
        // error drawable instead.
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    public final ImageRequestOptions fallbackRes(@DrawableRes int res) {
        return (ImageRequestOptions) super.fallback(res);
    }

    @CheckResult
    public final ImageRequestOptions error(@Nullable Drawable drawable) {
        // Shown when the load fails.
        return (ImageRequestOptions) super.error(drawable);
    }

    @CheckResult
    public final ImageRequestOptions errorRes(@DrawableRes int res) {
        return (ImageRequestOptions) super.error(res);
    }

    @CheckResult
    public final ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        // The theme is used when resolving the placeholder, error and fallback resource ids.
        return (ImageRequestOptions) super.theme(theme);
    }

    @CheckResult
    public final ImageRequestOptions useUnlimitedPool(boolean flag) {
        // Routes source fetches to Glide's unlimited source executor instead of its bounded pool.
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    public final ImageRequestOptions overrideSize(int width, int height) {
        // Fixes the target size in pixels instead of using the view's measured size.
        return (ImageRequestOptions) super.override(width, height);
    }

    @CheckResult
    public final ImageRequestOptions timeout(int timeout) {
        return (ImageRequestOptions) super.timeout(timeout);
    }

    @CheckResult
    public final ImageRequestOptions signature(@NonNull Key signature) {
        // The key becomes part of the cache key, so switching to a new signature makes earlier
        // cached results miss.
        return (ImageRequestOptions) super.signature(signature);
    }

    @CheckResult
    public final ImageRequestOptions copy() {
        // The clone starts unlocked, which is how a copy of a shared locked instance can be
        // changed.
        return (ImageRequestOptions) super.clone();
    }

    @CheckResult
    public final <T> ImageRequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
        // Stores a typed value that decoders or loaders read by looking up the same Option
        // instance.
        return (ImageRequestOptions) super.set(option, value);
    }

    @CheckResult
    public final ImageRequestOptions resourceClass(@NonNull Class<?> resourceClass) {
        // Sets the resource class the request decodes to, through the superclass decode method.
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    public final ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @CheckResult
    public final ImageRequestOptions quality(@IntRange(from = 0, to = 100) int value) {
        // Quality from 0 to 100 applies when transformed bitmaps are encoded for the disk cache,
        // using the format chosen by encodeFormat.
        return (ImageRequestOptions) super.encodeQuality(value);
    }

    @CheckResult
    public final ImageRequestOptions frameTime(@IntRange(from = 0) long frameTime) {
        return (ImageRequestOptions) super.frame(frameTime);
    }

    @CheckResult
    public final ImageRequestOptions decodeFormat(@NonNull DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @CheckResult
    public final ImageRequestOptions disallowHardwareConfig() {
        // Keeps Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn by
        // software.
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    public final ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @CheckResult
    public final ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Controls how the source is scaled down while it is decoded, before any transformation
        // runs.
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    public final ImageRequestOptions retry(@IntRange(from = 0) int maxRetries) {
        return (ImageRequestOptions) super.timeout(maxRetries);
    }

    @CheckResult
    public final ImageRequestOptions dontTransform() {
        // Clears all transformations, including any default one, so the decoded image is shown as
        // it is.
        return (ImageRequestOptions) super.dontTransform();
    }

    @CheckResult
    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @CheckResult
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @CheckResult
    public final ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @CheckResult
    public final ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    /**
     * Optional variants skip resource types that have no matching transformation, while the
     * non-optional ones above make such loads fail.
     */
    @CheckResult
    public final ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    public final ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    public final ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @SafeVarargs
    public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Combines the transformations and applies them in the given order, for example CenterCrop
        // then RoundedCorners as ImageOptionsBuilder produces them.
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    public final ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    public final <T> ImageRequestOptions addTransformation(@NonNull Class<T> resourceClass,
                                                 @NonNull Transformation<T> transformation) {
        // Applies the transformation optionally and only for the given resource class, so other
        // resource types are skipped rather than failing.
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    public final <T> ImageRequestOptions setTransformation(@NonNull Class<T> resourceClass,
                                                 @NonNull Transformation<T> transformation) {
        // Sets a required transformation for the given class, whereas addTransformation sets an
        // optional one.
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    public final ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    public final ImageRequestOptions noTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @CheckResult
    public final ImageRequestOptions apply(@NonNull RequestOptions options) {
        // Copies the values set on options over this one, and fields that options leaves unset
        // keep their current values.
        return (ImageRequestOptions) super.apply(options);
    }

    public final ImageRequestOptions autoClone() {
        // Locks the instance, and afterwards each setter works on a clone instead of throwing,
        // leaving this object untouched.
        return (ImageRequestOptions) super.autoClone();
    }

    public final ImageRequestOptions lock() {
        // Freezes the instance, and later setters throw unless autoClone was used.
        return (ImageRequestOptions) super.lock();
    }
}
