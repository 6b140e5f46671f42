/*
 * Connects the mRecyclerView field of RecommendTabFragment to the LoadMoreRecycleView with id
 * rcy_info_flow inside a given root view, and clears that field again on unbind.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.ixingfei.helper.ftxd.R;

public class RecommendTabFragment_ViewBinding<T extends RecommendTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without this view fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_info_flow, "field 'mRecyclerView'", LoadMoreRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
