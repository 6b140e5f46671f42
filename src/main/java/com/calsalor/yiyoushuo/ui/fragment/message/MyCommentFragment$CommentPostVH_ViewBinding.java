/*
 * Wires the eleven views of a post-comment row into a CommentPostVH and detaches them again. This
 * is the only binding here without tv_comment, because that holder inflates listitem_message_post
 * and never shows a quoted comment. The constructor runs from ButterKnife.bind in the holder's
 * initView. unbind clears the fields once.
 */
package com.calsalor.yiyoushuo.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class MyCommentFragment$CommentPostVH_ViewBinding<T extends MyCommentFragment.CommentPostVH> implements Unbinder {
  /**
   * The holder being filled. It is non-null until unbind and null afterwards.
   */
  protected T target;

  @UiThread
  public MyCommentFragment$CommentPostVH_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. If listitem_message_post lacks any of these ids, or holds a view
    // of another class under one of them, the constructor throws and names the quoted field.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
    target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReplyContent'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the holder drop its references to the row's views.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvUserLevel = null;
    target.mTvTime = null;
    target.mTvReply = null;
    target.mTvReplyContent = null;
    target.mIvIcon = null;
    target.mIvGender = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLlContainer = null;

    this.target = null;
  }
}
