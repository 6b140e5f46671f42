/*
 * Connects a RankFragment to its layout. The constructor looks up the loading view and, for each
 * of the three rank tabs, an icon, a title and a divider, writing them into the fragment's fields;
 * it also wires each tab's container to the matching onClickRank method. The views that hold
 * listeners are kept so unbind can detach them. unbind may run once per binding and nulls every
 * field the constructor set.
 */
package com.calsalor.yiyoushuo.business.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.easyloading.EasyLoadingView;
import com.ixingfei.helper.ftxd.R;

public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
  protected T target;

  private View rankXzbView;

  private View rankBsbView;

  private View rankYybView;

  @UiThread
  public RankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once when an id is missing from source or the view has the wrong
    // type, so the layout and these fields must stay in step.
    target.mEasyLoadingView = Utils.findRequiredViewAsType(source, R.id.game_rank_loading, "field 'mEasyLoadingView'", EasyLoadingView.class);
    target.mXZBIcon = Utils.findRequiredViewAsType(source, R.id.rank_xzb_icon, "field 'mXZBIcon'", ImageView.class);
    target.mXZBTitle = Utils.findRequiredViewAsType(source, R.id.rank_xzb_title, "field 'mXZBTitle'", TextView.class);
    target.mXZBDivider = Utils.findRequiredView(source, R.id.rank_xzb_divider, "field 'mXZBDivider'");
    target.mBSBIcon = Utils.findRequiredViewAsType(source, R.id.rank_bsb_icon, "field 'mBSBIcon'", ImageView.class);
    target.mBSBTitle = Utils.findRequiredViewAsType(source, R.id.rank_bsb_title, "field 'mBSBTitle'", TextView.class);
    target.mBSBDivider = Utils.findRequiredView(source, R.id.rank_bsb_divider, "field 'mBSBDivider'");
    target.mYYBIcon = Utils.findRequiredViewAsType(source, R.id.rank_yyb_icon, "field 'mYYBIcon'", ImageView.class);
    target.mYYBTitle = Utils.findRequiredViewAsType(source, R.id.rank_yyb_title, "field 'mYYBTitle'", TextView.class);
    target.mYYBDivider = Utils.findRequiredView(source, R.id.rank_yyb_divider, "field 'mYYBDivider'");
    view = Utils.findRequiredView(source, R.id.rank_xzb, "method 'onClickRankXZB'");
    rankXzbView = view;
    // A debounced listener ignores clicks that arrive right after a handled click until the main
    // thread runs again, so a quick double tap doesn't run the tab's method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRankXZB();
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_bsb, "method 'onClickRankBSB'");
    rankBsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRankBSB();
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_yyb, "method 'onClickRankYYB'");
    rankYybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRankYYB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already unbound; a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEasyLoadingView = null;
    target.mXZBIcon = null;
    target.mXZBTitle = null;
    target.mXZBDivider = null;
    target.mBSBIcon = null;
    target.mBSBTitle = null;
    target.mBSBDivider = null;
    target.mYYBIcon = null;
    target.mYYBTitle = null;
    target.mYYBDivider = null;

    // Detaching the listeners stops these views from holding the fragment through the anonymous
    // click classes, which capture target.
    rankXzbView.setOnClickListener(null);
    rankXzbView = null;
    rankBsbView.setOnClickListener(null);
    rankBsbView = null;
    rankYybView.setOnClickListener(null);
    rankYybView = null;

    this.target = null;
  }
}
