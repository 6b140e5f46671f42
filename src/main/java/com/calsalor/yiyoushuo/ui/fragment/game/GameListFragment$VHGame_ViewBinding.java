/*
 * Connects a VHGame holder to its row layout via ButterKnife. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the holder. It also wires the
 * download button to onClickDownload through a debouncing listener. unbind reverses this, clearing
 * the fields and the listener so the holder no longer points at the views.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.ui.fragment.base.DownloadViewHolder_ViewBinding;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.ixingfei.helper.ftxd.R;

import io.techery.properratingbar.ProperRatingBar;

import me.grantland.widget.AutofitTextView;

public class GameListFragment$VHGame_ViewBinding<T extends GameListFragment.VHGame> extends DownloadViewHolder_ViewBinding<T> {
  private View clickView;

  @UiThread
  public GameListFragment$VHGame_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error. The row layout must therefore contain every one of these ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AutofitTextView.class);
    target.prbGrade = Utils.findRequiredViewAsType(source, R.id.prb_grade, "field 'prbGrade'", ProperRatingBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClickDownload'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", ProgressTextView.class);
    // Kept only so unbind can detach the listener later.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'tagsLayout'", SingleLineTagLayout.class);
    target.mRecommendReason = Utils.findRequiredViewAsType(source, R.id.recommend_reason, "field 'mRecommendReason'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the clearing below does not depend on what the parent
    // leaves in this.target.
    T target = this.target;
    super.unbind();

    target.ivIcon = null;
    target.tvName = null;
    target.prbGrade = null;
    target.tvGrade = null;
    target.tvDownload = null;
    target.tagsLayout = null;
    target.mRecommendReason = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
