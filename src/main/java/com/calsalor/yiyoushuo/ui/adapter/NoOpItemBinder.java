/*
 * Binder whose setup and binding both do nothing, for rows that need no per-item work.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.view.View;

public class NoOpItemBinder implements ItemViewBinder {
    @Override
    public void initView(View itemView, int viewType) {

    }

    @Override
    public void bindViewData(int position, Object item, int viewType) {

    }
}
