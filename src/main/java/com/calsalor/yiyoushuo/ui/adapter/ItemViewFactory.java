/*
 * Extends the binding contract with createView, which inflates the row view under the given
 * parent.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/***
 * 创建itemView 和 绑定数据
 */
public interface ItemViewFactory<M> extends ItemViewBinder<M> {

    View createView(LayoutInflater inflater, ViewGroup parent);
}
