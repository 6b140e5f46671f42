/*
 * Presenter interface with one release() callback, which BaseFragment invokes in onDestroy.
 */
package com.calsalor.yiyoushuo.ui.fragment;

public interface Destroyable extends BasePresenter {

    void release();
}
