/*
 * Finds the history RecyclerView by id in HistorySearchFragment's view and assigns it, then sets
 * it back to null on unbind. Unbinding twice throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class HistorySearchFragment_ViewBinding<T extends HistorySearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistorySearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvHistory = null;

    this.target = null;
  }
}
