/*
 * ButterKnife binding for MenuPopupWindow. The constructor looks up the title, content and cancel
 * views in the source view and assigns them to the target's fields, and unbind clears those fields
 * again.
 */
package com.calsalor.yyslibrary.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yyslibrary.AppResources;

public class MenuPopupWindow_ViewBinding implements Unbinder {
  private MenuPopupWindow target;

  @UiThread public MenuPopupWindow_ViewBinding(MenuPopupWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, so the layout must
    // contain all three views.
    target.mTitle = Utils.findRequiredViewAsType(source, AppResources.id.tv_ppw_menu_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, AppResources.id.ll_ppw_menu_content, "field 'mContent'", LinearLayout.class);
    target.mCancel = Utils.findRequiredViewAsType(source, AppResources.id.tv_ppw_menu_cancel, "field 'mCancel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MenuPopupWindow target = this.target;
    // unbind works only once: the target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mCancel = null;
  }
}
