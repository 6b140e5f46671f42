/*
 * Connects a SimpleTopPostVH to its layout: the content text and bottom line are looked up by id
 * into the holder's fields, and the click container gets a debouncing listener that calls
 * gotoDetail. unbind reverses each step and may run only once.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class SimpleTopPostVH_ViewBinding<T extends SimpleTopPostVH> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View clickView;

  @UiThread
  public SimpleTopPostVH_ViewBinding(final T target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.top_item_content, "field 'mContent'", TextView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.top_item_bottom_line, "field 'mBottomLine'");
    clickView = Utils.findRequiredView(source, R.id.top_click_container, "method 'gotoDetail'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mBottomLine = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
