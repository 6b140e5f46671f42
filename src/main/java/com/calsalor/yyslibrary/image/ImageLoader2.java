/*
 * Image-loading contract that banner views accept as a pluggable loader; BannerItem calls
 * loadBanner and falls back to Glide when no loader is set. Besides the loading variants, it
 * defines a Callback for load events and SimpleCallback, whose empty bodies let a caller override
 * only what it needs.
 */
package com.calsalor.yyslibrary.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

@Deprecated
public interface ImageLoader2 {

  void clear(ImageView imageView);

  void load(String url, ImageView imageView);

  void loadImage(String url, ImageView imageView);

  void loadWithResId(String url, ImageView imageView, int defaultId);

  void loadWithPlaceholder(String url, ImageView imageView, Drawable holder);

  void loadRounded(String url, QMUIRadiusImageView imageView);

  void loadRoundedWithPlaceholder(String url, QMUIRadiusImageView imageView, Drawable holder);

  void loadCircle(String url, ImageView imageView);

  void loadCircleWithPlaceholder(String url, ImageView imageView, Drawable holder);

  void loadCenterCrop(String url, ImageView imageView);

  void loadCenterCropWithPlaceholder(String url, ImageView imageView, Drawable holder);

  void loadThumbnail(String url, ImageView imageView);

  void loadThumbnailWithPlaceholder(String url, ImageView imageView, Drawable holder);

  void loadGif(String path, ImageView imageView);

  void loadBlur(String url, ImageView imageView);

  /**
   * Called by BannerItem.setData with the banner's picture address and its image view.
   */
  void loadBanner(String path, ImageView currentImgView);

  public abstract class SimpleCallback implements  Callback {

      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(String url, Bitmap bitmap) {
      }

      @Override
      public void onFailure(String url, Exception exception) {
      }

      @Override
      public void onComplete() {
      }

  }

  public interface Callback {

    void onStart();

    void onSuccess(String url, Bitmap bitmap);

    void onFailure(String url, Exception exception);

    void onComplete();

  }

}
