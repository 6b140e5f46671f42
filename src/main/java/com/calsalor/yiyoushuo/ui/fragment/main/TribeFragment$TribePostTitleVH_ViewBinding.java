/*
 * Binds the single order RadioGroup of the post-title holder by id and releases it in unbind; a
 * second unbind throws because the target is already null.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class TribeFragment$TribePostTitleVH_ViewBinding<T extends TribeFragment.TribePostTitleVH> implements Unbinder {
  protected T target;

  @UiThread
  public TribeFragment$TribePostTitleVH_ViewBinding(T target, View source) {
    this.target = target;

    // The holder attaches its checked-change listener to this group right after binding, so this
    // lookup must succeed first.
    target.mRgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'mRgOrder'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRgOrder = null;

    this.target = null;
  }
}
