/*
 * Attaches the InfoWebView found under wv_detail in the row view to a WebViewDetailVH holder, and
 * fails if that id is absent. unbind detaches the view and then clears the target, so calling
 * unbind twice throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.ui.fragment.info.widget.InfoWebView;
import com.ixingfei.helper.ftxd.R;

public class PicInfoFragment$WebViewDetailVH_ViewBinding<T extends PicInfoFragment.WebViewDetailVH>
    implements Unbinder {
  protected T target;

  @UiThread
  public PicInfoFragment$WebViewDetailVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mWvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", InfoWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWvDetail = null;

    this.target = null;
  }
}
