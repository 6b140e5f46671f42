/*
 * Serves a pager from a list of TabInfo. Titles come from the list, and getItem asks the TabInfo
 * to make the page's fragment, which the TabInfo then keeps.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager adapter that keeps every page's fragment once made (unlike
 * RecycleFragmentAdapter, which lets pages out of view be destroyed).
 */
public class UnRecycleFragmentAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<TabInfo> pages;

    public UnRecycleFragmentAdapter(Context context, FragmentManager fm, List<TabInfo> pages) {
        super(fm);
        this.context = context;
        this.pages = pages;
    }

    public TabInfo getTabInfo(int position) {
        return pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the position, so
        // each TabInfo keeps the one it made last.
        return pages.get(position).createFragment(context, position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return pages == null ? 0 : pages.size();
    }
}
