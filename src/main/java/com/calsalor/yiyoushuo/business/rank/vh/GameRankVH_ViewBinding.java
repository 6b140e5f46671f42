/*
 * Attaches a GameRankVH to its row layout. The constructor finds each view by id, stores it in the
 * holder's field and makes the download button call onClickDownloadBtn through a debounced
 * listener. unbind nulls those fields, removes the button's listener and may be called only once.
 */
package com.calsalor.yiyoushuo.business.rank.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.ixingfei.helper.ftxd.R;

public class GameRankVH_ViewBinding<T extends GameRankVH> implements Unbinder {
  protected T target;

  private View downloadBtnView;

  @UiThread
  public GameRankVH_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRankIdx = Utils.findRequiredViewAsType(source, R.id.rank_idx, "field 'mRankIdx'", TextView.class);
    target.mRankIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'mRankIcon'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mGameGradeStars = Utils.findRequiredViewAsType(source, R.id.game_grade_stars, "field 'mGameGradeStars'", RatingLayout.class);
    target.mGameGrade = Utils.findRequiredViewAsType(source, R.id.game_grade, "field 'mGameGrade'", TextView.class);
    // One lookup serves both the field and the click method; castView then checks that the view
    // really is a ProgressTextView.
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'mDownloadBtn' and method 'onClickDownloadBtn'");
    target.mDownloadBtn = Utils.castView(view, R.id.download_btn, "field 'mDownloadBtn'", ProgressTextView.class);
    downloadBtnView = view;
    // Debounced, so a quick second tap right after a handled one is ignored, which limits
    // duplicate download actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownloadBtn();
      }
    });
    target.mGameTags = Utils.findRequiredViewAsType(source, R.id.rank_game_tags, "field 'mGameTags'", SingleLineTagLayout.class);
    target.mGameRecommend = Utils.findRequiredViewAsType(source, R.id.game_recommend, "field 'mGameRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; repeating it throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRankIdx = null;
    target.mRankIcon = null;
    target.mGameName = null;
    target.mGameGradeStars = null;
    target.mGameGrade = null;
    target.mDownloadBtn = null;
    target.mGameTags = null;
    target.mGameRecommend = null;

    // Removing the listener drops the button's reference to the holder, which the anonymous class
    // captures.
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;

    this.target = null;
  }
}
