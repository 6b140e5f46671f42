/*
 * Adapts one ImageLoader2 to three loader interfaces. Each load method starts from ImageBuilder.of
 * with the given address, adds a few options (corner radius, circle crop, placeholder and error
 * drawable, or the raw gif settings) and hands the builder and the view to loader.display. Most
 * variants forward to load or loadWithPlaceholder, so their images come out identical. Instances
 * come only from the two with factories, which pick the fragment or context the loads follow.
 */
package com.calsalor.yiyoushuo.app.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.component.imageload.GlideHelper;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yyslibrary.image.ImageDisplayer;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 页面使用的图片加载器。每个地址都交给ImageLoader2按ImageBuilder显示：默认按控件尺寸向媒体服务器请求缩放图并居中裁剪，
 * 失败时显示占位图。带radius参数的方法以该像素值做圆角。
 */
public class ImageLoader implements com.calsalor.yyslibrary.image.ImageLoader2,
        com.calsalor.yyslibrary.image.ImageLoader, ImageDisplayer {

    /**
     * Bound to the fragment or context given to with; every display call on this instance goes
     * through it.
     */
    private final ImageLoader2 loader;

    private ImageLoader(ImageLoader2 loader) {
        this.loader = loader;
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(ImageLoader2.with(fragment));
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(ImageLoader2.with(context));
    }

    @Override
    public void clear(ImageView imageView) {
        // The Glide handle is looked up from the view itself rather than taken from loader, so
        // clearing needs only the view.
        GlideHelper.with(imageView).clear(imageView);
    }

    @Override
    public void load(String url, ImageView imageView) {
        // Only the builder's defaults apply here; the unstyled variants (thumbnail, center crop,
        // blur, banner, the QMUI rounded view) all end up in this call.
        loader.display(ImageBuilder.of(url), imageView);
    }

    public void load(String url, ImageView imageView, int radius) {
        // The radius is in pixels, so 8 gives 8-pixel corners on the cropped image.
        loader.display(ImageBuilder.of(url).roundedCorners(radius), imageView);
    }

    public void displayRounded(String url, ImageView imageView, int radius) {
        load(url, imageView, radius);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    public void loadAvatar(String url, ImageView imageView) {
        loadCircle(url, imageView);
    }

    /**
     * Every caller passes a corner radius in pixels as the third argument.
     */
    @Override
    public void loadWithResId(String url, ImageView imageView, int radius) {
        load(url, imageView, radius);
    }

    @Override
    public void loadWithPlaceholder(String url, ImageView imageView, Drawable holder) {
        // withHolder makes the one drawable serve both while loading and on failure.
        loader.display(withHolder(ImageBuilder.of(url), holder), imageView);
    }

    public void loadWithDefault(String url, ImageView imageView, Drawable holder) {
        loadWithPlaceholder(url, imageView, holder);
    }

    /**
     * QMUIRadiusImageView draws its own corners, so the image is only cropped to fill it.
     */
    @Override
    public void loadRounded(String url, QMUIRadiusImageView imageView) {
        load(url, imageView);
    }

    @Override
    public void loadRoundedWithPlaceholder(String url, QMUIRadiusImageView imageView, Drawable holder) {
        loadWithPlaceholder(url, imageView, holder);
    }

    @Override
    public void loadCircle(String url, ImageView imageView) {
        loader.display(ImageBuilder.of(url).circleCrop(), imageView);
    }

    @Override
    public void loadCircleWithPlaceholder(String url, ImageView imageView, Drawable holder) {
        // Same as loadCircle, with holder shown while loading and on failure.
        loader.display(withHolder(ImageBuilder.of(url).circleCrop(), holder), imageView);
    }

    @Override
    public void loadCenterCrop(String url, ImageView imageView) {
        load(url, imageView);
    }

    @Override
    public void loadCenterCropWithPlaceholder(String url, ImageView imageView, Drawable holder) {
        loadWithPlaceholder(url, imageView, holder);
    }

    /**
     * The media host already scales each image down to the size of its view.
     */
    @Override
    public void loadThumbnail(String url, ImageView imageView) {
        load(url, imageView);
    }

    @Override
    public void loadThumbnailWithPlaceholder(String url, ImageView imageView, Drawable holder) {
        loadWithPlaceholder(url, imageView, holder);
    }

    /**
     * The original file is fetched, unscaled and not converted to jpg, so it keeps its frames.
     */
    @Override
    public void loadGif(String path, ImageView imageView) {
        loader.display(ImageBuilder.of(path).fromUrl().disableCrossFade(), imageView);
    }

    /**
     * Callers show covers, avatars, icons and post images this way, so it is the plain load.
     */
    @Override
    public void loadBlur(String url, ImageView imageView) {
        load(url, imageView);
    }

    @Override
    public void loadBanner(String path, ImageView currentImgView) {
        load(path, currentImgView);
    }

    private static ImageBuilder withHolder(ImageBuilder builder, Drawable holder) {
        // Because the same drawable is both placeholder and error, a failed load leaves the view
        // looking as it did while loading.
        return builder.setPlaceholder(holder).setErrorDrawable(holder);
    }
}
