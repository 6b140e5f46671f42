/*
 * Binds the views of GameDetailFragmentNew's layout to its fields and wires four click handlers
 * through Butter Knife helpers. The constructor finds each id under source and throws if a view is
 * missing or has the wrong type. It also keeps the clickable views so their listeners can be
 * detached later. unbind undoes this: it nulls every bound field, clears the listeners and drops
 * the target, and a second call then throws.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.ui.fragment.game.widget.GameDetailTab;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

public class GameDetailFragmentNew_ViewBinding<T extends GameDetailFragmentNew> implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
     * caught.
     */
    protected T target;
    /**
     * Clickable views are kept only so unbind can remove their listeners; each is set to null
     * there.
     */
    private View backView;
    private View likeView;
    private View writeFabView;
    private View shareView;

    @UiThread
    public GameDetailFragmentNew_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string shows up in the exception text when the view is absent or has
        // another type, naming the field that could not be bound.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mStlTalLayout = Utils.findRequiredViewAsType(source, R.id.game_detail_table, "field 'mStlTalLayout'", GameDetailTab.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.game_detail_viewpager, "field 'mViewPager'", ViewPager.class);
        View view;
        // A view that also gets a click handler is found once with findRequiredView and then cast
        // for the field, so the same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has handled
        // the previous one, so rapid taps on back, like, write or share call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onClickFollow'");
        target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFollow(v);
            }
        });
        target.mDownloadProgressContainer = Utils.findRequiredViewAsType(source, R.id.detail_download_progress_container, "field 'mDownloadProgressContainer'", LinearLayout.class);
        target.mDownloadProgress = Utils.findRequiredViewAsType(source, R.id.detail_download_progress, "field 'mDownloadProgress'", ProgressTextView.class);
        view = Utils.findRequiredView(source, R.id.detail_write_fab, "field 'mWriteFab' and method 'onClickWriteIcon'");
        target.mWriteFab = Utils.castView(view, R.id.detail_write_fab, "field 'mWriteFab'", ImageView.class);
        writeFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWriteIcon(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", Toolbar.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        // Bound as a plain View; no type check is made for this id.
        target.mGameDetailContainer = Utils.findRequiredView(source, R.id.game_detail_container, "field 'mGameDetailContainer'");
        target.mIvNoticeQuote = Utils.findRequiredViewAsType(source, R.id.tv_notice_quote, "field 'mIvNoticeQuote'", ImageView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        // Share has a handler but no field on the target, so only the listener is tied to this
        // view.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this the fragment's view fields are null and must not be used until a new binding
        // is made.
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvCompany = null;
        target.mTvVersion = null;
        target.mTvScore = null;
        target.mLlContainer = null;
        target.mStlTalLayout = null;
        target.mViewPager = null;
        target.mIvBack = null;
        target.mIvLike = null;
        target.mDownloadProgressContainer = null;
        target.mDownloadProgress = null;
        target.mWriteFab = null;
        target.mTvTitle = null;
        target.mToolbarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mAppbarLayout = null;
        target.mGameDetailContainer = null;
        target.mIvNoticeQuote = null;
        target.mTvNotice = null;
        // Each anonymous listener holds the target, so it is removed from its view before the
        // reference is dropped.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.likeView.setOnClickListener(null);
        this.likeView = null;
        this.writeFabView.setOnClickListener(null);
        this.writeFabView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.target = null;
    }
}
