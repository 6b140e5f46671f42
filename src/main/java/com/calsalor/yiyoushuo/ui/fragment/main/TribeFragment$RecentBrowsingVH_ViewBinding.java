/*
 * Binds a recent-browsing holder's horizontal list and its next-arrow ImageView by id from the
 * item view; unbind sets both back to null and then clears the stored target, so the holder no
 * longer references the views.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;
import com.ixingfei.helper.ftxd.R;

public class TribeFragment$RecentBrowsingVH_ViewBinding<T extends TribeFragment.RecentBrowsingVH> implements Unbinder {
  protected T target;

  @UiThread
  public TribeFragment$RecentBrowsingVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", HorizontalRecyclerView.class);
    target.nextRecents = Utils.findRequiredViewAsType(source, R.id.next_recents, "field 'nextRecents'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDetail = null;
    target.nextRecents = null;

    this.target = null;
  }
}
