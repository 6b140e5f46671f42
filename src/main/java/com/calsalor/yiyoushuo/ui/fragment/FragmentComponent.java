package com.calsalor.yiyoushuo.ui.fragment;

/**
 * Fragment 子组件的标记接口。
 */
public interface FragmentComponent {

}
