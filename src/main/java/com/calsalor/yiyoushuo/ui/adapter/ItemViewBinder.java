/*
 * Two-step row contract: initView once per created view, then bindViewData for each item shown.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.view.View;

/***
 * 绑定数据
 */
public interface ItemViewBinder<M> {

    void initView(View itemView, int viewType);

    void bindViewData(int position, M item, int viewType);
}
