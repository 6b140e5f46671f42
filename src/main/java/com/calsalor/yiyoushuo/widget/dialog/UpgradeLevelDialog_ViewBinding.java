/*
 * Wires UpgradeLevelDialog's annotated fields and its close handler to views looked up in a source
 * view, and undoes all of it in unbind().
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class UpgradeLevelDialog_ViewBinding<T extends UpgradeLevelDialog> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public UpgradeLevelDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field if the id is missing or the view
    // has the wrong type.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'mTvBean'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    // The close view is kept so that unbind() can remove its click listener.
    closeView = view;
    // A debouncing listener ignores a burst of rapid repeated taps, so onClickClose runs once for
    // a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDesc = null;
    target.mTvBean = null;
    target.mTvCoin = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
