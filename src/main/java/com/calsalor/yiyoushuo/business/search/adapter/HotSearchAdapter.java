/*
 * Lists hot search strings below a fixed header row. The header takes position 0 and has no item,
 * so every data row is shifted by one when its string is looked up.
 */
package com.calsalor.yiyoushuo.business.search.adapter;

import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class HotSearchAdapter extends TypedListAdapter<String> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    public HotSearchAdapter(List<String> items) {
        super(items);
    }

    // one extra row for the header
    @Override
    public int getDataCount() {
        return super.getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    protected String getItem(int position, int viewType) {
        if (viewType == TYPE_HEADER)
            return null;
        // Undo the header offset. With five strings there are six rows: position 1 reads
        // items.get(0) and position 5 reads items.get(4).
        return items.get(position - 1);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == TYPE_HEADER ? R.layout.listitem_hot_search_header : R.layout.listitem_hot_search;
    }

    @Override
    public void convert(BaseViewHolder holder, String item, int position) {
        // The header layout is bound as it is; only item rows get text.
        if (holder.getViewType() == TYPE_ITEM) {
            holder.setText3(R.id.tv_hot_search, item);
        }
    }
}
