/*
 * Wires a hot-topic holder to its layout: the constructor finds the two row LinearLayouts by id in
 * the item view and assigns them to the target's fields, and unbind clears them before dropping
 * the target.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class TribeFragment$HotTopicViewVH_ViewBinding<T extends TribeFragment.HotTopicViewVH> implements Unbinder {
  protected T target;

  @UiThread
  public TribeFragment$HotTopicViewVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mHotTopicList1 = Utils.findRequiredViewAsType(source, R.id.hot_topic_list1, "field 'mHotTopicList1'", LinearLayout.class);
    target.mHotTopicList2 = Utils.findRequiredViewAsType(source, R.id.hot_topic_list2, "field 'mHotTopicList2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHotTopicList1 = null;
    target.mHotTopicList2 = null;

    this.target = null;
  }
}
