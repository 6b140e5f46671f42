/*
 * Connects a HeaderUserExpRank holder to its inflated header layout. The constructor looks up the
 * avatar, total-experience and rank views inside source and stores them in the holder's fields.
 * unbind later sets those fields to null and drops the target, and it may run only once for each
 * binding.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserExpRankFragment$HeaderUserExpRank_ViewBinding<T extends UserExpRankFragment.HeaderUserExpRank> implements Unbinder {
  protected T target;

  @UiThread
  public UserExpRankFragment$HeaderUserExpRank_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under source, or the binding fails at
    // construction.
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivMyAvatar'", QMUIRadiusImageView.class);
    target.tvTotalExp = Utils.findRequiredViewAsType(source, R.id.tv_total_exp, "field 'tvTotalExp'", TextView.class);
    target.tvMyExpRank = Utils.findRequiredViewAsType(source, R.id.tv_my_exp_rank, "field 'tvMyExpRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMyAvatar = null;
    target.tvTotalExp = null;
    target.tvMyExpRank = null;

    this.target = null;
  }
}
