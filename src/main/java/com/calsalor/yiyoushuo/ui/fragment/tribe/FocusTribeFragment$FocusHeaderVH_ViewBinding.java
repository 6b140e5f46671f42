/*
 * Binds FocusTribeFragment's header holder to its row view: the constructor finds the icon image
 * and description text by id and stores them in the holder, and unbind clears them again. Each
 * instance can be unbound only once, and a second call throws.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class FocusTribeFragment$FocusHeaderVH_ViewBinding<T extends FocusTribeFragment.FocusHeaderVH> implements Unbinder {
  protected T target;

  @UiThread
  public FocusTribeFragment$FocusHeaderVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvDesc = null;

    this.target = null;
  }
}
