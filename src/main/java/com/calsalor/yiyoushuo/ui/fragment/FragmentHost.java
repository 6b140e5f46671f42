package com.calsalor.yiyoushuo.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment Holder for Fragment 中的子组件
 */
public interface FragmentHost<T extends Fragment> extends FragmentComponent {

    /**
     * 组件对应的Fragment
     */
    T getFragment();
}
