/*
 * Wires a QQGroupVH to its layout by looking up the group name and number text views in the source
 * view and assigning them to the holder's fields, then undoes that in unbind.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class QQGroupVH_ViewBinding<T extends QQGroupVH> implements Unbinder {
  protected T target;

  @UiThread
  public QQGroupVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mQQNameTv = Utils.findRequiredViewAsType(source, R.id.introduce_tab_qqgroup_name, "field 'mQQNameTv'", TextView.class);
    target.mQQNumberTv = Utils.findRequiredViewAsType(source, R.id.introduce_tab_qqgroup_number, "field 'mQQNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQQNameTv = null;
    target.mQQNumberTv = null;

    this.target = null;
  }
}
