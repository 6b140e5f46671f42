/*
 * Wires the views of a UserRecommendItemVH from a source view. Each required id is looked up, cast
 * to its declared type and stored in a target field, and the avatar and nickname views get
 * debounced click listeners that call the target's onViewsClick. unbind reverses this by nulling
 * the fields, removing both listeners and dropping the target, so it may run only once.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yyslibrary.widget.ReadMoreTextView;
import com.ixingfei.helper.ftxd.R;

public class UserRecommendItemVH_ViewBinding<T extends UserRecommendItemVH> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewAvatar;

  private View viewNickname;

  @UiThread
  public UserRecommendItemVH_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent, naming the field and method from the description string in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_user_recommend_avatar, "field 'mIVAvatar' and method 'onViewsClick'");
    target.mIVAvatar = Utils.castView(view, R.id.iv_user_recommend_avatar, "field 'mIVAvatar'", ImageView.class);
    viewAvatar = view;
    // The avatar and the nickname both call the same onViewsClick, so the target must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.mIVGender = Utils.findRequiredViewAsType(source, R.id.iv_user_recommend_gender, "field 'mIVGender'", ImageView.class);
    target.mReadMoreTextView = Utils.findRequiredViewAsType(source, R.id.rmtv_user_recommend_comment, "field 'mReadMoreTextView'", ReadMoreTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_recommend_nickname, "field 'mTVNickname' and method 'onViewsClick'");
    target.mTVNickname = Utils.castView(view, R.id.tv_user_recommend_nickname, "field 'mTVNickname'", TextView.class);
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.mTVLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_recommend_label, "field 'mTVLabel'", TextView.class);
    target.mTVOneLine = Utils.findRequiredViewAsType(source, R.id.tv_user_recommend_one_line_introduce, "field 'mTVOneLine'", TextView.class);
    target.mFlAvatarContainer = Utils.findRequiredViewAsType(source, R.id.fl_user_recommend_avatar_container, "field 'mFlAvatarContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIVAvatar = null;
    target.mIVGender = null;
    target.mReadMoreTextView = null;
    target.mTVNickname = null;
    target.mTVLabel = null;
    target.mTVOneLine = null;
    target.mFlAvatarContainer = null;

    // Listeners are removed before the references are dropped, since the views may outlive this
    // binding and would otherwise still call into the target.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;

    this.target = null;
  }
}
