/*
 * Shows game info rows, giving each new holder a GameInfoVH tied to the fragment whatever the view
 * type. Items must be ItemDataWrapper, whose getType() becomes the row's view type.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.tribe.adapter.GameInfoVH;

import java.util.List;

public class GameInfoAdapter extends BaseListAdapter {

    private Fragment mFragment;

    public GameInfoAdapter(Fragment fragment, List list) {
        super(fragment.getContext(), list);
        mFragment = fragment;
        fragment.getContext();
    }

    public int viewTypeOf(int position,ItemDataWrapper data){
        return data.getType();
    }

    @Override
    public ItemViewFactory createDelegate(int viewType) {
        return new GameInfoVH(mFragment);
    }

    @Override
    public int getItemType(int position, Object o) {
        return viewTypeOf(position, (ItemDataWrapper)o);
    }
}
