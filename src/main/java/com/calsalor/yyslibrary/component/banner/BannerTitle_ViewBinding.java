/*
 * Butter Knife binding for BannerTitle. The constructor looks up the two title views and the root
 * layout in the source view and assigns them to the target's fields; unbind clears them again.
 */
package com.calsalor.yyslibrary.component.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yyslibrary.R;

public class BannerTitle_ViewBinding implements Unbinder {
  private BannerTitle target;

  @UiThread
  public BannerTitle_ViewBinding(BannerTitle target) {
    // Searches for the views inside the BannerTitle itself.
    this(target, target);
  }

  @UiThread
  public BannerTitle_ViewBinding(BannerTitle target, View source) {
    this.target = target;
    target.mTVTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_banner_title1, "field 'mTVTitle1'", TextView.class);
    target.mTVTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_banner_title2, "field 'mTVTitle2'", TextView.class);
    target.mLyRoot = Utils.findRequiredViewAsType(source, R.id.ly_banner_root_title, "field 'mLyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerTitle target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTVTitle1 = null;
    target.mTVTitle2 = null;
    target.mLyRoot = null;
  }
}
