/*
 * Binds the tv_header TextView of a WonderfulCommentVH row, the same id NewCommentCountVH uses but
 * looked up in this row's own view. unbind clears it and then the target, so a second unbind
 * throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class PicInfoFragment$WonderfulCommentVH_ViewBinding<T extends PicInfoFragment.WonderfulCommentVH>
    implements Unbinder {
  protected T target;

  @UiThread
  public PicInfoFragment$WonderfulCommentVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeader = null;

    this.target = null;
  }
}
