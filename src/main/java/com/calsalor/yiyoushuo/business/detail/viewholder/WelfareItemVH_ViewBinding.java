/*
 * Binds the thumbnail and title views of a WelfareItemVH by id from a source view; unbind nulls
 * them and the target.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class WelfareItemVH_ViewBinding<T extends WelfareItemVH> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareItemVH_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is absent or the view is not an ImageView.
    target.mIVThumb = Utils.findRequiredViewAsType(source, R.id.iv_welfare_item_thumb, "field 'mIVThumb'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_welfare_item_title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIVThumb = null;
    target.mTextView = null;

    this.target = null;
  }
}
