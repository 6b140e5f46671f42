/*
 * Gives empty bodies for both scroll callbacks of the ViewPager listener, so subclasses only need
 * to implement onPageSelected.
 */
package com.calsalor.yiyoushuo.widget;

import android.support.v4.view.ViewPager;

public abstract class AbsOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
