/*
 * Binds the single header TextView of a WonderfulCountVH from its row view and sets it to null on
 * unbind. The target reference lives only until the one allowed unbind call.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class NewGameSubjectFragment$WonderfulCountVH_ViewBinding<T extends NewGameSubjectFragment.WonderfulCountVH> implements Unbinder {
  protected T target;

  @UiThread
  public NewGameSubjectFragment$WonderfulCountVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind is called again, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeader = null;

    this.target = null;
  }
}
