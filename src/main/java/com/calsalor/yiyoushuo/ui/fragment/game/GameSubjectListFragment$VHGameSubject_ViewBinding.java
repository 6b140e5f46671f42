/*
 * Binds a VHGameSubject holder to its layout via ButterKnife. The required iv_screen view is
 * looked up, cast to ScaleImageView and stored on the holder, then given a debouncing click
 * listener that calls onItemClick. unbind undoes each of these steps.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.ixingfei.helper.ftxd.R;

public class GameSubjectListFragment$VHGameSubject_ViewBinding<T extends GameSubjectListFragment.VHGameSubject> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public GameSubjectListFragment$VHGameSubject_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onItemClick'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ScaleImageView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivScreen = null;

    // Detached so the view no longer calls back into the holder.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
