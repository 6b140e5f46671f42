/*
 * Feeds gift entries into a load-more list and creates a GiftItemVH from the v_gift_pack layout
 * for every row, whatever the view type. setGifts wraps each GiftData in an AdapterItem of type 0
 * that carries the shared action listener, and appends the batch after the existing items, so
 * successive pages add up. An empty array appends nothing.
 */
package com.calsalor.yiyoushuo.business.detail.gift;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.business.detail.viewholder.GiftItemVH;
import com.calsalor.yiyoushuo.data.api.meta.GiftList.GiftData;
import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.widget.rcy.adapter.LoadMoreAdapter;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends LoadMoreAdapter {
    public GiftListAdapter(Context context) {
        super(context);
    }

    public GiftListAdapter(Context context, @LayoutRes int footerLayoutRes) {
        super(context, footerLayoutRes);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, which works because setGifts only ever creates items of type 0.
        return new GiftItemVH(inflater.inflate(R.layout.v_gift_pack, parent, false), context);
    }

    public void setGifts(GiftData[] gifts, GiftItemVH.GiftActionListener actionListener) {
        List<AdapterItem> items = new ArrayList<>();
        for (int i = 0; i < gifts.length; i++) {
            // All gifts in a batch share one actionListener, which the holder receives along with
            // its GiftData.
            items.add(new AdapterItem(0, gifts[i], actionListener));
        }
        if (items.size() > 0) {
            // Appends rather than replaces. Showing a fresh list needs the adapter's existing
            // items cleared first.
            appendItems(items);
        }
    }

}
