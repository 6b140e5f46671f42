/*
 * RecyclerView holder that takes an AdapterItem and records its position. It wires the item's
 * click listener if one is set, then passes the data and extra to bindData, which does nothing
 * until a subclass overrides it.
 */
package com.calsalor.yiyoushuo.ui.common.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/***
 * base view holder
 *
 */
public class BindableViewHolder extends RecyclerView.ViewHolder {

    protected int mPosition;

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final int position, final AdapterItem item) {

        mPosition = position;

        if (item.mListener != null) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position and data captured by this bind call.
                    item.mListener.onItemClick(position, item.mData);
                }
            });
        }

        bindData(position, item.mData, item.mExtra);
    }

    public void bindData(int position, Object data, Object extra) {

    }
}
