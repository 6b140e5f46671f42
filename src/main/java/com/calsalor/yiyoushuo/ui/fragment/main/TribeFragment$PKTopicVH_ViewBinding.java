/*
 * Fills the five TextView fields of a PK-topic holder from its item view by id and releases them
 * again in unbind. Both rv_red and rv_blue are bound as TextViews here, matching the field types
 * the holder declares.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class TribeFragment$PKTopicVH_ViewBinding<T extends TribeFragment.PKTopicVH> implements Unbinder {
  protected T target;

  @UiThread
  public TribeFragment$PKTopicVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, which ButterKnife puts into the exception
    // message when the view is absent.
    target.mTvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'mTvRed'", TextView.class);
    target.mRvRed = Utils.findRequiredViewAsType(source, R.id.rv_red, "field 'mRvRed'", TextView.class);
    target.mTvBlue = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'mTvBlue'", TextView.class);
    target.mRvBlue = Utils.findRequiredViewAsType(source, R.id.rv_blue, "field 'mRvBlue'", TextView.class);
    target.pkTitle = Utils.findRequiredViewAsType(source, R.id.tv_pk_title, "field 'pkTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves the stored target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRed = null;
    target.mRvRed = null;
    target.mTvBlue = null;
    target.mRvBlue = null;
    target.pkTitle = null;

    this.target = null;
  }
}
