/*
 * A TabLayout that gives each tab a custom view with a title and an indicator, filled from the
 * ViewPager adapter's page titles. setupWithViewPager must be called after the pager has its
 * adapter, since with no adapter no custom views are installed. A selection listener then marks
 * the title as selected, shows or hides the indicator, and moves the pager to the chosen page.
 */
package com.calsalor.yiyoushuo.ui.fragment.social.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.ixingfei.helper.ftxd.R;

public class UserHomelTab extends TabLayout {

  /**
   * Kept so the selection listener can change the pager's page.
   */
  private ViewPager viewPager;

  public UserHomelTab(Context context) {
    this(context, null);
  }

  public UserHomelTab(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserHomelTab(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setupWithViewPager(@Nullable ViewPager viewPager) {
    super.setupWithViewPager(viewPager);
    if (viewPager != null) {
      final PagerAdapter adapter = viewPager.getAdapter();
      this.viewPager = viewPager;
      if (adapter != null) {
        setupTabView(adapter);
      }
    }
  }

  private void setupTabView(PagerAdapter adapter) {
    int count = adapter.getCount();
    ScreenUtils.dp2px(18.0F);
    for (int i = 0; i < count; i++) {
      // Relies on super.setupWithViewPager having already created one tab per adapter page.
      Tab tab = getTabAt(i);
      tab.setCustomView(R.layout.tab_item_tribe_detail);
      LinearLayout linearLayout = (LinearLayout) tab.getCustomView();
      // Only the first tab starts out marked as selected; the others keep the layout's default
      // state.
      if (i == 0) {
        linearLayout.findViewById(R.id.tv_title).setSelected(true);
        linearLayout.findViewById(R.id.v_indicator).setVisibility(VISIBLE);
      }
      ((TextView) linearLayout.findViewById(R.id.tv_title)).setText(adapter.getPageTitle(i));
    }
    OnTabSelectedListener itemSelectListener = new OnTabSelectedListener() {
      @Override
      public void onTabReselected(Tab tab) {
      }

      @Override
      public void onTabSelected(Tab tab) {
        // Selection updates the custom view and also drives the pager to the tab's position.
        tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);
        tab.getCustomView().findViewById(R.id.v_indicator).setVisibility(VISIBLE);
        viewPager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(Tab tab) {
        tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);
        tab.getCustomView().findViewById(R.id.v_indicator).setVisibility(INVISIBLE);
      }
    };

    addOnTabSelectedListener(itemSelectListener);
  }
}
