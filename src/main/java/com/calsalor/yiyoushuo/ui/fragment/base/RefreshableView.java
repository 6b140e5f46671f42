package com.calsalor.yiyoushuo.ui.fragment.base;

/**
 * A list screen that can be brought back to its top (a tap on its tab, for example).
 */
public interface RefreshableView {

    void resetView();
}
