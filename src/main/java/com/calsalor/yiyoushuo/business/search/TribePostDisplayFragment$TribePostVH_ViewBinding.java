/*
 * Connects the nineteen view fields of a TribePostDisplayFragment.TribePostVH to the views of one
 * post row and later clears them. The constructor looks each id up in the given row view and casts
 * it to the field's declared type, failing when a required view is missing, and keeps the holder
 * as its target. unbind needs that target: it nulls every field and then the target, so calling it
 * a second time throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.techery.properratingbar.ProperRatingBar;

public class TribePostDisplayFragment$TribePostVH_ViewBinding<T extends TribePostDisplayFragment.TribePostVH> implements Unbinder {
  protected T target;

  @UiThread
  public TribePostDisplayFragment$TribePostVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by id in source; the quoted string names the field in the failure message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // These two image slots are the ones bindItem fills from the post's first two images.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ScaleImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ScaleImageView.class);
    target.mTvTribe = Utils.findRequiredViewAsType(source, R.id.tv_tribe, "field 'mTvTribe'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    // The game fields from here down make up the game card that bindItem shows or hides.
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'gameImg'", ImageView.class);
    target.gameScore = Utils.findRequiredViewAsType(source, R.id.game_score, "field 'gameScore'", TextView.class);
    target.gameMainTag = Utils.findRequiredViewAsType(source, R.id.game_main_tag, "field 'gameMainTag'", TextView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.gameInfo = Utils.findRequiredViewAsType(source, R.id.game_info, "field 'gameInfo'", LinearLayout.class);
    target.mPrbGrade = Utils.findRequiredViewAsType(source, R.id.prb_grade, "field 'mPrbGrade'", ProperRatingBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared only at the end of unbind, so null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each field lets the holder let go of the row's views.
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

    // Cleared last, which is what makes the null check above reject a repeat call.
    this.target = null;
  }
}
