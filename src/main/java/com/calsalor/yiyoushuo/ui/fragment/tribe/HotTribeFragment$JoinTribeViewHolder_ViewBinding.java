/*
 * Wires HotTribeFragment's tribe-row holder to its inflated view: the constructor finds the avatar
 * image, name and post-count text by id, checks their types and stores them in the holder, and
 * unbind nulls those three fields. The join button is not part of this binding, because the holder
 * looks it up itself.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class HotTribeFragment$JoinTribeViewHolder_ViewBinding<T extends HotTribeFragment.JoinTribeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotTribeFragment$JoinTribeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosts = Utils.findRequiredViewAsType(source, R.id.tv_posts, "field 'mTvPosts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPosts = null;

    this.target = null;
  }
}
