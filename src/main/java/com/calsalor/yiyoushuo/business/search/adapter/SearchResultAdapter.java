/*
 * Lists game search results, one row per GameItemEntity showing its name. The fragment supplies
 * the resources for the text colour.
 */
package com.calsalor.yiyoushuo.business.search.adapter;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calsalor.yiyoushuo.data.entity.game.GameItemEntity;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class SearchResultAdapter extends TypedListAdapter<GameItemEntity> {

    /**
     * Used only to reach resources while rows are bound.
     */
    private Fragment fragment;

    public SearchResultAdapter(List<GameItemEntity> items, Fragment fragment) {
        super(items);
        this.fragment = fragment;

    }

    @Override
    public int getDataCount() {
        return super.getDataCount();
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.game_search_item;
    }

    @Override
    public void convert(BaseViewHolder holder, GameItemEntity item, int position) {
        holder.setText3(R.id.tv_hot_search, item.getName());
        // The row layout reuses the tv_hot_search id. The colour is set on every bind, which needs
        // the fragment to be attached, since getContext() returns null otherwise.
        TextView textView  = (TextView) holder.getView(R.id.tv_hot_search);
        textView.setTextColor(fragment.getContext().getResources().getColor(R.color.black));
    }


}
