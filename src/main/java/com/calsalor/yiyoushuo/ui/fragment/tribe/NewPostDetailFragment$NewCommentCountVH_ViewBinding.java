/*
 * Binds the single header text view of a NewCommentCountVH: the constructor looks up tv_header
 * under the row root and stores it, throwing if it is absent or not a TextView, and unbind clears
 * it once, failing on a second call.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class NewPostDetailFragment$NewCommentCountVH_ViewBinding<T extends NewPostDetailFragment.NewCommentCountVH>
    implements Unbinder {
  protected T target;

  @UiThread
  public NewPostDetailFragment$NewCommentCountVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeader = null;

    this.target = null;
  }
}
