/*
 * Connects a TypesSortableView to its inflated layout: the constructor looks up the two required
 * views and the sort area, stores them in the view's fields, and routes clicks to onSortSelect,
 * while unbind reverses all of this and may run only once.
 */
package com.calsalor.yiyoushuo.business.infoflow.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class TypesSortableView_ViewBinding<T extends TypesSortableView> implements Unbinder {
  protected T target;

  private View sortView;

  @UiThread
  public TypesSortableView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTVSortType = Utils.findRequiredViewAsType(source, R.id.tv_cur_sort_type, "field 'mTVSortType'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tags_header, "field 'mTabLayout'", TabLayout.class);
    sortView = Utils.findRequiredView(source, R.id.ly_sort, "method 'onSortSelect'");
    // Clicks pass through ButterKnife's debouncing listener, which ignores rapid repeat clicks
    // before calling onSortSelect.
    sortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSortSelect(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVSortType = null;
    target.mTabLayout = null;

    sortView.setOnClickListener(null);
    sortView = null;

    this.target = null;
  }
}
