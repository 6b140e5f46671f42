/*
 * Binds FastEntranceVH's views by id and routes clicks on the avatar frame, comment and post views
 * to onViewsClick. The constructor fills the holder's two view fields and keeps the three
 * clickable views. unbind then detaches their listeners and nulls everything, and it may run only
 * once.
 */
package com.calsalor.yiyoushuo.business.infoflow.dynamicTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class FastEntranceVH_ViewBinding<T extends FastEntranceVH> implements Unbinder {
  protected T target;

  /**
   * The three kept views exist only so unbind can remove their click listeners.
   */
  private View avatarView;

  private View commentView;

  private View postView;

  @UiThread
  public FastEntranceVH_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fast_entrance_avatar, "field 'mIVAvatar'", ImageView.class);
    View view;
    // One lookup serves both the mFlAvatar field and the click wiring. The description string is
    // used in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.fl_fast_entrance_avatar, "field 'mFlAvatar' and method 'onViewsClick'");
    target.mFlAvatar = Utils.castView(view, R.id.fl_fast_entrance_avatar, "field 'mFlAvatar'", FrameLayout.class);
    avatarView = view;
    // ButterKnife's debouncing listener ignores clicks that come before the main thread re-enables
    // it, so a quick double tap forwards only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fast_entrance_comment, "method 'onViewsClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fast_entrance_post, "method 'onViewsClick'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIVAvatar = null;
    target.mFlAvatar = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    postView.setOnClickListener(null);
    postView = null;

    this.target = null;
  }
}
