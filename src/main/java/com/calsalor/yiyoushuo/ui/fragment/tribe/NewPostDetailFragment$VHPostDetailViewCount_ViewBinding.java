/*
 * Binds the view-count row of a VHPostDetailViewCount: the constructor stores the tv_view_count
 * text view in the holder, throwing if it is missing or not a TextView, and unbind nulls it and
 * the target, so a second unbind call throws.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class NewPostDetailFragment$VHPostDetailViewCount_ViewBinding<T extends NewPostDetailFragment.VHPostDetailViewCount>
    implements Unbinder {
  protected T target;

  @UiThread
  public NewPostDetailFragment$VHPostDetailViewCount_ViewBinding(T target, View source) {
    this.target = target;

    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvViewCount = null;

    this.target = null;
  }
}
