/*
 * Wires the views of the PK detail summary row to the matching TopPKDetailVH fields and routes six
 * clickable views to the holder's handler methods. The constructor looks up each view by id inside
 * the given root, casts it to the declared field type, and attaches a click listener that forwards
 * to the holder. The views that carry listeners are also kept in this object's own fields. unbind
 * reverses all of it: it nulls every holder field, detaches each listener and drops the target, so
 * it can succeed only once per binding.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.ixingfei.helper.ftxd.R;

public class PKDetailFragment$TopPKDetailVH_ViewBinding<T extends PKDetailFragment.TopPKDetailVH> implements Unbinder {
    /**
     * Holder being bound; it becomes null after unbind, and unbind checks that to reject a second
     * call.
     */
    protected T target;
    /**
     * Clickable views are kept here so unbind can remove their listeners; the two speaker
     * containers have no holder field, so these fields are the only references to them in this
     * binding.
     */
    private View redPraiseView;
    private View leftLookerMoreView;
    private View rightLookerMoreView;
    private View bluePraiseView;
    private View leftSpeakerView;
    private View rightSpeakerView;

    @UiThread
    public PKDetailFragment$TopPKDetailVH_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvPkTitle = Utils.findRequiredViewAsType(source, R.id.tv_pk_title, "field 'mTvPkTitle'", TextView.class);
        target.mExpandTv = Utils.findRequiredViewAsType(source, R.id.etv_expand, "field 'mExpandTv'", ExpandableTextView.class);
        target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
        target.mIvPkDetailTwoSword = Utils.findRequiredViewAsType(source, R.id.iv_pk_detail_two_sword, "field 'mIvPkDetailTwoSword'", ImageView.class);
        target.mTvRedViewpoint = Utils.findRequiredViewAsType(source, R.id.tv_red_viewpoint, "field 'mTvRedViewpoint'", TextView.class);
        target.mIvRedBubble = Utils.findRequiredViewAsType(source, R.id.iv_red_bubble, "field 'mIvRedBubble'", ImageView.class);
        target.mTvBlueViewpoint = Utils.findRequiredViewAsType(source, R.id.tv_blue_viewpoint, "field 'mTvBlueViewpoint'", TextView.class);
        target.mIvBuleBubble = Utils.findRequiredViewAsType(source, R.id.iv_bule_bubble, "field 'mIvBuleBubble'", ImageView.class);
        // Views with both a field and a click handler are looked up once and cast separately, so
        // the same view instance serves the field and the listener.
        View view = Utils.findRequiredView(source, R.id.iv_red_praise, "field 'mIvRedPraise' and method 'onClickRedPraise'");
        target.mIvRedPraise = Utils.castView(view, R.id.iv_red_praise, "field 'mIvRedPraise'", ImageView.class);
        this.redPraiseView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while a previous
        // click is still being handled, so rapid repeat taps on a praise button collapse into one
        // handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRedPraise(v);
            }
        });
        target.mPbPkDetail = Utils.findRequiredViewAsType(source, R.id.pb_pk_detail, "field 'mPbPkDetail'", ProgressBar.class);
        target.mTvLeftPercent = Utils.findRequiredViewAsType(source, R.id.tv_left_percent, "field 'mTvLeftPercent'", TextView.class);
        target.mTvRightPercent = Utils.findRequiredViewAsType(source, R.id.tv_right_percent, "field 'mTvRightPercent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_left_looker_more, "field 'mTvLeftLookerMore' and method 'onClickLeftLookerMore'");
        target.mTvLeftLookerMore = Utils.castView(view, R.id.tv_left_looker_more, "field 'mTvLeftLookerMore'", TextView.class);
        this.leftLookerMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLeftLookerMore(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_looker_more, "field 'mTvRightLookerMore' and method 'onClickRightLookerMore'");
        target.mTvRightLookerMore = Utils.castView(view, R.id.tv_right_looker_more, "field 'mTvRightLookerMore'", TextView.class);
        this.rightLookerMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRightLookerMore(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_blue_praise, "field 'mIvBluePraise' and method 'onClickBluePraise'");
        target.mIvBluePraise = Utils.castView(view, R.id.iv_blue_praise, "field 'mIvBluePraise'", ImageView.class);
        this.bluePraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBluePraise(v);
            }
        });
        target.mIvRedAvatar = Utils.findRequiredViewAsType(source, R.id.iv_pk_detail_red_avatar, "field 'mIvRedAvatar'", ImageView.class);
        target.mIvBlueAvatar = Utils.findRequiredViewAsType(source, R.id.iv_pk_detail_blue_avatar, "field 'mIvBlueAvatar'", ImageView.class);
        target.mIvLeftSword = Utils.findRequiredViewAsType(source, R.id.iv_left_sword, "field 'mIvLeftSword'", ImageView.class);
        target.mIvRightSword = Utils.findRequiredViewAsType(source, R.id.iv_right_sword, "field 'mIvRightSword'", ImageView.class);
        target.mLlLeftLookerTop = Utils.findRequiredViewAsType(source, R.id.ll_left_looker_top, "field 'mLlLeftLookerTop'", LinearLayout.class);
        target.mLlLeftLookerBottom = Utils.findRequiredViewAsType(source, R.id.ll_left_looker_bottom, "field 'mLlLeftLookerBottom'", LinearLayout.class);
        target.mLlRightLookerTop = Utils.findRequiredViewAsType(source, R.id.ll_right_looker_top, "field 'mLlRightLookerTop'", LinearLayout.class);
        target.mLlRightLookerBottom = Utils.findRequiredViewAsType(source, R.id.ll_right_looker_bottom, "field 'mLlRightLookerBottom'", LinearLayout.class);
        // The speaker containers only get a listener; their description names just the method,
        // because no holder field receives them.
        view = Utils.findRequiredView(source, R.id.fr_left_speaker, "method 'onClickLeftSpeaker'");
        this.leftSpeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLeftSpeaker(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_right_speaker, "method 'onClickRightSpeaker'");
        this.rightSpeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRightSpeaker(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;

        // A second unbind throws here instead of failing later on the already cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            // Holder fields are nulled so the holder keeps no view references once the row is
            // released.
            target.mTvPkTitle = null;
            target.mExpandTv = null;
            target.mTvTimer = null;
            target.mIvPkDetailTwoSword = null;
            target.mTvRedViewpoint = null;
            target.mIvRedBubble = null;
            target.mTvBlueViewpoint = null;
            target.mIvBuleBubble = null;
            target.mIvRedPraise = null;
            target.mPbPkDetail = null;
            target.mTvLeftPercent = null;
            target.mTvRightPercent = null;
            target.mTvLeftLookerMore = null;
            target.mTvRightLookerMore = null;
            target.mIvBluePraise = null;
            target.mIvRedAvatar = null;
            target.mIvBlueAvatar = null;
            target.mIvLeftSword = null;
            target.mIvRightSword = null;
            target.mLlLeftLookerTop = null;
            target.mLlLeftLookerBottom = null;
            target.mLlRightLookerTop = null;
            target.mLlRightLookerBottom = null;
            // Each listener is removed before its reference is dropped, so a click on a released
            // view no longer calls into the holder.
            this.redPraiseView.setOnClickListener(null);
            this.redPraiseView = null;
            this.leftLookerMoreView.setOnClickListener(null);
            this.leftLookerMoreView = null;
            this.rightLookerMoreView.setOnClickListener(null);
            this.rightLookerMoreView = null;
            this.bluePraiseView.setOnClickListener(null);
            this.bluePraiseView = null;
            this.leftSpeakerView.setOnClickListener(null);
            this.leftSpeakerView = null;
            this.rightSpeakerView.setOnClickListener(null);
            this.rightSpeakerView = null;
            // Cleared last; this is what marks the binding as spent for the check above.
            this.target = null;
        }
    }

}
