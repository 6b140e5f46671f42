/*
 * Connects InfoFlowFragment's annotated fields and search click handler to the views in its
 * inflated layout. The constructor looks up the required views, assigns them to the target's
 * fields and attaches a click listener that calls onClickSearch. unbind clears those fields and
 * the listener and drops the target, so it can run only once.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class InfoFlowFragment_ViewBinding<T extends InfoFlowFragment> implements Unbinder {
  protected T target;

  private View searchView;

  @UiThread
  public InfoFlowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabBackground = Utils.findRequiredViewAsType(source, R.id.infoflow_tab_bg, "field 'mTabBackground'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.infoflow_tablayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.infoflow_viewpager, "field 'mViewPager'", QMUIViewPager.class);
    // The search view is kept so unbind can detach its listener later.
    searchView = Utils.findRequiredView(source, R.id.infoflow_search, "method 'onClickSearch'");
    // The debouncing listener drops rapid repeat clicks before forwarding to onClickSearch.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabBackground = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
