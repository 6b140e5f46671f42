package com.calsalor.yiyoushuo.business.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.framework.base.ComponentManager;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签切换的各个主界面。标签的碎片只创建一次，切换时显示与隐藏，所以它们收到onHiddenChanged。
 */
public class HomePageActivity extends BaseTitleBarActivity {

    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private LinearLayout tabBar;
    private int currentTab = -1;
    private HomePageController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // the tabs are created anew below, as in MainActivity
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            // Created with no MainActivity before it (after the process was killed): the
            // lifecycle callbacks have finished it, and the app starts over from MainActivity.
            return;
        }
        setContentView(R.layout.activity_home_page);
        tabBar = (LinearLayout) findViewById(R.id.home_tab_bar);
        // One line a tab, in the order shown: 首页 InfoFlowFragment (recommend and dynamic tabs),
        // 发现 DiscoverFragment, 排行 RankFragment, 视频 VideoListFragment, 部落 TribeFragment,
        // 我的 MineFragment.
        addTab("首页", new com.calsalor.yiyoushuo.business.infoflow.InfoFlowFragment());
        addTab("发现", new com.calsalor.yiyoushuo.ui.fragment.main.DiscoverFragment());
        addTab("排行", com.calsalor.yiyoushuo.business.rank.RankFragment.newInstance());
        addTab("视频", new com.calsalor.yiyoushuo.ui.fragment.main.VideoHomeFragment());
        addTab("部落", new com.calsalor.yiyoushuo.ui.fragment.main.TribeFragment());
        addTab("我的", com.calsalor.yiyoushuo.ui.fragment.main.MineFragment.newInstance());
        selectTab(0);
        controller = (HomePageController) ComponentManager.getInstance().getComponent(5);
        controller.attach(this);
    }

    private void addTab(String title, Fragment fragment) {
        final int index = titles.size();
        titles.add(title);
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Hides the tab shown and shows the chosen one, adding its fragment the first time.
     */
    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments.get(currentTab));
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.home_content, fragment, titles.get(index));
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#fd882b") : Color.parseColor("#999999"));
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * The shown tab reloads as it does when it is shown again.
     */
    void refreshCurrentTab() {
        fragments.get(currentTab).onHiddenChanged(false);
    }

    @Override
    public void onBackPressed() {
        controller.exitApp();
    }
}
