/*
 * Wires UserHomeFragment's @BindView fields and @OnClick handlers to the views of an inflated
 * layout, in the ButterKnife binding pattern. The constructor looks up every required view by id,
 * casts it to the field's type and assigns it, and attaches debounced click listeners that forward
 * to the fragment's handler methods. It keeps the clicked views in its own fields so unbind can
 * detach their listeners and clear every reference to the fragment and its views. unbind may run
 * once per binding.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserHomeFragment_ViewBinding<T extends UserHomeFragment> implements Unbinder {
    /**
     * Held until unbind so the click listeners can reach the fragment's handlers; set to null
     * afterwards.
     */
    protected T target;

    /**
     * These five views carry click listeners; they are kept so unbind can remove the listeners,
     * including the three that have no matching field.
     */
    private View avatarView;
    private View backView;
    private View followView;
    private View followListView;
    private View fansListView;

    @UiThread
    public UserHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onAvatarClick'");
        // The avatar is both a bound field and a click target, so one lookup serves both.
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
        avatarView = view;
        // Debounced listeners drop rapid repeat clicks before they reach the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick(p0);
            }
        });
        // findRequiredViewAsType combines the required lookup with a cast to the field's declared
        // type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
        target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
        target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", Toolbar.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mTlUserHome = Utils.findRequiredViewAsType(source, R.id.tl_user_home, "field 'mTlUserHome'", TabLayout.class);
        target.mVpUserHome = Utils.findRequiredViewAsType(source, R.id.vp_user_home, "field 'mVpUserHome'", ViewPager.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'mBottomContainer'", LinearLayout.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_my_level, "field 'mTvLevel'", TextView.class);

        // This and the two following views only forward clicks; they are not stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClickFollow'");
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollow(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_follow_container, "method 'onClickFollowList'");
        followListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollowList(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_fans_container, "method 'onClickFansList'");
        fansListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFansList(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // All sixteen fields set in the constructor are nulled so the fragment holds no views
            // after unbinding.
            target.mIvAvatar = null;
            target.mTvName = null;
            target.mTvFollowCount = null;
            target.mTvFansCount = null;
            target.mTvTitle = null;
            target.mIvGender = null;
            target.mIvBack = null;
            target.mTvFollow = null;
            target.mToolbarLayout = null;
            target.mCollapsingToolbarLayout = null;
            target.mAppbarLayout = null;
            target.mTlUserHome = null;
            target.mVpUserHome = null;
            target.mCoordinatorLayout = null;
            target.mBottomContainer = null;
            target.mTvLevel = null;

            // Removing each listener drops the inner class's reference to the fragment before the
            // view reference is cleared.
            avatarView.setOnClickListener(null);
            avatarView = null;

            backView.setOnClickListener(null);
            backView = null;

            followView.setOnClickListener(null);
            followView = null;

            followListView.setOnClickListener(null);
            followListView = null;

            fansListView.setOnClickListener(null);
            fansListView = null;

            // Cleared last; this null is what marks the binding as already unbound.
            this.target = null;
        }
    }

}
