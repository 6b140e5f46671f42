package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of a tabbed pager: the fragment class with its arguments, the tab title and an optional
 * count shown beside the title. Keeps the fragment it created last.
 */
public class TabInfo {

    private final Class<? extends Fragment> fragmentClass;
    private final String title;
    private final Bundle args;
    private final String countText;
    private Fragment fragment;

    public TabInfo(Class<? extends Fragment> fragmentClass, String title, Bundle args) {
        this(fragmentClass, title, args, null);
    }

    public TabInfo(Class<? extends Fragment> fragmentClass, String title, Bundle args, String countText) {
        this.fragmentClass = fragmentClass;
        this.title = title;
        this.args = args;
        this.countText = countText;
    }

    public String getTitle() {
        return title;
    }

    public String getCountText() {
        return countText;
    }

    /**
     * The fragment made for this page, or null while the pager has not made one yet.
     */
    public Fragment getFragment() {
        return fragment;
    }

    public Fragment createFragment(Context context, int position) {
        fragment = Fragment.instantiate(context, fragmentClass.getName(), args);
        return fragment;
    }
}
