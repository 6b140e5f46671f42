/*
 * Collects how one image should be loaded: its address, whether it comes from a URL or a local id,
 * a crop mode and a cross-fade flag. It turns these into an OssImageRequest model and a bitmap
 * transformation array for Glide. Setters return the type parameter T, so chained calls on a
 * subclass keep the subclass methods available. The source type drives both outputs: buildRequest
 * picks the request factory from it, and buildTransformations ignores the crop mode while it is 0.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.security.MessageDigest;

/**
 * 图片加载参数：图片地址、来源类型及变换方式。
 */
public class ImageOptionsBuilder<T extends ImageOptionsBuilder> {

    /**
     * Private codes stored in transformType. Any other value falls through to a single center crop
     * in buildTransformations.
     */
    private static final int MODE_CIRCLE = 17;
    private static final int MODE_ROUNDED = 18;
    private static final int MODE_CENTER_CROP = 19;
    protected int sourceType;
    protected int sourceId;
    private String url;
    private boolean crossFade;

    private int transformType;
    private int cornerRadius;

    protected ImageOptionsBuilder(String url) {
        // Strings that are neither file nor http URLs are treated as server paths and expanded
        // through ApiEndpoints.rawUrl. Full URLs are stored unchanged.
        if (StringUtils.isFileUrl(url) || StringUtils.isHttpUrl(url)) {
            this.url = url;
        } else {
            this.url = ApiEndpoints.rawUrl(url);
        }
        // Defaults are center crop, URL source and no cross-fade, so create(url) alone yields a
        // complete set of options.
        this.centerCrop();
        this.fromUrl();
        this.disableCrossFade();
    }

    public static ImageOptionsBuilder create(String url) {
        return new ImageOptionsBuilder(url);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only http URLs count as remote, so a file URL returns false.
     */
    public boolean isRemote() {
        return StringUtils.isHttpUrl(url);
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public OssImageRequest buildRequest() {
        OssImageRequest ossImageRequest;
        // Source type 0 uses the original-size request, and 3 and 2 each pick their own factory.
        // Any other value, including ones no setter produces, falls through to ofBoth.
        if (sourceType == 0) {
            ossImageRequest = OssImageRequest.ofOriginal(url);
        } else if (sourceType == 3) {
            ossImageRequest = OssImageRequest.ofHeight(url);
        } else if (sourceType == 2) {
            ossImageRequest = OssImageRequest.ofWidth(url);
        } else {
            ossImageRequest = OssImageRequest.ofBoth(url);
        }
        ossImageRequest.setFormatJpg(crossFade);
        return ossImageRequest;
    }

    /**
     * 根据参数构建变换数组
     */
    public Transformation<Bitmap>[] buildTransformations() {
        // For URL sources the crop mode is ignored. A single pass-through transformation returns
        // the bitmap untouched and adds nothing to the disk cache key, so circleCrop or
        // roundedCorners only take effect after fromResource or fromDrawable.
        if (sourceType == 0) {
            return new BitmapTransformation[]{new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return toTransform;
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                }
            }};
        }
        if (transformType == MODE_CIRCLE) {
            // Center crop runs first, so the circle or rounded mask is cut from an image that
            // already fills the target size.
            return new BitmapTransformation[]{new CenterCrop(), new CircleCrop()};
        } else if (transformType == MODE_ROUNDED) {
            return new BitmapTransformation[]{new CenterCrop(), new RoundedCorners(cornerRadius)};
        } else {
            return new BitmapTransformation[]{new CenterCrop()};
        }
    }

    public T centerCrop() {
        this.transformType = MODE_CENTER_CROP;
        // This is an unchecked cast. It is correct only when T matches the runtime class, as with
        // a subclass that names itself as T or the raw type returned by create.
        return (T) this;
    }

    public T circleCrop() {
        this.transformType = MODE_CIRCLE;
        return (T) this;
    }

    /**
     * 圆角
     */
    public T roundedCorners(int radius) {
        this.cornerRadius = radius;
        this.transformType = MODE_ROUNDED;
        return (T) this;
    }

    /**
     * 圆角
     */
    public T defaultRoundedCorners() {
        // The corner radius is 12 dp converted by ScreenUtils.dp2px and then passed to
        // RoundedCorners as the radius.
        this.cornerRadius = ScreenUtils.dp2px(12.0F);
        this.transformType = MODE_ROUNDED;
        return (T) this;
    }

    /**
     * Resource and drawable sources keep their id in sourceId, while the url field still holds the
     * value given to the constructor.
     */
    public T fromResource(int resourceId) {
        this.sourceType = 2;
        this.sourceId = resourceId;
        return (T) this;
    }

    public T fromDrawable(int drawableId) {
        this.sourceType = 3;
        this.sourceId = drawableId;
        return (T) this;
    }

    public T fromUrl() {
        this.sourceType = 0;
        return (T) this;
    }

    public T enableCrossFade() {
        this.crossFade = true;
        return (T) this;
    }

    public T disableCrossFade() {
        this.crossFade = false;
        return (T) this;
    }
}
