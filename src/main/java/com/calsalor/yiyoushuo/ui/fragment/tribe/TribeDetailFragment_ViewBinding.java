/*
 * Binds TribeDetailFragment's view fields and its write-button click, and undoes both on unbind.
 * The constructor assigns each view by id and wires the write button to onClickWrite through a
 * DebouncingOnClickListener. It keeps that button in view2 so unbind can remove the listener.
 * unbind nulls the fields, clears the listener and the target, and throws if called a second time.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class TribeDetailFragment_ViewBinding<T extends TribeDetailFragment> implements Unbinder {

  protected T target;

  /**
   * target is final because the anonymous click listener captures it.
   */
  @UiThread
  public TribeDetailFragment_ViewBinding(final T target, View source) {

    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // The view is looked up untyped first so that the same view can be cast into mBtnWrite and
    // also given the click listener; a missing id fails with a message naming both the field and
    // the method.
    View view = Utils.findRequiredView(source, R.id.btn_write, "field 'mBtnWrite' and method 'onClickWrite'");
    target.mBtnWrite = Utils.castView(view, R.id.btn_write, "field 'mBtnWrite'", Button.class);
    view2 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap calls onClickWrite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWrite(p0);
      }
    });
    target.mVpTribeDetail = Utils.findRequiredViewAsType(source, R.id.vp_tribe_detail, "field 'mVpTribeDetail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mBtnWrite = null;
    target.mVpTribeDetail = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the fragment after unbind.
    view2.setOnClickListener(null);
    view2 = null;

    this.target = null;
  }

  private View view2;
}
