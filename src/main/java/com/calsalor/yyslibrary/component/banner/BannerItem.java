/*
 * One banner page: a full-size, center-cropped image that can be parked one screen width to the
 * right and slid back into place. setData loads the picture and places it either offset, for the
 * current item, or at rest. startSlide then animates the offset down to zero and reports progress
 * from 0 to 1, and the end, to an AnimationListener. That listener stays attached until the item
 * is set to a non-current state.
 */
package com.calsalor.yyslibrary.component.banner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calsalor.yyslibrary.domain.banner.BannerData;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;

public class BannerItem extends FrameLayout {

  private static final int SLIDE_DURATION = 1000;

  private Context context;

  private BannerData data;

  protected int screenWidth;
  private ImageView imageView;
  private ImageLoader2 imageLoader;

  private AnimationListener animationListener;

  private ValueAnimator translateAnimator;

  public BannerItem(@NonNull Context context) {
    this(context, null);
    this.context = context;
  }

  public BannerItem(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    this.context = context;
  }

  public BannerItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    screenWidth = ScreenUtils.getScreenWidth(context);
    imageView = new ImageView(context);
    addView(imageView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
  }

  public void setImageLoader(ImageLoader2 loader) {
    imageLoader = loader;
  }

  /**
   * Created lazily on the first slide, so cancelAnimation and reset do nothing while it is still
   * null.
   */
  private ValueAnimator getValueAnimator() {
    if (translateAnimator == null) {
      translateAnimator = new ValueAnimator();
      translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
          float value = (float) valueAnimator.getAnimatedValue();
          // Converts the offset to progress: on a screen 1080 wide, a value of 540 gives 0.5 and
          // the final value 0 gives 1.
          float percent = 1 - value / screenWidth;
          imageView.setTranslationX(value);
          if (animationListener != null) {
            animationListener.onAnimationProgress(percent);
            // The end is signalled only when the animator reaches exactly 0, which is the only
            // value giving a percent of exactly 1.
            if (percent == 1f) {
              animationListener.onAnimationEnd();
            }
          }
        }
      });
    }
    return translateAnimator;
  }

  public void setData(BannerData data) {
    setData(data, false);
  }

  public void setData(BannerData data, boolean isCrurrent) {
    // Reloads the image only for the first data, or for a different object whose non-empty picture
    // differs from the current one; otherwise the shown image is kept.
    if (this.data == null ||
        (this.data != data && !StringUtils.isEmpty(data.getPic()) && !data.getPic().equals(this.data.getPic()))) {
      this.data = data;
      if (imageLoader != null) {
        imageLoader.loadBanner(data.getPic(), imageView);
      } else {
        // fallback
        Glide.with(context).load(data.getPic()).into(imageView);
      }
    }
    // A current item is parked one screen width to the right, ready for startSlide; any other item
    // sits at 0.
    imageView.setTranslationX(isCrurrent ? screenWidth : 0);
    if (!isCrurrent) {
      reset();
      if (animationListener != null) {
        // With no animator yet, reset did not call onAnimationEnd, so the listener is told here
        // before it is dropped.
        if (translateAnimator == null) {
          animationListener.onAnimationEnd();
        }
        animationListener = null;
      }
    }
  }

  public void startSlide(AnimationListener listener) {
    if (translateAnimator != null) {
      getValueAnimator().cancel();
    }
    animationListener = listener;
    if (imageView.getTranslationX() > 0) {
      // 根据距离控制动效时间长度
      int duration = (int) (SLIDE_DURATION * imageView.getTranslationX() / screenWidth);
      getValueAnimator().setDuration(duration).setFloatValues(imageView.getTranslationX(), 0);
      getValueAnimator().start();
    }
  }

  public void cancelAnimation() {
    if (translateAnimator != null) {
      getValueAnimator().cancel();
    }
  }

  public void reset() {
    if (translateAnimator != null) {
      translateAnimator.cancel();
      imageView.setTranslationX(0);
      if (animationListener != null) {
        animationListener.onAnimationEnd();
      }
    }
  }

  public interface AnimationListener {

    void onAnimationProgress(float progress);

    void onAnimationEnd();

  }

}
