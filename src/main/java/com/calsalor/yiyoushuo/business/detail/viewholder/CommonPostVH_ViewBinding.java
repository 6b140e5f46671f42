/*
 * Looks up each view of the post item layout and stores it in the matching CommonPostVH field.
 * Taps on the user info area and the more button go to onClickUserArea and onMoreOptClick through
 * debouncing listeners. unbind clears the fields, detaches both listeners and drops the target. A
 * second unbind throws.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.ScaleFrameLayout;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CommonPostVH_ViewBinding<T extends CommonPostVH> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener; the holder has no field for this area.
   */
  private View userAreaView;

  private View moreButtonView;

  @UiThread
  public CommonPostVH_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout without one of these ids fails when this constructor
    // runs, not during bindData.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.post_user_avatar, "field 'mAvatar'", QMUIRadiusImageView.class);
    target.mUserGender = Utils.findRequiredViewAsType(source, R.id.post_user_gender, "field 'mUserGender'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.post_nickname, "field 'mNickname'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.post_user_level, "field 'mUserLevel'", TextView.class);
    target.mPostTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'mPostTime'", TextView.class);
    target.mPostTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'mPostTitle'", TextView.class);
    target.mPostContent = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'mPostContent'", TextView.class);
    target.mPostImage1 = Utils.findRequiredViewAsType(source, R.id.post_content_img1, "field 'mPostImage1'", ImageView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.gl_post_item_imgs, "field 'mGridLayout'", GridLayout.class);
    target.mFlVideoHolder = Utils.findRequiredViewAsType(source, R.id.fl_post_item_video_holder, "field 'mFlVideoHolder'", ScaleFrameLayout.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", TextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.post_like, "field 'mPostLike'", TextView.class);
    target.mPostLikeIcon = Utils.findRequiredViewAsType(source, R.id.post_like_icon, "field 'mPostLikeIcon'", ImageView.class);
    target.mLyTags = Utils.findRequiredViewAsType(source, R.id.ly_post_item_tags, "field 'mLyTags'", LinearLayout.class);
    View view;
    // The user info area is found untyped because only its click is used.
    view = Utils.findRequiredView(source, R.id.post_user_info_area, "method 'onClickUserArea'");
    userAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserArea();
      }
    });
    // The more button is bound for its click alone and is never stored on the holder.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onMoreOptClick'");
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreOptClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound, so the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mAvatar = null;
    target.mUserGender = null;
    target.mNickname = null;
    target.mUserLevel = null;
    target.mPostTime = null;
    target.mPostTitle = null;
    target.mPostContent = null;
    target.mPostImage1 = null;
    target.mGridLayout = null;
    target.mFlVideoHolder = null;
    target.mPostComment = null;
    target.mPostLike = null;
    target.mPostLikeIcon = null;
    target.mLyTags = null;

    // Listeners are detached before the references are dropped, so these views can no longer reach
    // the unbound holder.
    userAreaView.setOnClickListener(null);
    userAreaView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;

    // Dropping the target last makes any later unbind fail the check above.
    this.target = null;
  }
}
