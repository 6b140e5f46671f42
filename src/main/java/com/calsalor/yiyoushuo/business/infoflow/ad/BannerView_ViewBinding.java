/*
 * Connects the mViewPager and dotView fields of BannerView to the views with ids vp_viewpager and
 * dw_dot inside a given root view, and clears both fields on unbind.
 */
package com.calsalor.yiyoushuo.business.infoflow.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class BannerView_ViewBinding<T extends BannerView> implements Unbinder {
  protected T target;

  @UiThread
  public BannerView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so
    // layout_custom_banner must contain both views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mViewPager'", ViewPager.class);
    target.dotView = Utils.findRequiredViewAsType(source, R.id.dw_dot, "field 'dotView'", BannerDotsWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.dotView = null;

    this.target = null;
  }
}
