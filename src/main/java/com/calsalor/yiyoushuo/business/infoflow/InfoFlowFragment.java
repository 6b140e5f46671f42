/*
 * Hosts a two-page tab strip with a recommend feed and a dynamic feed, and reports how long each
 * page is viewed. onCreateView binds the views, registers for login and logout events and builds
 * the pager, whose adapter creates each page fragment once and caches it in tabFragments.
 * Scrolling the recommend page fades the tab background gradient, and switching pages swaps that
 * background and the title colours. Viewing time is measured between resumeTime and pauseTime
 * across page switches, hide/show and pause/resume, and login or logout clears every cached page.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.event.LogoutEvent;
import com.calsalor.yiyoushuo.app.b.UserEvent;
import com.calsalor.yiyoushuo.business.search.SearchActivity;
import com.calsalor.yiyoushuo.business.search.SearchConfig;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.ixingfei.helper.ftxd.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoFlowFragment extends Fragment {

    public static final String TAG = "InfoFlowFragment";

    @BindView(R.id.infoflow_tab_bg)
    FrameLayout mTabBackground;
    @BindView(R.id.infoflow_tablayout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.infoflow_viewpager)
    QMUIViewPager mViewPager;

    private FragmentPagerAdapter pagerAdapter;
    private FrameLayout rootView;

    private int[] tabColors;
    private GradientDrawable tabBackground;
    private boolean dynamicTabShown;
    /**
     * Page fragments keyed by pager position; getItem fills it lazily so the adapter returns the
     * same instance again, and refreshTabs walks it to clear them.
     */
    private SparseArray<Clearable> tabFragments = new SparseArray<>();
    /**
     * Page whose viewing time is being measured; it changes only after the previous page's time
     * has been reported.
     */
    private int currentPage = 0;
    /**
     * Start of the current viewing interval, in milliseconds since the epoch.
     */
    private long resumeTime;
    private long pauseTime;
    /**
     * Taken from the recommend fragment when it is created, so hide/show changes of this fragment
     * are passed on to that page.
     */
    private HiddenChangeListener hiddenListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater
                .inflate(R.layout.fragment_infoflow_layout, container, false);
        // Binding must come before setupTabs, which uses the bound pager, tab layout and
        // background views; the registration is undone in onDestroy.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        setupTabs();
        return rootView;
    }

    private void setupTabs() {
        // Scroll offset beyond which the recommend page's tab background becomes plain white,
        // derived from the screen's short side minus 44dp.
        final int threshold = (int) (1.087f * ScreenUtils.getShortSide() - ScreenUtils.dp2px(44f));
        // Top colour white and bottom colour white at 90% alpha; the array is shared with the
        // scroll listener, which rewrites index 1 and hands it back to the drawable.
        tabColors = new int[]{
                Color.WHITE,
                AppResources.withAlpha(Color.WHITE, 0.9f)
        };
        tabBackground = new GradientDrawable();
        tabBackground.setCornerRadius(0f);
        tabBackground.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        tabBackground.setColors(tabColors);

        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment result = null;
                // Position 0 is always the recommend page and every other position the dynamic
                // page; a cached fragment is reused instead of creating a new one.
                if (position == 0) {
                    result = (RecommendTabFragment) tabFragments.get(position);
                    if (result == null) {
                        RecommendTabFragment fragment = new RecommendTabFragment();
                        // Fades the tab background gradient as the recommend list scrolls
                        fragment.setScrollListener(new PositionListener() {
                            @Override
                            public void onPositionChanged(int position) {
                                int newColor = Color.WHITE;
                                if (position < threshold) {
                                    // Alpha rises linearly from 0.9 toward 1.0 over the threshold;
                                    // with a threshold of 1000 and position 500, percent is 0.9 +
                                    // 0.100000024 × 500 / 1000 ≈ 0.95.
                                    float percent = 0.9f + (0.100000024f * position) / threshold;
                                    newColor = AppResources.withAlpha(Color.WHITE, percent);
                                }
                                // The drawable is re-coloured only when the bottom colour actually
                                // changes, so scroll events that map to the same colour cost
                                // nothing.
                                if (tabColors[1] != newColor) {
                                    tabColors[1] = newColor;
                                    tabBackground.setColors(tabColors);
                                }

                            }
                        });
                        fragment.setParentFragment(InfoFlowFragment.this);
                        hiddenListener = fragment.visibilityListener;
                        result = fragment;
                        tabFragments.put(position, fragment);
                    }
                } else {
                    result = (DynamicTabFragment) tabFragments.get(position);
                    if (result == null) {
                        DynamicTabFragment fragment = new DynamicTabFragment();
                        fragment.setCountListener(new DynamicTabFragment.CountListener() {
                            @Override
                            public void onCountLoaded(int count) {
                                if (!dynamicTabShown) {
                                    dynamicTabShown = true;
                                }
                            }
                        });
                        result = fragment;
                        tabFragments.put(position, fragment);
                    }
                }
                return result;
            }

            @Override
            public int getCount() {
                // The page count is fixed, which also bounds the loop in updateTabTitleColors.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "推荐" : "动态";
            }
        };

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setCustomTabView(R.layout.layout_infoflow_tab, R.id.layout_infoflow_tab_title);
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the shared gradient drawable so its scroll fading is visible; page
                // 1 shows solid white.
                updateTabTitleColors();
                if (position == 0) {
                    mTabBackground.setBackground(tabBackground);
                } else if (position == 1){
                    mTabBackground.setBackgroundColor(Color.WHITE);
                }

                ActionTracker.trackTabClick(position);
                // Closes the interval for the page being left, since currentPage still holds it,
                // then starts a new interval for the selected page; a 2500 ms stay reports 2
                // seconds.
                pauseTime = System.currentTimeMillis();
                ActionTracker.trackHomeViewTime(Math.round(((pauseTime - resumeTime) / 1000)),
                        currentPage);
                currentPage = position;
                resumeTime = System.currentTimeMillis();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The custom tab view must be set before the pager is attached so the tabs are built with
        // it; the title colours and gradient are then applied for the initial page 0.
        mTabLayout.setViewPager(mViewPager);
        updateTabTitleColors();
        mTabBackground.setBackground(tabBackground);
    }

    private void updateTabTitleColors() {
        // Colours every tab title by comparing its index with the pager's current item; it relies
        // on the tab views already existing, so it runs only after setViewPager.
        int count = mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) mTabLayout.getTabAt(i).findViewById(R.id.layout_infoflow_tab_title);
            if (i == mViewPager.getCurrentItem()) {
                textView.setTextColor(Color.parseColor("#333333"));
            } else {
                textView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    @OnClick(R.id.infoflow_search)
    void onClickSearch(View view) {
        // Opens search with the hot-search page, a hint, search types 0 and 2, and no result
        // returned to this screen.
        SearchActivity.start(getActivity(), new SearchConfig()
                .useHotSearchPage()
                .setSearchHint("搜索游戏、帖子")
                .addSearchType(0)
                .addSearchType(2)
                .dontNeedReturn());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the current viewing interval and reports it, showing starts a new one; the
        // recommend page is then told about the change.
        if (hidden) {
            pauseTime = System.currentTimeMillis();
            ActionTracker.trackHomeViewTime(Math.round(((pauseTime - resumeTime) / 1000)),
                    currentPage);
        } else {
            resumeTime = System.currentTimeMillis();
        }
        if (hiddenListener != null) {
            hiddenListener.onVisibilityChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is not being viewed, so resume and pause only touch the interval while
        // it is visible; onHiddenChanged covers the hidden case.
        if (!isHidden()) {
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            pauseTime = System.currentTimeMillis();
            ActionTracker.trackHomeViewTime(Math.round(((pauseTime - resumeTime) / 1000)),
                    currentPage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginEvent(UserEvent event) {
        refreshTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLogoutEvent(LogoutEvent event) {
        refreshTabs();
    }

    private void refreshTabs() {
        // Runs on the main thread for both login and logout events, clearing each cached page
        // fragment so it reloads for the new user state.
        for (int i = 0; i < tabFragments.size(); i++) {
            tabFragments.get(i).clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets a page react when this fragment is hidden or shown, since child pages are not told
     * about it directly.
     */
    public interface HiddenChangeListener {

        void onVisibilityChanged(boolean hidden);
    }
}
