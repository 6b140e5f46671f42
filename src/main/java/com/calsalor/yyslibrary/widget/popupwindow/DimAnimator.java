/*
 * Fades the alpha of the Activity window that hosts a given view. One animator runs from 1 down to
 * a target alpha and another runs back up to 1. The target alpha and duration are read once from
 * the abstract getters in the constructor. The setters can overwrite them later, which affects
 * only animators created afterwards.
 */
package com.calsalor.yyslibrary.widget.popupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class DimAnimator {
  private float targetAlpha;
  private long duration;
  private View anchorView;

  protected DimAnimator(View view) {
    this.anchorView = view;
    this.targetAlpha = getTargetAlpha();
    this.duration = getDuration();
  }

  protected ValueAnimator createDimAnimator() {
    ValueAnimator animator = ValueAnimator.ofFloat(1, targetAlpha);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        setWindowAlpha((Float) animation.getAnimatedValue());
      }
    });
    animator.setDuration(duration);
    return animator;
  }

  protected ValueAnimator createRestoreAnimator() {
    ValueAnimator animator = ValueAnimator.ofFloat(targetAlpha, 1);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        setWindowAlpha((Float) animation.getAnimatedValue());
      }
    });
    animator.setDuration(duration);
    return animator;
  }

  private void setWindowAlpha(float alpha) {
    // The view's context must be an Activity, otherwise the cast fails. Writing lp.alpha and
    // reapplying the attributes makes the whole window translucent.
    Window window = ((Activity) anchorView.getContext()).getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.alpha = alpha;
    window.setAttributes(lp);
  }

  protected void setTargetAlpha(float targetAlpha) {
    this.targetAlpha = targetAlpha;
  }

  protected void setDuration(int duration) {
    this.duration = duration;
  }

  protected abstract float getTargetAlpha();

  protected abstract int getDuration();
}
