/*
 * Shows one user's profile page: a header with avatar, names, counts, level and follow button
 * inside a collapsing app bar, and a tab pager below it. LoadingFragment drives loading:
 * requestData asks the presenter for the user info, and bindData stores the result, builds the
 * tabs and fills the header. The presenter reports follow changes back through addLoadFlag and
 * failures through showError. Scrolling the app bar fades in the title and toolbar background and
 * swaps the back icon. The stored userInfo is shared by the tabs, the click handlers and the
 * follow callback.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.UserListActivity;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.ui.fragment.base.TabInfo;
import com.calsalor.yiyoushuo.ui.fragment.base.UnRecycleFragmentAdapter;
import com.calsalor.yiyoushuo.ui.fragment.user.UserPostListFragment;
import com.calsalor.yiyoushuo.ui.fragment.user.UserTribeListFragment;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.AbsOnPageChangeListener;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class UserHomeFragment extends LoadingFragment implements AppBarLayout.OnOffsetChangedListener, UserInfoContract.UserInfoView {

    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;

    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.iv_gender)
    ImageView mIvGender;

    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView mIvAvatar;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_follow)
    TextView mTvFollow;

    @BindView(R.id.toolbar_layout)
    Toolbar mToolbarLayout;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;

    @BindView(R.id.tl_user_home)
    TabLayout mTlUserHome;

    @BindView(R.id.vp_user_home)
    ViewPager mVpUserHome;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.ll_bottom_container)
    LinearLayout mBottomContainer;

    @BindView(R.id.tv_my_level)
    TextView mTvLevel;

    private AbsOnPageChangeListener pageChangeListener;
    private UserInfoEntity userInfo;

    public static UserHomeFragment newInstance(Bundle bundle) {
        UserHomeFragment fragment = new UserHomeFragment();
        // A null bundle is still set as the arguments, and onCreate then throws because no user id
        // is present.
        if (bundle != null) {
            bundle.putBoolean("arg_load_on_start", true);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through
        // addLoadFlag and showError.
        return newPresenter();
    }

    public UserInfoContract.UserInfoPresenter newPresenter() {
        return new UserInfoPresenterImpl(new UserRemoteSource(), this);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Fails fast at creation so requestData and the tabs never run without a user id.
        if(bundle == null || !bundle.containsKey("arg_user_id")) {
            throw new IllegalArgumentException("must pass userid with bundle");
        }
        setRefreshEnabled(false);
        String userId = getArguments().getString("arg_user_id");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_user_home, container, false);
        ButterKnife.bind(this, view);
        // The listener can only be attached after ButterKnife.bind, because mAppbarLayout is null
        // until then.
        addAppBarListener();
        return view;
    }

    private void addAppBarListener() {
        mAppbarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        String userId = getArguments().getString("arg_user_id");
        // The user id is read again from the arguments each time rather than kept in a field.
        return ((UserInfoContract.UserInfoPresenter) presenter).fetchUserInfo(userId);
    }

    @Override
    protected void bindData(ApiResponse apiResponse) {
        userInfo = (UserInfoEntity) apiResponse.getData();
        // userInfo must be assigned before setupTabs, which reads its id into every tab's bundle.
        setupTabs();
        showUserInfo(userInfo);
    }

    private void showUserInfo(UserInfoEntity userInfo) {
        mTvTitle.setText(userInfo.getNickname());
        ImageLoaderFactory.with(this).load(userInfo.getAvatar(), mIvAvatar);
        mTvName.setText(userInfo.getNickname());
        mTvFollowCount.setText(String.valueOf(userInfo.getFollowCount()));
        mTvFansCount.setText(String.valueOf(userInfo.getFansCount()));
        ColorUtils.updateUserViews(userInfo.getId(), new View[]{mBottomContainer});
        ViewHelper.setGenderIcon(mIvGender, userInfo.getGender());
        updateFollowState(userInfo.getFollowState());

        mTvLevel.setText(String.format("LV %s", userInfo.getLevel()));
    }

    private void updateFollowState(int followState) {
        // Follow state 2 shows "已关注" and 3 shows "互相关注", both with the followed icon; every other
        // value falls back to "关注" with the unfollowed icon.
        switch (followState) {
            case 2:
                ColorUtils.setDrawable(mTvFollow, R.drawable.ic_user_home_followed);
                mTvFollow.setText("已关注");
                break;
            case 3:
                ColorUtils.setDrawable(mTvFollow, R.drawable.ic_user_home_followed);
                mTvFollow.setText("互相关注");
                break;
            default:
                mTvFollow.setText("关注");
                ColorUtils.setDrawable(mTvFollow, R.drawable.ic_user_home_unfollowed);
        }
    }

    private void setupTabs() {
        List<TabInfo> tabs = new ArrayList<>();
        Bundle gameBundle = new Bundle();
        gameBundle.putBoolean("arg_load_on_start", true);
        // The game, circle and post tabs all receive this same bundle, so each gets the
        // load-on-start flag and the user id of the profile shown.
        gameBundle.putString("arg_user_id", userInfo.getId());
        tabs.add(new TabInfo(UserGameFragment.class, "游戏", gameBundle));
        tabs.add(new TabInfo(UserTribeListFragment.class, "圈子", gameBundle));
        tabs.add(new TabInfo(UserPostListFragment.class, "帖子", gameBundle));

        final UnRecycleFragmentAdapter adapter = new UnRecycleFragmentAdapter(activity, getChildFragmentManager(), tabs);
        mVpUserHome.setAdapter(adapter);
        mTlUserHome.setupWithViewPager(mVpUserHome);

        pageChangeListener = new AbsOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reaches into the TabLayout's internal views: child 0 is taken as the tab strip,
                // and child 1 of each tab view as its title TextView.
                LinearLayout tabStrip = (LinearLayout) mTlUserHome.getChildAt(0);
                TextPaint paint;
                // Bolds only the selected tab's title and clears bold on all others, so exactly
                // one title is bold after each page change.
                for (int i = 0; i < adapter.getCount(); i++) {
                    paint = ((TextView)((LinearLayout) tabStrip.getChildAt(i)).getChildAt(1)).getPaint();
                    if (position != i) {
                        paint.setFakeBoldText(false);
                    } else {
                        paint.setFakeBoldText(true);
                    }
                }
            }
        };

        // onPageSelected does not fire for the page shown first, so tab 0 is bolded here by hand.
        LinearLayout tabStrip = (LinearLayout) mTlUserHome.getChildAt(0);
        ((TextView)((LinearLayout) tabStrip.getChildAt(0)).getChildAt(1)).getPaint()
                .setFakeBoldText(true);
        mVpUserHome.addOnPageChangeListener(pageChangeListener);
    }

    @OnClick(R.id.ll_follow)
    public void onClickFollow(View view) {
        ((UserInfoContract.UserInfoPresenter) presenter).followUser(userInfo.getId());
    }

    @OnClick(R.id.ll_follow_container)
    public void onClickFollowList(View view) {
        // Opens the user list with type 2 for this user; the fans handler below uses type 1.
        UserListActivity.startForUser(activity, 2, userInfo.getId());
    }

    @OnClick(R.id.ll_fans_container)
    public void onClickFansList(View view) {
        UserListActivity.startForUser(activity, 1, userInfo.getId());
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        activity.onBackPressed();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int white = ContextCompat.getColor(activity, R.color.white);
        int statusBarColor = ContextCompat.getColor(activity, R.color.status_bar_color);

        // Maps how far the bar has collapsed onto 0..255 with integer math, e.g. range 300 and
        // offset -150 give 150 * 255 / 300 = 127. A range of 0 would divide by zero, so x stays 0
        // then.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int absVerticalOffset = Math.abs(verticalOffset);

        int x = 0;
        if (totalScrollRange != 0) x = absVerticalOffset * 255 / totalScrollRange;

        // Only a fully collapsed bar, where the offset magnitude equals the range, reaches exactly
        // 255 and switches to the black back icon.
        if (x == 255) {
            mIvBack.setImageResource(R.drawable.ic_black_back);
        } else {
            mIvBack.setImageResource(R.drawable.ic_white_back);
        }

        // view alpha is 0..1, x is 0..255
        ViewCompat.setAlpha(mTvTitle, x / 255f);

        // x is passed as the alpha for the white toolbar background, so it grows from clear to
        // white as the bar collapses.
        mToolbarLayout.setBackgroundColor(ColorUtils.applyAlpha(x, white));

    }

    @OnClick(R.id.iv_avatar)
    void onAvatarClick(View view) {
        // Clicks before the profile has loaded are ignored, as there is no avatar to show yet.
        if (userInfo == null) {
            return;
        }
        ArrayList<String> images = new ArrayList<>(1);
        images.add(userInfo.getAvatar());
        // Opens the image browser on a one-item list, starting at index 0.
        SystemUtils.openImageBrowser(activity, images, 0);
    }

    @Override
    public void addLoadFlag(int followState) {
        // Keeps the stored entity in step with the button so later reads see the new state.
        userInfo.setFollowState(followState);
        updateFollowState(followState);

        // Only a change to state 2 is tracked, with the profile's id and the signed-in user's id.
        if (followState == 2) {
            ActionTracker.trackBookUser(userInfo.getId(), UserManager.getInstance().getUserId());
        }
    }

    @Override
    public void showError(String error) {
        // Errors from the presenter appear as a short toast; the page content is left unchanged.
        ToastUtils.showShort(activity, error);
    }
}
