/*
 * Shows saved search history entries in a list followed by one footer row, and lets each entry be
 * deleted in place. Positions below getDataCount() - 1 map straight onto the history list. The
 * last position is the footer, which gets a null item and the delete layout. Deleting removes the
 * entry from the SearchHistoryDao first and then from the adapter's own list.
 */
package com.calsalor.yiyoushuo.business.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calsalor.yiyoushuo.data.local.search.SearchHistory;
import com.calsalor.yiyoushuo.data.local.search.SearchHistoryDao;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class HistorySearchAdapter extends TypedListAdapter<SearchHistory> {
    private static final int TYPE_HISTORY = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Store that deletions are written to; the adapter's in-memory list is updated separately in
     * the click handler.
     */
    private SearchHistoryDao repository;

    public HistorySearchAdapter(List<SearchHistory> items,SearchHistoryDao repository) {

        super(items);
        this.repository = repository;
    }

    // one extra row for the footer
    @Override
    public int getDataCount() {
        return super.getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last row. With three history entries getDataCount() is 4, so position
        // 3 is the footer and positions 0 to 2 are entries.
        if (position == getDataCount() - 1)
            return TYPE_FOOTER;
        return TYPE_HISTORY;
    }

    @Override
    protected SearchHistory getItem(int position, int viewType) {
        if (viewType == TYPE_HISTORY)
            return super.getItem(position, viewType);
        // Footer rows carry no data item, so convert receives null for them.
        return null;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == TYPE_HISTORY ? R.layout.listitem_history_search : R.layout.listitem_search_delete;
    }

    @Override
    public void convert(final BaseViewHolder holder, final SearchHistory item, int position) {
        if (holder.getViewType() == TYPE_HISTORY) {
            holder.setText3(R.id.tv_history, item.getText())
                    .setOnClickListener2(R.id.ib_delete, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            repository.removeById(item);
                            // The position is read when the click happens rather than taken from
                            // binding, because earlier deletions shift the rows below them.
                            int adapterPosition = holder.getHolderPosition();
                            // A holder that is no longer bound reports NO_POSITION; the list is
                            // then left as it is, though the stored entry is already gone.
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                items.remove(adapterPosition);
                                notifyRemoved(adapterPosition);
                            }
                        }
                    });
        } else {
            // footer is hidden while there is no history
            holder.getItemView().setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }



}
