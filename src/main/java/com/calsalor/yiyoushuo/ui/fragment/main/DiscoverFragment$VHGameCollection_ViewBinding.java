/*
 * Connects a VHGameCollection holder to its row view. The constructor fills tvTitle and rvDetail
 * and sends tv_more clicks to onMoreClick. It keeps that view so unbind can detach the listener
 * before it clears the fields and the target.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;
import com.ixingfei.helper.ftxd.R;

public class DiscoverFragment$VHGameCollection_ViewBinding<T extends DiscoverFragment.VHGameCollection> implements Unbinder {
  protected T target;

  private View moreView;

  @UiThread
  public DiscoverFragment$VHGameCollection_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", HorizontalRecyclerView.class);
    View view;
    // Throws if tv_more is missing from the row layout, with a message that names the click
    // method.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMoreClick'");
    moreView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvDetail = null;

    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
