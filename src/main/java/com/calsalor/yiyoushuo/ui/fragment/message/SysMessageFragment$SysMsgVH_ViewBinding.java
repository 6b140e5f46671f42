/*
 * Connects a SysMsgVH holder to its inflated row. The constructor fills the holder's four view
 * fields by id and routes clicks on the detail view to onGotoDetailClick, and unbind undoes both.
 */
package com.calsalor.yiyoushuo.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class SysMessageFragment$SysMsgVH_ViewBinding<T extends SysMessageFragment.SysMsgVH> implements Unbinder {
  protected T target;

  private View gotoDetailView;

  /**
   * Each lookup throws if its id is missing from source, so the row layout must contain all four
   * views.
   */
  @UiThread
  public SysMessageFragment$SysMsgVH_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_goto_detail_msg_item, "field 'mTVGotoDetail' and method 'onGotoDetailClick'");
    target.mTVGotoDetail = Utils.castView(view, R.id.tv_goto_detail_msg_item, "field 'mTVGotoDetail'", TextView.class);
    gotoDetailView = view;
    // The debouncing listener ignores a click that comes too soon after a previous one before
    // calling the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotoDetailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mIvAvatar = null;
    target.mTvContent = null;
    target.mTVGotoDetail = null;

    // Removing the listener also drops the listener's reference to target, not just this field.
    gotoDetailView.setOnClickListener(null);
    gotoDetailView = null;

    this.target = null;
  }
}
