/*
 * Connects a hot-tribe holder to its views: the title and more TextViews and the horizontal list
 * are looked up by id in the item view and stored on the target, and unbind nulls all three and
 * forgets the target.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;
import com.ixingfei.helper.ftxd.R;

public class TribeFragment$HotTribeVH_ViewBinding<T extends TribeFragment.HotTribeVH> implements Unbinder {
  protected T target;

  @UiThread
  public TribeFragment$HotTribeVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    // A missing rv_detail id, or one naming a view that is not a HorizontalRecyclerView, makes
    // this lookup throw during construction.
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", HorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvMore = null;
    target.mRvDetail = null;

    this.target = null;
  }
}
