/*
 * Attaches a VHWeekRankFirst holder to the first-place row. The constructor finds the avatar,
 * name, level and weekly-experience views under source and assigns them to the holder. unbind sets
 * those four fields and the target to null, after which a second unbind throws.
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

public class UserExpRankFragment$VHWeekRankFirst_ViewBinding<T extends UserExpRankFragment.VHWeekRankFirst> implements Unbinder {
  protected T target;

  @UiThread
  public UserExpRankFragment$VHWeekRankFirst_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar image view is stored in the holder field named tvAvatar, which is the target the
    // holder loads images into.
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'tvAvatar'", QMUIRadiusImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvWeekExp = Utils.findRequiredViewAsType(source, R.id.tv_week_exp, "field 'tvWeekExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAvatar = null;
    target.tvUserName = null;
    target.tvUserLevel = null;
    target.tvWeekExp = null;

    this.target = null;
  }
}
