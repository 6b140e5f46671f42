/*
 * Looks up the BannerView by id into ADBannerVH on construction and clears it on unbind. A second
 * unbind throws, because target is already null by then.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.business.infoflow.ad.BannerView;
import com.ixingfei.helper.ftxd.R;

public class ADBannerVH_ViewBinding<T extends ADBannerVH> implements Unbinder {
  protected T target;

  @UiThread
  public ADBannerVH_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the id, naming the field in the message.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bv_info_flow_ad, "field 'mBannerView'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;

    this.target = null;
  }
}
