/*
 * Connects a PicInfoFragment to its inflated layout. The constructor looks up each required view
 * by id and stores those with fields on the target. It routes clicks on the praise icon, the
 * content text and the comment icon to the target's handler methods. unbind reverses this by
 * clearing the target's fields and the three click listeners, and it may run only once per
 * binding.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.ixingfei.helper.ftxd.R;

public class PicInfoFragment_ViewBinding<T extends PicInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here, not only on the target, so unbind can detach their listeners;
   * content and comment have no target field at all.
   */
  private View praiseView;

  private View contentView;

  private View commentView;

  @UiThread
  public PicInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw when the id is missing or the view has the wrong
    // type, so a layout lacking any of these ids fails at bind time.
    target.mRvInfoDetail = Utils.findRequiredViewAsType(source, R.id.rv_info_detail, "field 'mRvInfoDetail'", LoadMoreRecycleView.class);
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvInfoDetail = null;
    target.mIvPraise = null;
    target.mTvPraiseCount = null;
    target.mTvCommentCount = null;

    praiseView.setOnClickListener(null);
    praiseView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    this.target = null;
  }
}
