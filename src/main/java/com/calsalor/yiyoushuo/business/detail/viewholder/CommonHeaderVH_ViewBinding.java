/*
 * Looks up the header title view for a CommonHeaderVH, and on unbind clears that field and drops
 * the target. A second unbind throws.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class CommonHeaderVH_ViewBinding<T extends CommonHeaderVH> implements Unbinder {
  protected T target;

  @UiThread
  public CommonHeaderVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the repeat call is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mHeaderTitle = null;

    this.target = null;
  }
}
