/*
 * Fills the six row views of a GameDisplayFragment.ViewHolder from its item view by id and clears
 * them again in unbind. The ids and types match the MyGameVH binding, because both rows inflate
 * listitem_search_game.
 */
package com.calsalor.yiyoushuo.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.ixingfei.helper.ftxd.R;

import me.grantland.widget.AutofitTextView;

public class GameDisplayFragment$ViewHolder_ViewBinding<T extends GameDisplayFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameDisplayFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the layout must hold all
    // six views.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvGame = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGame'", AutofitTextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mPrbGrade = Utils.findRequiredViewAsType(source, R.id.prb_grade, "field 'mPrbGrade'", RatingLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be released only once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvGame = null;
    target.mTvGrade = null;
    target.mPrbGrade = null;
    target.mTvType = null;
    target.mTvDesc = null;

    this.target = null;
  }
}
