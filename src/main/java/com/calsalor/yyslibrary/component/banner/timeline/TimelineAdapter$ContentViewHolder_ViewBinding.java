/*
 * Fills the six view fields of a timeline content row from the row's item view and nulls them on
 * unbind. Three fields are checked as AppCompatTextView; the other three are fetched as plain
 * views with no type check. There is only a two-argument constructor because the holder is not a
 * view, so the caller has to pass the item view to search. Unbinding twice throws, because the
 * target is forgotten first.
 */
package com.calsalor.yyslibrary.component.banner.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yyslibrary.AppResources;

public class TimelineAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.ContentViewHolder target;

  @UiThread
  public TimelineAdapter$ContentViewHolder_ViewBinding(TimelineAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.mTag = Utils.findRequiredViewAsType(source, AppResources.id.tv_home_banner_tag, "field 'mTag'", AppCompatTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, AppResources.id.tv_home_banner_time, "field 'mTime'", AppCompatTextView.class);
    target.mText = Utils.findRequiredViewAsType(source, AppResources.id.tv_home_banner_text, "field 'mText'", AppCompatTextView.class);
    // Head, line and tail are plain View fields, so only their presence is required, not their
    // type.
    target.mTail = Utils.findRequiredView(source, AppResources.id.view_home_banner_tail, "field 'mTail'");
    target.mLine = Utils.findRequiredView(source, AppResources.id.view_home_banner_line, "field 'mLine'");
    target.mHead = Utils.findRequiredView(source, AppResources.id.view_home_banner_head, "field 'mHead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.ContentViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first turns any later unbind into the exception above.
    this.target = null;

    target.mTag = null;
    target.mTime = null;
    target.mText = null;
    target.mTail = null;
    target.mLine = null;
    target.mHead = null;
  }
}
