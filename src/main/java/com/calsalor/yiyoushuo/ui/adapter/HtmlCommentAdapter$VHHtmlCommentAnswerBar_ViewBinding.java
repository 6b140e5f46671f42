/*
 * Connects an answer-bar holder to its inflated row. The constructor finds the time, reply and
 * praise text views by id, stores them in the holder's fields, and attaches debounced click
 * listeners that call the holder's onReplyClick and onPraiseClick. The binding keeps the two
 * clickable views so that unbind can detach their listeners. unbind then clears the holder's
 * fields and its own target, and a second call throws.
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

public class HtmlCommentAdapter$VHHtmlCommentAnswerBar_ViewBinding<T extends HtmlCommentAdapter.VHHtmlCommentAnswerBar> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the reply listener; praiseView plays the same role for the
   * praise view.
   */
  private View replyView;

  private View praiseView;

  @UiThread
  public HtmlCommentAdapter$VHHtmlCommentAnswerBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // One lookup serves both the field and the click listener. If the id is missing, the exception
    // names the field and the method given in this string.
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onReplyClick'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onPraiseClick'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPraiseClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvReply = null;
    target.tvPraise = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // holder through the anonymous listener.
    replyView.setOnClickListener(null);
    replyView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;

    this.target = null;
  }
}
