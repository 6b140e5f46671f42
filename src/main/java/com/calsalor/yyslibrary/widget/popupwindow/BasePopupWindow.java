/*
 * Provides an abstract bottom popup. The constructor inflates the subclass's layout, applies its
 * background and window animation, and makes the popup focusable with outside touches turned off.
 * Every show method ends in showAtLocation, which shows the popup and, when animation is on,
 * starts a DimAnimator fade of the host window; dismiss plays the reverse fade.
 */
package com.calsalor.yyslibrary.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

  private boolean animationEnabled;
  /**
   * Created only when animation is enabled and null otherwise, which is why the setters below
   * check it and show and dismiss check the flag.
   */
  private DimAnimator dimAnimator;

  protected View contentView;
  protected Context context;

  public BasePopupWindow(Context context) {
    this(context, true);
  }

  /**
   * initView runs first and calls the abstract getters, so subclass overrides execute before the
   * subclass's own fields are initialized and must not rely on them.
   */
  public BasePopupWindow(Context context, boolean animationEnabled) {
    this.context = context;
    initView();
    this.animationEnabled = animationEnabled;
    if (this.animationEnabled) {
      dimAnimator = new DefaultDimAnimator(contentView);
    }
  }

  /**
   * 显示在屏幕底部
   */
  public void show() {
    showAtGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
  }

  /**
   * 按指定位置显示
   * @param gravity 显示的位置
   */
  public void showAtGravity(int gravity) {
    showAt(gravity, 0, 0);
  }

  /**
   * 按指定位置显示
   * @param gravity 显示的位置
   * @param x x
   * @param y y
   */
  public void showAt(int gravity, int x, int y) {
    showAtLocation(contentView, gravity, x, y);
  }

  @Override public void dismiss() {
    super.dismiss();
    if (animationEnabled) {
      // 设置窗口关闭后的渐变动画
      dimAnimator.createRestoreAnimator().start();
    }
  }

  protected void setDimAlpha(int alpha) {
    if (dimAnimator != null) {
      dimAnimator.setTargetAlpha(alpha);
    }
  }

  protected void setAnimationDuration(int duration) {
    if (dimAnimator != null) {
      dimAnimator.setDuration(duration);
    }
  }

  /**
   * 获取布局{@link LayoutRes}
   *
   * @return 布局id
   */
  @LayoutRes
  public abstract int getLayoutResId();

  /**
   * 获取窗口显示动画
   *
   * @return 动画样式
   */
  @Override
  @StyleRes
  public abstract int getAnimationStyle();

  /**
   * 获取背景，为 null 时使用透明背景
   * @return {@link Drawable}
   */
  public abstract Drawable getBackgroundDrawable();

  /**
   * Makes the popup full width and as tall as its content, and inflates the layout with no parent.
   * When getBackgroundDrawable returns null, it falls back to a ColorDrawable whose color has a
   * zero alpha byte, so nothing is drawn.
   */
  private void initView() {
    // 设置 PopupWindow 的大小
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    // 拿到界面
    contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
    setContentView(contentView);

    // 为 PopupWindow 设置背景
    setBackgroundDrawable(getBackgroundDrawable() == null
        ? new ColorDrawable(0XFFFFFF) : getBackgroundDrawable());
    // 设置动画
    setAnimationStyle(getAnimationStyle());
    // 外部不可触摸
    setOutsideTouchable(false);
    // 设置可获取焦点
    setFocusable(true);
  }

  /**
   * The parent argument is not used and contentView is passed in its place. Because show and
   * showAt both route here, the dim fade starts on every show.
   */
  @Override public void showAtLocation(View parent, int gravity, int x, int y) {
    super.showAtLocation(contentView, gravity, x, y);
    if (animationEnabled) {
      // 设置窗口显示的渐变动画
      dimAnimator.createDimAnimator().start();
    }
  }

  /**
   * 默认渐变动画
   */
  private class DefaultDimAnimator extends DimAnimator {

    protected DefaultDimAnimator(View view) {
      super(view);
    }

    /**
     * Default dim: window alpha goes from 1 to 0.4 over 300 ms on show and back again on dismiss.
     */
    @Override protected float getTargetAlpha() {
      return 0.4f;
    }

    @Override protected int getDuration() {
      return 300;
    }
  }
}
