/*
 * Looks up the wrapping tag layout by id and assigns it to a StrategyTagsVH; unbind clears that
 * field and the target, and throws on a repeated call.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.AutoNextLineLayout;
import com.ixingfei.helper.ftxd.R;

public class StrategyTagsVH_ViewBinding<T extends StrategyTagsVH> implements Unbinder {
  protected T target;

  @UiThread
  public StrategyTagsVH_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not an AutoNextLineLayout.
    target.mAutoLayoutPost = Utils.findRequiredViewAsType(source, R.id.auto_layout_hot_post, "field 'mAutoLayoutPost'", AutoNextLineLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoLayoutPost = null;

    this.target = null;
  }
}
