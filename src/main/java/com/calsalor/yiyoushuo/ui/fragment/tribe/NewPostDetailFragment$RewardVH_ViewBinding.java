/*
 * Binds the reward row of a RewardVH: the constructor finds five views under the row root and
 * stores them in the holder, and unbind nulls them and then the target, failing if called again.
 * The not-reward view is stored as a plain View, so no class check is made on it, while the other
 * four are checked against their field types.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.ui.fragment.tribe.widget.RewardRecyclerView;
import com.ixingfei.helper.ftxd.R;

public class NewPostDetailFragment$RewardVH_ViewBinding<T extends NewPostDetailFragment.RewardVH>
    implements Unbinder {
  protected T target;

  @UiThread
  public NewPostDetailFragment$RewardVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRvCount = Utils.findRequiredViewAsType(source, R.id.rv_count, "field 'mRvCount'", RewardRecyclerView.class);
    target.mVNotReward = Utils.findRequiredView(source, R.id.tv_not_reward, "field 'mVNotReward'");
    target.mLlReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'mLlReward'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvReward = null;
    target.mTvCount = null;
    target.mRvCount = null;
    target.mVNotReward = null;
    target.mLlReward = null;

    // Clearing the target last is what makes a second unbind throw.
    this.target = null;
  }
}
