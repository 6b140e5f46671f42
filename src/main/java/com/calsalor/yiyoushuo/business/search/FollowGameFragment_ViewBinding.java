/*
 * Finds FollowGameFragment's list, refresh layout and empty-state views in its inflated root and
 * stores them in its fields. unbind sets them back to null and drops the fragment, and a second
 * unbind throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowGameFragment_ViewBinding<T extends FollowGameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowGameFragment_ViewBinding(T target, View source) {
    this.target = target;

    // mEmptyView is fetched as a plain View with no type check, while the other three are checked
    // against their declared classes.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyViewText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyView = null;
    target.mEmptyViewText = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
