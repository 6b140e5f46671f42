/*
 * Connects a post holder to its nineteen views: the author header, title and digest, two image
 * slots inside their container, the tribe, comment and praise labels, and a game card with icon,
 * score, tag, name and rating bar. The constructor finds each view by id in the item view and
 * casts it to the field's type; unbind nulls every field in the same order and then forgets the
 * target. A repeated unbind throws instead of clearing twice.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.techery.properratingbar.ProperRatingBar;

public class TribeFragment$TribePostVH_ViewBinding<T extends TribeFragment.TribePostVH> implements Unbinder {
  protected T target;

  @UiThread
  public TribeFragment$TribePostVH_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar is looked up as a QMUIRadiusImageView and the grade as a ProperRatingBar, so the
    // layout must use those widget classes for these ids or construction throws.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mTvTribe = Utils.findRequiredViewAsType(source, R.id.tv_tribe, "field 'mTvTribe'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'gameImg'", ImageView.class);
    target.gameScore = Utils.findRequiredViewAsType(source, R.id.game_score, "field 'gameScore'", TextView.class);
    target.gameMainTag = Utils.findRequiredViewAsType(source, R.id.game_main_tag, "field 'gameMainTag'", TextView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    // game_info is the container the holder hides when a post has no game and listens to for
    // clicks, so it is bound as a LinearLayout separate from its child views.
    target.gameInfo = Utils.findRequiredViewAsType(source, R.id.game_info, "field 'gameInfo'", LinearLayout.class);
    target.mPrbGrade = Utils.findRequiredViewAsType(source, R.id.prb_grade, "field 'mPrbGrade'", ProperRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mIvGender = null;
    target.mLlContainer = null;
    target.mTvName = null;
    target.mTvUserLevel = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mTvTribe = null;
    target.mTvComment = null;
    target.mTvPraise = null;
    target.gameImg = null;
    target.gameScore = null;
    target.gameMainTag = null;
    target.gameName = null;
    target.gameInfo = null;
    target.mPrbGrade = null;

    // Clearing the target last means any later unbind hits the null check above.
    this.target = null;
  }
}
