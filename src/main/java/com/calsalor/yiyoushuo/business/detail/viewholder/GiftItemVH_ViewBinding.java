/*
 * Binds GiftItemVH's fields to views in the item layout and hooks up two clicks through
 * DebouncingOnClickListener: the pause mask button to onPauseBtnCLick, and the root frame to
 * onExpandShrinkClick. The two clicked views are kept so unbind can detach their listeners. unbind
 * also nulls every bound field and the target, and a second call throws.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.ui.fragment.game.widget.SimplePercentView;
import com.ixingfei.helper.ftxd.R;

public class GiftItemVH_ViewBinding<T extends GiftItemVH> implements Unbinder {
  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View rootView;
  private View pauseMaskView;
  protected T target;

  @UiThread
  public GiftItemVH_ViewBinding(final T target, View source) {
    this.target = target;
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_gift_item, "field 'mTVTitle'", TextView.class);

    target.mTVGiftOpt = Utils.findRequiredViewAsType(source, R.id.tv_gift_opt, "field 'mTVGiftOpt'", TextView.class);

    target.mLyDetailContainer = Utils.findRequiredViewAsType(source, R.id.ly_gift_whole_content_container, "field 'mLyDetailContainer'", LinearLayout.class);
    target.mLyPercentContainer = Utils.findRequiredViewAsType(source, R.id.ly_percentage_container_gift_item, "field 'mLyPercentContainer'", LinearLayout.class);

    target.mSPVPercentageOffered = Utils.findRequiredViewAsType(source, R.id.spv_percentage_offered_gift_item, "field 'mSPVPercentageOffered'", SimplePercentView.class);

    target.mTVPercentageLeft = Utils.findRequiredViewAsType(source, R.id.tv_percentage_left_gift_item, "field 'mTVPercentageLeft'", TextView.class);

    target.mTVFastTips = Utils.findRequiredViewAsType(source, R.id.tv_fast_tips_gift_item, "field 'mTVFastTips'", TextView.class);

    target.mLyTotalTextContentContainer = Utils.findRequiredViewAsType(source, R.id.ly_gift_detail_content_gift_item, "field 'mLyTotalTextContentContainer'", LinearLayout.class);
    target.mLyCodeContainer = Utils.findRequiredViewAsType(source, R.id.ly_gift_codes_container_gift_item, "field 'mLyCodeContainer'", LinearLayout.class);

    target.mTVExpandOrShrink = Utils.findRequiredViewAsType(source, R.id.tv_expend_or_shrink, "field 'mTVExpandOrShrink'", TextView.class);

    // The divider is bound as a plain View, so no type check is made.
    target.mVDivideLine = Utils.findRequiredView(source, R.id.v_divide_line_gift_item, "field 'mVDivideLine'");
    // Looked up once and used both as the field and as the click source; the message names both
    // uses for the error case.
    View view = Utils.findRequiredView(source, R.id.btn_mask_pause_gift_item, "field 'mPauseMaskBtn' and method 'onPauseBtnCLick'");
    target.mPauseMaskBtn = Utils.castView(view, R.id.btn_mask_pause_gift_item, "field 'mPauseMaskBtn'", Button.class);
    pauseMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPauseBtnCLick();
      }
    });
    target.mFlTipsPercentageContainer = Utils.findRequiredViewAsType(source, R.id.fl_tips_percentage_container_gift_item, "field 'mFlTipsPercentageContainer'", FrameLayout.class);

    // The root frame is not stored on the holder; it serves only as the expand toggle, and the
    // clicked view is passed on.
    rootView = Utils.findRequiredView(source, R.id.fl_root_gift_item, "method 'onExpandShrinkClick'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandShrinkClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mTVTitle = null;
    target.mTVGiftOpt = null;
    target.mLyDetailContainer = null;
    target.mLyPercentContainer = null;
    target.mSPVPercentageOffered = null;
    target.mTVPercentageLeft = null;
    target.mTVFastTips = null;
    target.mLyTotalTextContentContainer = null;
    target.mLyCodeContainer = null;
    target.mTVExpandOrShrink = null;
    target.mVDivideLine = null;
    target.mPauseMaskBtn = null;
    target.mFlTipsPercentageContainer = null;
    // Detaching the listeners keeps the views from holding the holder after unbind.
    pauseMaskView.setOnClickListener(null);
    pauseMaskView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    this.target = null;
  }
}
