/*
 * Connects a TagsLayoutVH to its layout: the tag layout is looked up into mAllTagsLayout, and the
 * more button is both stored in mMoreTag and given a debouncing click listener that calls
 * onClickMoreTag. unbind clears the fields, detaches the listener and throws if repeated.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.ixingfei.helper.ftxd.R;

public class TagsLayoutVH_ViewBinding<T extends TagsLayoutVH> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public TagsLayoutVH_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAllTagsLayout = Utils.findRequiredViewAsType(source, R.id.all_tags_layout, "field 'mAllTagsLayout'", SingleLineTagLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.more_tag, "field 'mMoreTag' and method 'onClickMoreTag'");
    // castView throws if the view found is not an ImageView.
    target.mMoreTag = Utils.castView(view, R.id.more_tag, "field 'mMoreTag'", ImageView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreTag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAllTagsLayout = null;
    target.mMoreTag = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
