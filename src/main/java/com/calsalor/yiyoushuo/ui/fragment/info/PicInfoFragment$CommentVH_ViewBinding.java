/*
 * Binds the ten views of a comment row to a CommentVH holder, and releases them again. The
 * constructor looks up each view by id inside the row's root view, casts it to the field's type
 * and stores it straight on the holder. Utils.findRequiredViewAsType fails with a message naming
 * the field if an id is missing from the layout. unbind nulls every field and then the stored
 * target, so the constructor must run first and unbind may run only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class PicInfoFragment$CommentVH_ViewBinding<T extends PicInfoFragment.CommentVH>
    implements Unbinder {
  /**
   * Holder whose fields were filled in. It is null after unbind, and that is the state the guard
   * in unbind tests for.
   */
  protected T target;

  @UiThread
  public PicInfoFragment$CommentVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvLevel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableText'", TextView.class);
    target.mExpandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'mExpandCollapse'", Button.class);
    target.mEtvExpand = Utils.findRequiredViewAsType(source, R.id.etv_expand, "field 'mEtvExpand'", ExpandableTextView.class);
    target.mVsReply = Utils.findRequiredViewAsType(source, R.id.vs_reply, "field 'mVsReply'", ViewStub.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvTime = null;
    target.mTvPraise = null;
    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mEtvExpand = null;
    target.mVsReply = null;
    target.mIvGender = null;

    // Clearing the reference last lets the null check above catch any later call, and drops this
    // binding's hold on the holder.
    this.target = null;
  }
}
