/*
 * Binds eight child views of a RichAnimBanner (two background images, a pager, a title, two tag
 * texts and two tag backgrounds) to the banner's fields by resource id, and clears them again on
 * unbind. Each lookup searches the source view's subtree and must succeed, so a missing id or a
 * view of another type fails during construction. The object can be unbound only once: it forgets
 * its target before clearing the fields, so a second unbind throws.
 */
package com.calsalor.yyslibrary.component.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yyslibrary.AppResources;
import com.calsalor.yiyoushuo.widget.QuadrilateralBgLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class RichAnimBanner_ViewBinding implements Unbinder {
  private RichAnimBanner target;

  @UiThread
  public RichAnimBanner_ViewBinding(RichAnimBanner target) {
    // The banner is itself the root view, so its own subtree is searched for every id.
    this(target, target);
  }

  @UiThread
  public RichAnimBanner_ViewBinding(RichAnimBanner target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mIVBg1 = Utils.findRequiredViewAsType(source, AppResources.id.iv_banner_bg1, "field 'mIVBg1'", ImageView.class);
    target.mIVBg2 = Utils.findRequiredViewAsType(source, AppResources.id.iv_banner_bg2, "field 'mIVBg2'", ImageView.class);
    target.mQMUIViewPager = Utils.findRequiredViewAsType(source, AppResources.id.qmvp_banner, "field 'mQMUIViewPager'", QMUIViewPager.class);
    target.mBannerTitle = Utils.findRequiredViewAsType(source, AppResources.id.bt_banner_title, "field 'mBannerTitle'", BannerTitle.class);
    target.mTVTag1 = Utils.findRequiredViewAsType(source, AppResources.id.tv_banner_tag1, "field 'mTVTag1'", TextView.class);
    target.mTVTag2 = Utils.findRequiredViewAsType(source, AppResources.id.tv_banner_tag2, "field 'mTVTag2'", TextView.class);
    target.mQBLTag1 = Utils.findRequiredViewAsType(source, AppResources.id.qbl_banner_tag1, "field 'mQBLTag1'", QuadrilateralBgLayout.class);
    target.mQBLTag2 = Utils.findRequiredViewAsType(source, AppResources.id.qbl_banner_tag2, "field 'mQBLTag2'", QuadrilateralBgLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichAnimBanner target = this.target;
    // A null target means unbind has already run; failing loudly keeps a double unbind from going
    // unnoticed.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before its fields are cleared, so even a partial clear leaves this
    // object marked as unbound.
    this.target = null;

    target.mIVBg1 = null;
    target.mIVBg2 = null;
    target.mQMUIViewPager = null;
    target.mBannerTitle = null;
    target.mTVTag1 = null;
    target.mTVTag2 = null;
    target.mQBLTag1 = null;
    target.mQBLTag2 = null;
  }
}
