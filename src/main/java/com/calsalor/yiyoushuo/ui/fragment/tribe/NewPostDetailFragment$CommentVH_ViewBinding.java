/*
 * Connects a CommentVH to the views of one comment row. The constructor finds each view by id
 * under the given root, casts it to the field's type and stores it in the holder, and unbind later
 * clears the same fields. Construction must come before the holder reads any of its view fields,
 * and unbind may run only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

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

public class NewPostDetailFragment$CommentVH_ViewBinding<T extends NewPostDetailFragment.CommentVH> implements Unbinder {
  protected T target;

  @UiThread
  public NewPostDetailFragment$CommentVH_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear it; a null target is what marks the bindings as
    // already cleared.
    this.target = target;

    // Each lookup throws when the id is not found under source or the view is not of the requested
    // class, and the quoted text names the field in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvLevel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableText'", TextView.class);
    target.mExpandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'mExpandCollapse'", Button.class);
    target.mEtvExpand = Utils.findRequiredViewAsType(source, R.id.etv_expand, "field 'mEtvExpand'", ExpandableTextView.class);
    target.mVsReply = Utils.findRequiredViewAsType(source, R.id.vs_reply, "field 'mVsReply'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already nulled and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mIvGender = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvTime = null;
    target.mTvPraise = null;
    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mEtvExpand = null;
    target.mVsReply = null;

    this.target = null;
  }
}
