/*
 * Attaches a reply-row holder to its row. It finds the required answer text view, stores it in the
 * holder, and sends its clicks through a debounced listener to onAnswerClick. unbind nulls the
 * field, removes the listener and drops the target, so bindings can be cleared only once and a
 * second call throws IllegalStateException.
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

public class HtmlCommentAdapter$VHHtmlCommentAnswer_ViewBinding<T extends HtmlCommentAdapter.VHHtmlCommentAnswer> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can take the click listener off this view.
   */
  private View answerView;

  @UiThread
  public HtmlCommentAdapter$VHHtmlCommentAnswer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both as the holder's field and as the click source, and it must be
    // castable to TextView.
    view = Utils.findRequiredView(source, R.id.tv_html_answer, "field 'tvHtmlAnswer' and method 'onAnswerClick'");
    target.tvHtmlAnswer = Utils.castView(view, R.id.tv_html_answer, "field 'tvHtmlAnswer'", TextView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswerClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHtmlAnswer = null;

    answerView.setOnClickListener(null);
    answerView = null;

    this.target = null;
  }
}
