/*
 * Binds TribeFragment's refresh layout and recycler view by id, and sends taps on tribe_search to
 * clickTribeSearch through a debounced listener. unbind reverses the binding and throws if it is
 * called twice.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class TribeFragment_ViewBinding<T extends TribeFragment> implements Unbinder {
  protected T target;

  private View viewTribeSearch;

  @UiThread
  public TribeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tribe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tribe_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tribe_search, "method 'clickTribeSearch'");
    viewTribeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because clickTribeSearch takes no arguments.
        target.clickTribeSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops its capture of target from the search view.
    viewTribeSearch.setOnClickListener(null);
    viewTribeSearch = null;

    this.target = null;
  }
}
