/*
 * Connects a VHTaskProgress holder to its task-row layout. The constructor finds the task name,
 * reward and completion views under source and assigns them to the holder. unbind nulls those
 * three fields and the target, and it may run only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class VHTaskProgress_ViewBinding<T extends VHTaskProgress> implements Unbinder {
  protected T target;

  @UiThread
  public VHTaskProgress_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under source, or the binding fails at
    // construction.
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.ivComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'ivComplete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTaskName = null;
    target.tvReward = null;
    target.ivComplete = null;

    this.target = null;
  }
}
