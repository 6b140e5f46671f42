/*
 * Looks up the eight views of a comment row inside the given source view and stores them in the
 * matching fields of a NewGameSubjectFragment.CommentVH, then sets those fields back to null on
 * unbind. The constructor binds right away, so the holder's fields are set as soon as this object
 * exists. The target reference is kept only until the single allowed unbind call.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class NewGameSubjectFragment$CommentVH_ViewBinding<T extends NewGameSubjectFragment.CommentVH> implements Unbinder {
  protected T target;

  @UiThread
  public NewGameSubjectFragment$CommentVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted field name goes into that error. A layout that lacks any one of these ids therefore
    // cannot be bound at all.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mEtvExpand = Utils.findRequiredViewAsType(source, R.id.etv_expand, "field 'mEtvExpand'", ExpandableTextView.class);
    target.mVsReply = Utils.findRequiredViewAsType(source, R.id.vs_reply, "field 'mVsReply'", ViewStub.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvLevel'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvPraise = null;
    target.mEtvExpand = null;
    target.mVsReply = null;
    target.tvLevel = null;
    target.mIvGender = null;

    // Dropping the reference is what lets a repeated call be detected by the check above.
    this.target = null;
  }
}
