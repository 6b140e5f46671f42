/*
 * Assigns the RecGameCard found by id into RecGameCardVH and clears it on unbind. unbind throws if
 * it is called again after the target was cleared.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class RecGameCardVH_ViewBinding<T extends RecGameCardVH> implements Unbinder {
  protected T target;

  @UiThread
  public RecGameCardVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecGameCard = Utils.findRequiredViewAsType(source, R.id.rec_info_flow_game_card, "field 'mRecGameCard'", RecGameCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecGameCard = null;

    this.target = null;
  }
}
