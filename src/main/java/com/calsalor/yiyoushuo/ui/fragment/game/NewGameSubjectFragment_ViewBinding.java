/*
 * Connects a NewGameSubjectFragment to its layout. The constructor looks up each required view by
 * id, casts it into the matching field of the target and attaches click listeners that call the
 * target's onClickBack, onClickShare, onClickPraise, onClickContent and onClickComment. The five
 * clicked views are also kept in this object so that unbind can detach their listeners. unbind
 * reverses the constructor by nulling the target's fields, removing the listeners and dropping the
 * target, and it may be called only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.ixingfei.helper.ftxd.R;

public class NewGameSubjectFragment_ViewBinding<T extends NewGameSubjectFragment> implements Unbinder {

    protected T target;

    /**
     * Held only so unbind can remove the listeners set on these views; contentView and commentView
     * have no matching field on the target.
     */
    private View backView;
    private View shareView;
    private View praiseView;
    private View contentView;
    private View commentView;

    @UiThread
    public NewGameSubjectFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mCollapsingToolBar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolBar'", CollapsingToolbarLayout.class);
        target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'mFrameContainer'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field and
        // then given a listener, so the field and the listener refer to the same view.
        View calllback = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(calllback, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = calllback;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // forwards the click to the target's handler.
        calllback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
        View calllback1 = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClickShare'");
        target.mIvShare = Utils.castView(calllback1, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        shareView = calllback1;
        calllback1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", Toolbar.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ScaleImageView.class);
        target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mExpandableText'", TextView.class);
        target.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRvSubject'", LoadMoreRecycleView.class);
        View calllback2 = Utils.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise' and method 'onClickPraise'");
        target.mIvPraise = Utils.castView(calllback2, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
        praiseView = calllback2;
        calllback2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPraise(v);
            }
        });
        target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTvPraiseCount'", TextView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        // The content and comment views are needed only for their click handlers, so they are
        // found without a cast and stored here rather than on the target.
        this.contentView = Utils.findRequiredView(source, R.id.tv_content, "method 'onClickContent'");
        this.contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContent(v);
            }
        });
        this.commentView = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClickComment'");
        this.commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickComment(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, which would otherwise reach the view references already
        // set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCoordinatorLayout = null;
        target.mCollapsingToolBar = null;
        target.mFrameContainer = null;
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mToolbarLayout = null;
        target.mAppbarLayout = null;
        target.mIvScreen = null;
        target.mExpandableText = null;
        target.mRvSubject = null;
        target.mIvPraise = null;
        target.mTvPraiseCount = null;
        target.mTvCommentCount = null;

        // Removing the listeners means these views no longer hold the anonymous listeners, which
        // reference the target fragment.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.praiseView.setOnClickListener(null);
        this.praiseView = null;
        this.contentView.setOnClickListener(null);
        this.contentView = null;
        this.commentView.setOnClickListener(null);
        this.commentView = null;

        this.target = null;
    }
}
