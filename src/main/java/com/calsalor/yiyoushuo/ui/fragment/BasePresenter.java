package com.calsalor.yiyoushuo.ui.fragment;

/**
 * Marker for the presenter of a BaseFragment. The fragment forwards its lifecycle to the
 * presenter through the sub-interfaces ArgumentsReceiver, StartStoppable and Destroyable.
 */
public interface BasePresenter {
}
