/*
 * Pager adapter for the game detail tabs: all fragment handling comes from
 * UnRecycleFragmentAdapter over the given TabInfo list, and instantiateItem returns the superclass
 * result unchanged.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.base.TabInfo;
import com.calsalor.yiyoushuo.ui.fragment.base.UnRecycleFragmentAdapter;

import java.util.List;

public class GameDetailFragmentAdapter extends UnRecycleFragmentAdapter {

    private static final String FRAGMENT_TAG_PREFIX = " GameDetailFragment";

    public GameDetailFragmentAdapter(Context context, FragmentManager fm, List<TabInfo> list) {
        super(context, fm, list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        return item;
    }

}
