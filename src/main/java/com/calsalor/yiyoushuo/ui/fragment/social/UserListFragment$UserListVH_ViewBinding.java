/*
 * Binds the five views of a user list row to the holder's fields by resource id, and clears those
 * fields again on unbind. The constructor looks up every view as required. unbind nulls target, so
 * it may run only once per binding; a second call throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class UserListFragment$UserListVH_ViewBinding<T extends UserListFragment.UserListVH> implements Unbinder {
  protected T target;

  @UiThread
  public UserListFragment$UserListVH_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvLevel'", TextView.class);
    target.mBtFollow = Utils.findRequiredViewAsType(source, R.id.bt_follow, "field 'mBtFollow'", Button.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mBtFollow = null;
    target.mIvGender = null;

    // Clearing target makes any later unbind hit the guard above.
    this.target = null;
  }
}
