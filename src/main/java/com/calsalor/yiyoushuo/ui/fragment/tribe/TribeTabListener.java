/*
 * Callback through which a selected tab is reported by its position.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

public interface TribeTabListener {
    void onTabSelected(int position);
}
