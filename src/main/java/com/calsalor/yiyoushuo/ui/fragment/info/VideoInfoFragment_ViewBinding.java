/*
 * Connects a VideoInfoFragment to its inflated layout. The constructor finds each required view by
 * id, assigns the target's view fields, and wires the back, share, play, praise, content and
 * comment views to the target's click handlers. The clickable views are also kept in this
 * binding's own fields, which unbind uses to remove the listeners after clearing the target's
 * fields. unbind nulls target last, so a second call throws instead of touching the released
 * views.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.ixingfei.helper.ftxd.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoInfoFragment_ViewBinding<T extends VideoInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the back listener; the share, play, praise, content and comment
   * fields below serve the same purpose for their views.
   */
  private View backView;

  private View shareView;

  private View playView;

  private View praiseView;

  private View contentView;

  private View commentView;

  @UiThread
  public VideoInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from the layout or the view has the
    // wrong type, so binding fails at once instead of leaving a null field.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JCVideoPlayerStandard.class);
    target.mViewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
    // One lookup serves both the mIvBack field and the onClickBack listener; the description
    // string names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a
    // double tap reaches onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClickShare'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClickPlay'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay(v);
      }
    });
    target.mTvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'mTvPlay'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", LoadMoreRecycleView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise' and method 'onClickPraise'");
    target.mIvPraise = Utils.castView(view, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPraise(v);
      }
    });
    target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTvPraiseCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    // tv_content has no target field, so only the binding's contentView reference keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_content, "method 'onClickContent'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClickComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComment(v);
      }
    });
  }

  /**
   * Marked CallSuper so a subclass overriding unbind must still run this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first drops its references to the views; the listeners are then
    // removed through the binding's own copies, which are still set.
    target.mVideoPlayer = null;
    target.mViewShadow = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mIvPlay = null;
    target.mTvPlay = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppbarLayout = null;
    target.mRvVideo = null;
    target.mCoordinatorLayout = null;
    target.mIvPraise = null;
    target.mTvPraiseCount = null;
    target.mTvCommentCount = null;

    // Removing each listener matters because the anonymous listeners hold the target; leaving them
    // would keep the fragment reachable from its views.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    playView.setOnClickListener(null);
    playView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    this.target = null;
  }
}
