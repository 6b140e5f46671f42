/*
 * Shows each matching search suggestion as one text row, with a single layout for every position.
 */
package com.calsalor.yiyoushuo.business.search.adapter;

import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class MatchingSearchAdapter extends TypedListAdapter<String> {
    public MatchingSearchAdapter(List<String> items) {
        super(items);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_matching_search;
    }

    @Override
    public void convert(BaseViewHolder holder, String item, int position) {

        // Each row only sets the suggestion text; no click handling is attached here.
        holder.setText3(R.id.tv_matching,item);
    }
}
