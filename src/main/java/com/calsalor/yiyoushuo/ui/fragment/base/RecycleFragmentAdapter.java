/*
 * A FragmentStatePagerAdapter that builds ViewPager pages from a list of TabInfo. Each page's
 * title comes from its TabInfo, and getItem asks that TabInfo to create the fragment for the
 * stored context and position. A null list counts as zero pages.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment的paging适配器
 */
public class RecycleFragmentAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "FragmentStatePagerAdapter";

    private Context context;
    private List<TabInfo> pages;

    public RecycleFragmentAdapter(Context context, FragmentManager fm, List<TabInfo> pages) {
        super(fm);
        this.pages = pages;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position is assumed to be within the page list, or List.get throws.
        return pages.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).createFragment(context, position);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }
}
