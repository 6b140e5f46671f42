/*
 * Connects the dialog's red, blue and close views to the fragment's click methods through
 * debouncing listeners, and keeps each view so unbind can detach its listener. unbind clears both
 * listeners and references and may run only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class ChoosePKTeamFragment_ViewBinding<T extends ChoosePKTeamFragment> implements Unbinder {
  protected T target;

  private View viewClose;

  private View viewRed;

  private View viewBlue;

  @UiThread
  public ChoosePKTeamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted method, if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_red, "method 'onClickRed'");
    viewRed = view;
    // The debouncing listener ignores rapid repeat clicks, which limits duplicate updateTribeFlag
    // requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blue, "method 'onClickBlue'");
    viewBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBlue(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    viewRed.setOnClickListener(null);
    viewRed = null;
    viewBlue.setOnClickListener(null);
    viewBlue = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
