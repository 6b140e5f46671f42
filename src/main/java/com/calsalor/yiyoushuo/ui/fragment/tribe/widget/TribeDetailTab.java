/*
 * A TabLayout that, once set up with a ViewPager that has an adapter, gives every tab a custom
 * title-and-indicator view and registers itself as its own selection listener. The selected tab
 * gets a selected, fake-bold title with its v_indicator hidden, and an unselected tab gets the
 * reverse. Selecting a tab also moves the stored pager to that tab's position.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixingfei.helper.ftxd.R;

public class TribeDetailTab extends TabLayout implements TabLayout.OnTabSelectedListener {
    /**
     * Set only by setupWithViewPager with a non-null pager. This must happen before onTabSelected
     * runs, because that method uses it unchecked.
     */
    private ViewPager viewPager;

    public TribeDetailTab(Context context) {
        this(context, null);
    }

    public TribeDetailTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TribeDetailTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // The superclass call fills the tabs from the adapter first, which is why getTabAt finds a
        // tab for each page in setupTabView.
        super.setupWithViewPager(viewPager);
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();

            this.viewPager = viewPager;
            // Without an adapter, the tabs keep their default views and this listener is not
            // added.
            if (adapter != null) {
                setupTabView(adapter);
            }
        }
    }

    private void setupTabView(PagerAdapter adapter) {
        int tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            Tab tab = getTabAt(i);
            tab.setCustomView(R.layout.tab_item_tribe_detail);
            LinearLayout customView = (LinearLayout) tab.getCustomView();
            TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
            // The first tab starts in the selected style, with the same three changes onTabSelected makes.
            if (i == 0) {
                tvTitle.setSelected(true);
                TextPaint textPaint = tvTitle.getPaint();
                textPaint.setFakeBoldText(true);
                customView.findViewById(R.id.v_indicator).setVisibility(GONE);
            }
            tvTitle.setText(adapter.getPageTitle(i));
            addOnTabSelectedListener(this);
        }
    }

    @Override
    public void onTabSelected(Tab tab) {
        // Tabs without a custom view are ignored, and in that case the pager is not moved either.
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        tvTitle.setSelected(true);
        TextPaint textPaint = tvTitle.getPaint();
        textPaint.setFakeBoldText(true);
        customView.findViewById(R.id.v_indicator).setVisibility(GONE);

        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(Tab tab) {
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        tvTitle.setSelected(false);
        TextPaint textPaint = tvTitle.getPaint();
        textPaint.setFakeBoldText(false);
        // The indicator shows on unselected tabs and is hidden on the selected one.
        customView.findViewById(R.id.v_indicator).setVisibility(VISIBLE);

    }

    @Override
    public void onTabReselected(Tab tab) {

    }
}
