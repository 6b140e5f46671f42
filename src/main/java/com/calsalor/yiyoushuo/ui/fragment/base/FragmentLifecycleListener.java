/*
 * Callbacks a BaseFragment makes at its lifecycle steps; only create and destroy pass the
 * fragment, so a listener can tell which one is reporting.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Told of a BaseFragment's lifecycle; registered with BaseFragment.addListener.
 */
public interface FragmentLifecycleListener {

    void onFragmentCreated(Fragment fragment, Bundle arguments);

    void onFragmentResumed();

    void onFragmentPaused();

    void onFragmentStopped();

    void onFragmentDestroyed(Fragment fragment);
}
