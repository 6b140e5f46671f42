/*
 * Binds FocusTribeFragment's post-row holder to its row view. The constructor finds eight child
 * views by id, casts each to its declared type and writes it into the holder's fields; unbind then
 * nulls those fields and drops the holder. Calls run on the UI thread, the constructor before
 * unbind, and unbind only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FocusTribeFragment$FocusItemVH_ViewBinding<T extends FocusTribeFragment.FocusItemVH> implements Unbinder {
  protected T target;

  @UiThread
  public FocusTribeFragment$FocusItemVH_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, and the quoted field name identifies which binding failed.
    target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mFrAvatar = Utils.findRequiredViewAsType(source, R.id.fr_avatar, "field 'mFrAvatar'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvScreen = null;
    target.mIvAvatar = null;
    target.mIvGender = null;
    target.mFrAvatar = null;
    target.mTvName = null;
    target.mTvComment = null;
    target.mTvPraise = null;
    target.mTvTitle = null;

    // Clearing target is what makes the already-cleared check above catch a repeated unbind.
    this.target = null;
  }
}
