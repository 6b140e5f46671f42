/*
 * Connects a SortHeaderVH to its layout: three text views are looked up by id into the holder's
 * fields, and the sort container gets a debouncing click listener that forwards the tapped view to
 * onSortSelect, which needs it for its context and resources. unbind reverses this and throws if
 * called twice.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class SortHeaderVH_ViewBinding<T extends SortHeaderVH> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public SortHeaderVH_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderCount = Utils.findRequiredViewAsType(source, R.id.header_count, "field 'mHeaderCount'", TextView.class);
    target.mTVSortType = Utils.findRequiredViewAsType(source, R.id.tv_cur_sort_type, "field 'mTVSortType'", TextView.class);
    // The description names the method, so a missing view's error message points at onSortSelect.
    clickView = Utils.findRequiredView(source, R.id.ly_sort, "method 'onSortSelect'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortSelect(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitle = null;
    target.mHeaderCount = null;
    target.mTVSortType = null;

    // Clearing the listener releases the holder referenced by the anonymous class.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
