/*
 * Connects the three view fields of a TribeDisplayFragment.ViewHolder to the views of one tribe
 * row and later clears them. The constructor looks each id up in the given row view and casts it
 * to the field's type, failing when a required view is missing. unbind nulls the fields and then
 * the target, so a second call throws.
 */
package com.calsalor.yiyoushuo.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

import me.grantland.widget.AutofitTextView;

public class TribeDisplayFragment$ViewHolder_ViewBinding<T extends TribeDisplayFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeDisplayFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    // The tv_name view fills the field named mTvGame.
    target.mTvGame = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGame'", AutofitTextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared only at the end of unbind, so null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvGame = null;
    target.mTvDesc = null;

    this.target = null;
  }
}
