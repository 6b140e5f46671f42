package com.calsalor.yyslibrary.widget.pagerAdapter;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Pager adapter that repeats its items so the pager can keep scrolling forward: with more than
 * one item it has getRealCount() * LOOP_TIMES pages, page n showing item n % getRealCount().
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOP_TIMES = 1000;

    /**
     * The number of items, not of pages.
     */
    public abstract int getRealCount();

    protected abstract Object createItemView(ViewGroup container, int position);

    protected abstract void bindItemView(ViewGroup container, Object view, int position);

    protected abstract void destroyItemView(ViewGroup container, int position, Object object);

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount * LOOP_TIMES : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position % getRealCount();
        Object view = createItemView(container, realPosition);
        bindItemView(container, view, realPosition);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItemView(container, position % getRealCount(), object);
    }
}
