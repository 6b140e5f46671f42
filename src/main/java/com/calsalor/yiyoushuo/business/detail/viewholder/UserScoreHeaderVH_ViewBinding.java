/*
 * Fills the four view fields of a UserScoreHeaderVH by id from a source view, checking each one's
 * type, and clears them again in unbind. No listeners are attached, so unbinding only nulls the
 * fields and the target.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserScoreHeaderVH_ViewBinding<T extends UserScoreHeaderVH> implements Unbinder {
  protected T target;

  @UiThread
  public UserScoreHeaderVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, naming the
    // field in the message.
    target.mGameScore = Utils.findRequiredViewAsType(source, R.id.game_score, "field 'mGameScore'", TextView.class);
    target.mScoreDesc = Utils.findRequiredViewAsType(source, R.id.score_desc, "field 'mScoreDesc'", TextView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.post_user_avatar, "field 'mUserAvatar'", QMUIRadiusImageView.class);
    target.mStarGrade = Utils.findRequiredViewAsType(source, R.id.my_star_grade, "field 'mStarGrade'", RatingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameScore = null;
    target.mScoreDesc = null;
    target.mUserAvatar = null;
    target.mStarGrade = null;

    this.target = null;
  }
}
