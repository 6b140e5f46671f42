/*
 * Wires the reward-list row holder's view fields to views in an inflated row, and clears them
 * again. The constructor looks up each id in the source view and assigns it to the holder. unbind
 * nulls those fields and drops the holder reference, so it works only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * The type parameter lets the binding accept RewardVH or a subclass; target becomes null after
 * unbind.
 */
public class RewardUsersFragment$RewardVH_ViewBinding<T extends RewardUsersFragment.RewardVH> implements Unbinder {
  protected T target;

  @UiThread
  public RewardUsersFragment$RewardVH_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the row or has
    // another view type, so the row layout must contain all six ids.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mBtFollow = Utils.findRequiredViewAsType(source, R.id.bt_follow, "field 'mBtFollow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mIvGender = null;
    target.mTvName = null;
    target.mTvCount = null;
    target.mTvLevel = null;
    target.mBtFollow = null;

    this.target = null;
  }
}
