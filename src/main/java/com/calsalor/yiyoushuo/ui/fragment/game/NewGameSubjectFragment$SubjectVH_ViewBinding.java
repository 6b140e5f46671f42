/*
 * Binds the seven subject-row views of a SubjectVH on top of the views its DownloadViewHolder base
 * binds, and clears them again on unbind. The base constructor runs first, so inherited fields are
 * set before the row's own. Unbinding hands off to the base before clearing the fields declared
 * here.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.ui.fragment.base.DownloadViewHolder_ViewBinding;
import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.ixingfei.helper.ftxd.R;

import io.techery.properratingbar.ProperRatingBar;

public class NewGameSubjectFragment$SubjectVH_ViewBinding<T extends NewGameSubjectFragment.SubjectVH> extends DownloadViewHolder_ViewBinding<T> {
  @UiThread
  public NewGameSubjectFragment$SubjectVH_ViewBinding(T target, View source) {
    // Binds the inherited download views first; a missing id in either set throws.
    super(target, source);

    target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ScaleImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mPrbGrade = Utils.findRequiredViewAsType(source, R.id.prb_grade, "field 'mPrbGrade'", ProperRatingBar.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so this method still holds it for the clears
    // below, whatever the base does with the inherited field.
    T target = this.target;
    super.unbind();

    target.mIvScreen = null;
    target.mTvScore = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mPrbGrade = null;
    target.mTvGrade = null;
    target.mTvContent = null;
  }
}
