/*
 * Connects a VHGameCategory holder to its row view: the constructor finds the grid_header
 * FlowLayout and stores it in gridHeader, and unbind clears that field and the target.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.FlowLayout;
import com.ixingfei.helper.ftxd.R;

public class DiscoverFragment$VHGameCategory_ViewBinding<T extends DiscoverFragment.VHGameCategory> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverFragment$VHGameCategory_ViewBinding(T target, View source) {
    this.target = target;

    target.gridHeader = Utils.findRequiredViewAsType(source, R.id.grid_header, "field 'gridHeader'", FlowLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridHeader = null;

    this.target = null;
  }
}
