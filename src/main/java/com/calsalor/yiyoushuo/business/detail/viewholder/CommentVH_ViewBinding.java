/*
 * Binds each view of a comment item layout to its field on a CommentVH, and wires four click
 * targets to the holder's handlers: the reply text, the avatar area, the user info area and the
 * like container. The constructor fills the target's fields and registers debouncing listeners.
 * unbind clears those fields, detaches the listeners and drops the target. Once unbound, a second
 * unbind throws. The four clickable views are kept in this object only so that unbind can reach
 * them again.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CommentVH_ViewBinding<T extends CommentVH> implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null; unbind uses that null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the reply click listener; not exposed to the holder.
   */
  private View replayView;

  /**
   * Kept only so unbind can detach its listener, since the holder has no field for the avatar
   * area.
   */
  private View userAvatarAreaView;

  private View userInfoAreaView;

  private View likeContainerView;

  @UiThread
  public CommentVH_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing from
    // source or the view has another type, so a layout mismatch surfaces at bind time rather than
    // on first use.
    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.top_comment_icon, "field 'mTopIcon'", ImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar, "field 'mUserAvatar'", QMUIRadiusImageView.class);
    target.mUserGender = Utils.findRequiredViewAsType(source, R.id.comment_user_gender, "field 'mUserGender'", ImageView.class);
    target.mUserNickname = Utils.findRequiredViewAsType(source, R.id.comment_user_nickname, "field 'mUserNickname'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.comment_user_level, "field 'mUserLevel'", TextView.class);
    target.mUserGradeStars = Utils.findRequiredViewAsType(source, R.id.comment_user_grade_stars, "field 'mUserGradeStars'", RatingLayout.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mCommentImageContainer = Utils.findRequiredViewAsType(source, R.id.comment_content_img_container, "field 'mCommentImageContainer'", LinearLayout.class);
    target.mCommentImage1 = Utils.findRequiredViewAsType(source, R.id.comment_content_img1, "field 'mCommentImage1'", ImageView.class);
    target.mCommentImage2 = Utils.findRequiredViewAsType(source, R.id.comment_content_img2, "field 'mCommentImage2'", ImageView.class);
    View view;
    // One view serves both a field and a click method, so the description names both and a missing
    // view reports both uses.
    view = Utils.findRequiredView(source, R.id.comment_replay, "field 'mCommentReplay' and method 'onClickCommentReply'");
    target.mCommentReplay = Utils.castView(view, R.id.comment_replay, "field 'mCommentReplay'", TextView.class);
    replayView = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps into a single doClick, so
    // onClickCommentReply is not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentReply();
      }
    });
    target.mCommentLike = Utils.findRequiredViewAsType(source, R.id.comment_like, "field 'mCommentLike'", TextView.class);
    target.mCommentLikeIcon = Utils.findRequiredViewAsType(source, R.id.comment_like_icon, "field 'mCommentLikeIcon'", ImageView.class);
    target.mCommentReplayContainer = Utils.findRequiredViewAsType(source, R.id.comment_replay_container, "field 'mCommentReplayContainer'", LinearLayout.class);
    target.mCommentReplay1 = Utils.findRequiredViewAsType(source, R.id.comment_replay1, "field 'mCommentReplay1'", TextView.class);
    // Dividers are looked up untyped because the holder only needs them as plain Views.
    target.mReplayDivider1 = Utils.findRequiredView(source, R.id.comment_replay_divider1, "field 'mReplayDivider1'");
    target.mCommentReplay2 = Utils.findRequiredViewAsType(source, R.id.comment_replay2, "field 'mCommentReplay2'", TextView.class);
    target.mReplayDivider2 = Utils.findRequiredView(source, R.id.comment_replay_divider2, "field 'mReplayDivider2'");
    target.mCommentReplayMore = Utils.findRequiredViewAsType(source, R.id.comment_replay_more, "field 'mCommentReplayMore'", TextView.class);
    target.mCommentDivider = Utils.findRequiredView(source, R.id.comment_divider, "field 'mCommentDivider'");
    // The avatar area and the user info area both route to onClickUserInfo, so a tap on either
    // opens the same handler.
    view = Utils.findRequiredView(source, R.id.comment_user_avatar_area, "method 'onClickUserInfo'");
    userAvatarAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_user_info_area, "method 'onClickUserInfo'");
    userInfoAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_like_container, "method 'onCLickLike'");
    likeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the like handler receives the tapped view; the other handlers take no argument.
        target.onCLickLike(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the cleared check and the field resets use one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopIcon = null;
    target.mUserAvatar = null;
    target.mUserGender = null;
    target.mUserNickname = null;
    target.mUserLevel = null;
    target.mUserGradeStars = null;
    target.mCommentTime = null;
    target.mCommentContent = null;
    target.mCommentImageContainer = null;
    target.mCommentImage1 = null;
    target.mCommentImage2 = null;
    target.mCommentReplay = null;
    target.mCommentLike = null;
    target.mCommentLikeIcon = null;
    target.mCommentReplayContainer = null;
    target.mCommentReplay1 = null;
    target.mReplayDivider1 = null;
    target.mCommentReplay2 = null;
    target.mReplayDivider2 = null;
    target.mCommentReplayMore = null;
    target.mCommentDivider = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into a target whose fields are now null.
    replayView.setOnClickListener(null);
    replayView = null;
    userAvatarAreaView.setOnClickListener(null);
    userAvatarAreaView = null;
    userInfoAreaView.setOnClickListener(null);
    userInfoAreaView = null;
    likeContainerView.setOnClickListener(null);
    likeContainerView = null;

    // Clearing the target last marks this binding as spent; any later unbind hits the check above
    // and throws.
    this.target = null;
  }
}
