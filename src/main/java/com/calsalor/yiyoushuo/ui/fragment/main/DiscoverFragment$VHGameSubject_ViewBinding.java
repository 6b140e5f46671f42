/*
 * Connects a VHGameSubject holder to its row view. The constructor fills tvTitle, tvMore and
 * rvDetail and sends tv_more clicks to onMoreClick. It keeps that view so unbind can remove the
 * listener before it clears the fields and the target.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;
import com.ixingfei.helper.ftxd.R;

public class DiscoverFragment$VHGameSubject_ViewBinding<T extends DiscoverFragment.VHGameSubject> implements Unbinder {
  protected T target;

  private View moreView;

  @UiThread
  public DiscoverFragment$VHGameSubject_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // tv_more is looked up once and serves both the tvMore field and the click binding, so a
    // missing view fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onMoreClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", HorizontalRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMore = null;
    target.rvDetail = null;

    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
