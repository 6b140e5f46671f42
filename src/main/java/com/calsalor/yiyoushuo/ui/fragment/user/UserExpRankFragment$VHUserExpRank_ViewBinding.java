/*
 * Wires the six views of a VHUserExpRank row to that holder. The constructor finds the rank,
 * avatar, name, level, experience and sex views inside source by id and assigns them to the
 * holder's fields. unbind clears all six fields and the target. The holder's bindData and click
 * handling read these fields, so this binding must run before either is used.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserExpRankFragment$VHUserExpRank_ViewBinding<T extends UserExpRankFragment.VHUserExpRank> implements Unbinder {
  protected T target;

  @UiThread
  public UserExpRankFragment$VHUserExpRank_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    // The avatar shares the iv_avatar id with the header layout, so each holder must be bound to
    // its own inflated row for the lookup to reach the right view.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserExp = Utils.findRequiredViewAsType(source, R.id.tv_user_exp, "field 'tvUserExp'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, any further unbind throws; the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRank = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvUserLevel = null;
    target.tvUserExp = null;
    target.ivSex = null;

    this.target = null;
  }
}
