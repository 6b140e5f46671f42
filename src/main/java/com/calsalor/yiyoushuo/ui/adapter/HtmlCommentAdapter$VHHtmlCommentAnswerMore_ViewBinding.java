/*
 * Attaches an answer-more holder to its row. It finds the required text view, assigns it to the
 * holder's field, and sends its clicks through a debounced listener to the holder's onMoreClick.
 * unbind clears the field, detaches the listener and drops the target, and it throws
 * IllegalStateException if called again.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class HtmlCommentAdapter$VHHtmlCommentAnswerMore_ViewBinding<T extends HtmlCommentAdapter.VHHtmlCommentAnswerMore> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  private View moreView;

  @UiThread
  public HtmlCommentAdapter$VHHtmlCommentAnswerMore_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If R.id.tv_answer_more is missing or is not a TextView, this fails with an exception that
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_answer_more, "field 'tvAnswerMore' and method 'onMoreClick'");
    target.tvAnswerMore = Utils.castView(view, R.id.tv_answer_more, "field 'tvAnswerMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAnswerMore = null;

    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
