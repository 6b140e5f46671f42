/*
 * Produces a fixed placeholder row. createView inflates recent_browsing_default_icon, and neither
 * initView nor binding touches it, so every item shows the layout exactly as inflated, whatever
 * data the item carries.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.ixingfei.helper.ftxd.R;

public class RecentBrowsingVH implements ItemViewFactory<ItemDataWrapper> {

    private Fragment fragment;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.recent_browsing_default_icon,parent,false);

    }

    @Override
    public void initView(View view, int viewType) {

    }

    @Override
    public void bindViewData(int position, ItemDataWrapper itemData, int viewType) {
        bindEmpty(position,itemData,viewType);
    }


    /**
     * Does nothing with the position, item data or view type it receives.
     */
    public void bindEmpty(int position,ItemDataWrapper itemData,int viewType){

    }
}
