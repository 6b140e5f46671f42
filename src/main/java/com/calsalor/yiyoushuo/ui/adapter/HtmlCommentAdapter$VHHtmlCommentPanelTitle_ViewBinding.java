/*
 * Binds the panel title holder's title, count and right-icon views by id, with no click handling.
 * unbind therefore only nulls those three fields and the target, and calling it twice throws
 * IllegalStateException.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class HtmlCommentAdapter$VHHtmlCommentPanelTitle_ViewBinding<T extends HtmlCommentAdapter.VHHtmlCommentPanelTitle> implements Unbinder {
  protected T target;

  @UiThread
  public HtmlCommentAdapter$VHHtmlCommentPanelTitle_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // The right icon is cast to ImageView, so a view of another type under this id makes the
    // lookup throw.
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCommentCount = null;
    target.ivRightIcon = null;

    this.target = null;
  }
}
