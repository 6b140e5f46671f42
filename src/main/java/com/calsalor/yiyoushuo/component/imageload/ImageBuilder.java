/*
 * Fluent image-load options object made through of(url). The constructor presets the same grey
 * drawable for placeholder and error, the source type used by useCenterCrop, and cross-fade. Each
 * setter overwrites one field and returns the same instance, so calls chain. The resource-id
 * setters resolve their drawable at once through AppResources. build() returns the builder itself,
 * so the loader reads this same mutable object.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calsalor.yiyoushuo.util.AppResources;

public class ImageBuilder extends ImageOptionsBuilder<ImageBuilder> {
  /**
   * Created once and assigned to every builder that keeps the defaults, so those builders share
   * this one ColorDrawable instance.
   */
  private static final Drawable DEFAULT_PLACEHOLDER = new ColorDrawable(Color.parseColor("#eeeeee"));
  private Drawable placeholder;
  private Drawable errorDrawable;

  /**
   * Private, so instances come only from of(). Later chained calls override these presets; for
   * example, useFitCenter() replaces the value 1 written here by useCenterCrop().
   */
  private ImageBuilder(String url) {
    super(url);
    setPlaceholder(DEFAULT_PLACEHOLDER);
    setErrorDrawable(DEFAULT_PLACEHOLDER);
    useCenterCrop();
    enableCrossFade();
  }

  public static ImageBuilder of(String url) {
    return new ImageBuilder(url);
  }

  public Drawable getPlaceholder() {
    return placeholder;
  }

  public Drawable getErrorDrawable() {
    return errorDrawable;
  }

  public ImageBuilder setPlaceholderRes(@DrawableRes int placeholderRes) {
    return setPlaceholder(AppResources.getDrawable(placeholderRes));
  }

  public ImageBuilder setPlaceholder(Drawable placeholder) {
    this.placeholder = placeholder;
    return this;
  }

  public ImageBuilder setErrorRes(@DrawableRes int errorRes) {
    return setErrorDrawable(AppResources.getDrawable(errorRes));
  }

  public ImageBuilder setErrorDrawable(Drawable error) {
    this.errorDrawable = error;
    return this;
  }

  public ImageBuilder useCenterCrop() {
    this.sourceType = 1;
    return this;
  }

  public ImageBuilder useFitCenter() {
    this.sourceType = 2;
    return this;
  }

  public ImageBuilder useCircleCrop() {
    this.sourceType = 3;
    return this;
  }

  /**
   * These aliases only forward to inherited builder methods. The three rounded variants behave
   * exactly like calling defaultRoundedCorners() directly.
   */
  public ImageBuilder asCircle() {
    return circleCrop();
  }

  public ImageBuilder asRoundCorner() {
    return defaultRoundedCorners();
  }

  public ImageBuilder roundCorner() {
    return defaultRoundedCorners();
  }

  public ImageBuilder rounded() {
    return defaultRoundedCorners();
  }

  public ImageBuilder cornerRadius(int radius) {
    return roundedCorners(radius);
  }

  /**
   * No copy is made, so setter calls made later on the same reference still change what a loader
   * reads.
   */
  public ImageBuilder build() {
    return this;
  }

  /**
   * Fixed no matter which options are set; this class has no setter for it.
   */
  public DiskCacheStrategy getDiskCacheStrategy() {
    return DiskCacheStrategy.AUTOMATIC;
  }

  /**
   * Source type 2 (fromResource) loads the resource id kept in sourceId.
   */
  public boolean isResource() {
    return sourceType == 2;
  }

  public int getResource() {
    return sourceId;
  }

}
