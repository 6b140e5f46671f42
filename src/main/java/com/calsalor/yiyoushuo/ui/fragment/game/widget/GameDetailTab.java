/*
 * A TabLayout that, when paired with a ViewPager whose adapter is a GameDetailFragmentAdapter,
 * gives each tab a custom view with the page title and an optional count. The adapter supplies
 * titles and counts through getTabInfo. A selection listener added at setup restyles the tab
 * titles and moves the pager to the chosen page.
 */
package com.calsalor.yiyoushuo.ui.fragment.game.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.business.detail.GameDetailFragmentAdapter;
import com.calsalor.yiyoushuo.ui.fragment.base.TabInfo;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

public class GameDetailTab extends TabLayout{

    /**
     * Stored so the selection listener can switch pages.
     */
    private ViewPager viewPager;
    private ProgressTextView progressText;

    public GameDetailTab(Context context) {
        this(context, null);
    }

    public GameDetailTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameDetailTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super builds the tabs from the adapter first, so getTabAt(i) later returns a tab for every
     * page. Any other adapter type throws ClassCastException, and a null pager leaves the stored
     * field unchanged.
     */
    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if (viewPager != null) {
            this.viewPager = viewPager;
            GameDetailFragmentAdapter adapter = (GameDetailFragmentAdapter) viewPager.getAdapter();
            if (adapter != null) {
                setupTabView(adapter);
            }
        }
    }

    private void setupTabView(GameDetailFragmentAdapter adapter) {
        int count = adapter.getCount();
        for (int i=0;i<count;i++) {
            TabInfo info = adapter.getTabInfo(i);
            TabLayout.Tab tab = getTabAt(i);
            // The layout's root must be a FrameLayout containing tv_title, tv_count and
            // v_indicator.
            tab.setCustomView(R.layout.tab_item_game_detail);
            FrameLayout parent = (FrameLayout) tab.getCustomView();
            TextView title = (TextView) parent.findViewById(R.id.tv_title);
            title.setText(info.getTitle());
            TextView count_tv = (TextView) parent.findViewById(R.id.tv_count);
            String num_str = info.getCountText();
            // The count badge shows only for non-empty count text; otherwise it takes no space.
            if (StringUtils.isNotEmpty((CharSequence) num_str)) {
                count_tv.setText(num_str);
                count_tv.setVisibility(VISIBLE);
            } else {
                count_tv.setVisibility(GONE);
            }
        }
        // Each call adds a further listener, and all of them run on every selection.
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                tv.setSelected(true);
                // A bold title and the selected state mark the chosen tab; the indicator view
                // stays hidden in both states.
                tv.getPaint().setFakeBoldText(true);
                View indicator = tab.getCustomView().findViewById(R.id.v_indicator);
                indicator.setVisibility(View.GONE);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                tv.setSelected(false);
                tv.getPaint().setFakeBoldText(false);
                View indicator = tab.getCustomView().findViewById(R.id.v_indicator);
                indicator.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
        // The listener fires only on later changes, so the tab that is already selected is styled
        // here. With no tabs the position is −1, getTabAt returns null, and nothing is styled.
        TabLayout.Tab current = getTabAt(getSelectedTabPosition());
        if (current != null && current.getCustomView() != null) {
            TextView currentTitle = (TextView) current.getCustomView().findViewById(R.id.tv_title);
            currentTitle.setSelected(true);
            currentTitle.getPaint().setFakeBoldText(true);
        }
    }

}
