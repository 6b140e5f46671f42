/*
 * Hosts the "my games" screen as a ViewPager of child fragments under a sliding tab strip.
 * ButterKnife binds the strip and pager in createContentView. onViewCreated then builds the tab
 * list, which is an installed-games tab plus subscribe and follow tabs when the user is logged in,
 * and connects the adapter, the custom tab views and the pager. A page-change listener bolds the
 * selected tab title and un-bolds the others, and onDestroy removes that listener again.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleFragmentAdapter;
import com.calsalor.yiyoushuo.ui.fragment.base.TabInfo;
import com.calsalor.yiyoushuo.widget.AbsOnPageChangeListener;
import com.calsalor.yiyoushuo.widget.view.SlidingTabLayout;
import com.ixingfei.helper.ftxd.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGameFragment extends BaseFragment {

    @BindView(R.id.stl_my_game)
    SlidingTabLayout mStlMyGame;
    @BindView(R.id.vp_my_game)
    ViewPager mVpMyGame;

    /**
     * Kept so onDestroy can unregister the same listener instance from the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Cleared at the start of each setupTabs call so that creating the view again does not
     * duplicate tabs.
     */
    private List<TabInfo> tabs = new ArrayList<>();

    public static Fragment newInstance() {
        return new MyGameFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_my_game, parent, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }

    private void setupTabs() {
        tabs.clear();
        // This one Bundle, with arg_load_on_start=true, is shared by every tab entry.
        Bundle args = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        tabs.add(new TabInfo(InstalledGameFragment.class, "去玩", args));
        // The number of tabs depends on login state when the view is created: 1 tab when logged
        // out, 3 when logged in. A later login or logout takes effect only when the view is
        // created again.
        if (UserManager.getInstance().isLoggedIn()) {
            tabs.add(new TabInfo(SubscribeGameFragment.class, "预约", args));
            tabs.add(new TabInfo(FollowGameFragment.class, "关注", args));
        }

        final RecycleFragmentAdapter adapter = new RecycleFragmentAdapter(activity, getChildFragmentManager(), tabs);
        mVpMyGame.setAdapter(adapter);
        // The tab provider is set before setViewPager because the strip builds its tab views from
        // the pager's adapter when it is attached.
        mStlMyGame.setCustomTabView(new TabViewCreator(LayoutInflater.from(activity)));
        mStlMyGame.setViewPager(mVpMyGame);
        pageChangeListener = new AbsOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Walks every tab so that only the selected one is bold; for example, selecting
                // position 2 of 3 un-bolds tabs 0 and 1. Each tab is cast to the FrameLayout that
                // TabViewCreator inflates.
                for (int i = 0; i < adapter.getCount(); i++) {
                    FrameLayout frameLayout = (FrameLayout) mStlMyGame.getTabAt(i);
                    TextView titleView = (TextView) frameLayout.findViewById(R.id.tv_title);
                    TextPaint paint = titleView.getPaint();
                    if (position != i) {
                        paint.setFakeBoldText(false);
                    } else {
                        paint.setFakeBoldText(true);
                    }
                }
            }
        };
        mVpMyGame.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVpMyGame.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * Inflates each tab from tab_item_my_game and takes its title from the adapter's page title.
     * Tab 0 starts bold because it is the page shown first, which matches what the page listener
     * does on later selections.
     */
    private static class TabViewCreator implements SmartTabLayout.TabProvider {

        private LayoutInflater inflater;

        public TabViewCreator(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            FrameLayout view = (FrameLayout) inflater.inflate(R.layout.tab_item_my_game, container, false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
            if (position == 0) {
                tvTitle.getPaint().setFakeBoldText(true);
            }
            tvTitle.setText(adapter.getPageTitle(position));
            return view;
        }
    }
}
