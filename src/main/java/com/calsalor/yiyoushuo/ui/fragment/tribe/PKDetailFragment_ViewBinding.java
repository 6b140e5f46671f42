/*
 * Binds a PK-detail fragment's views to its layout. The constructor fills twelve view fields of
 * the target and hooks the share and back icons to onClickShare and onClickBack. For those two
 * icons one lookup serves both the field and the click handler. Their raw views are kept here so
 * unbind can remove the listeners. Calls must come in order: construct on the UI thread once the
 * layout exists, then unbind once.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.calsalor.yiyoushuo.widget.view.ScaleFrameLayout;
import com.ixingfei.helper.ftxd.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PKDetailFragment_ViewBinding<T extends PKDetailFragment> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses the null state to detect a repeated
     * call.
     */
    protected T target;

    private View shareView;

    private View backView;

    @UiThread
    public PKDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
        target.mFrContainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'mFrContainer'", ScaleFrameLayout.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JCVideoPlayerStandard.class);
        // Bound as a plain View, so unlike the other fields no type check is made for the shadow
        // view.
        target.mShadowView = Utils.findRequiredView(source, R.id.view_shadow, "field 'mShadowView'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // One required lookup yields the view used both for mIvShare and for the listener.
        // castView then checks its type and fails, naming the field, if it is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClickShare'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        // Despite its name, mToolbarLayout is checked against Toolbar, so the element with this id
        // must be a Toolbar.
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", Toolbar.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout,
                "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mRvPkDetail = Utils.findRequiredViewAsType(source, R.id.rv_pk_detail, "field 'mRvPkDetail'", LoadMoreRecycleView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'",
                CoordinatorLayout.class);
        // Same single-lookup pattern as the share icon: one view becomes mIvBack and also forwards
        // taps to onClickBack.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call so a double release is not hidden.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mIvScreen = null;
        target.mFrContainer = null;
        target.mVideoPlayer = null;
        target.mShadowView = null;
        target.mTvTitle = null;
        target.mIvShare = null;
        target.mToolbarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mAppbarLayout = null;
        target.mRvPkDetail = null;
        target.mCoordinatorLayout = null;
        target.mIvBack = null;

        // Each listener captures the target, so it is detached before the reference is dropped;
        // otherwise the views would keep the fragment alive.
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
