/*
 * Finds MyCoinFragment's five required views in source and assigns them to its fields. unbind
 * clears those fields and target, so a second unbind throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class MyCoinFragment_ViewBinding<T extends MyCoinFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCoinFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or the view is not of the given class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tvTotalCoin'", TextView.class);
    target.tvCoinDesc = Utils.findRequiredViewAsType(source, R.id.tv_coin_desc, "field 'tvCoinDesc'", TextView.class);
    target.tvTodayCoin = Utils.findRequiredViewAsType(source, R.id.tv_today_coin, "field 'tvTodayCoin'", TextView.class);
    target.taskLayout = Utils.findRequiredViewAsType(source, R.id.task_layout, "field 'taskLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvTotalCoin = null;
    target.tvCoinDesc = null;
    target.tvTodayCoin = null;
    target.taskLayout = null;

    this.target = null;
  }
}
