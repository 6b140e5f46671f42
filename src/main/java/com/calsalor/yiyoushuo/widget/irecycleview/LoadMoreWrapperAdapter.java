/*
 * Adapter that places a caller's adapter between a header item at position 0 and a footer item at
 * the end, so wrapped item i appears at position i + 1. The header and the footer each reuse one
 * container view supplied from outside, and their content changes by adding views to those
 * containers, not by binding. An observer registered on the wrapped adapter in the constructor
 * passes its notifications on to this adapter. Tapping the footer calls the listener captured at
 * construction.
 */
package com.calsalor.yiyoushuo.widget.irecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calsalor.yiyoushuo.app.utils.Logger;

public class LoadMoreWrapperAdapter extends RecyclerView.Adapter {

    /**
     * Placed at the extremes of int so they are unlikely to collide with the wrapped adapter's own
     * view types.
     */
    private static final int FOOTER_VIEW_TYPE = Integer.MAX_VALUE;
    private static final int HEADER_VIEW_TYPE = -Integer.MAX_VALUE;
    private static final String TAG = "WrapperAdapter";

    private final FrameLayout footerContainer;
    private final LinearLayout headerContainer;
    private final RecyclerView.Adapter wrappedAdapter;
    private final LoadMoreListener loadMoreListener;


    public LoadMoreWrapperAdapter(
            RecyclerView.Adapter contentAdapter,
            FrameLayout footerContainer,
            LinearLayout headerContainer,
            LoadMoreListener loadMoreListener
    ) {

        this.wrappedAdapter = contentAdapter;
        this.footerContainer = footerContainer;
        this.headerContainer = headerContainer;
        this.loadMoreListener = loadMoreListener;
        // Registration happens at construction, so notifications from the wrapped adapter reach
        // this wrapper from its creation on.
        this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    // One extra item for the header and one for the footer.
    @Override
    public int getItemCount() {
        return this.wrappedAdapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        Logger.debug(TAG, "getItemViewType  position : %s", position);

        // The footer is checked first, so with an empty wrapped adapter the count is 2: position 0
        // is the header and 1 is the footer. With 3 items: 0 is the header, 1 to 3 map to items 0
        // to 2, and 4 is the footer.
        if (position == wrappedAdapter.getItemCount() + 1) {
            return FOOTER_VIEW_TYPE;
        } else if (position == 0) {
            return HEADER_VIEW_TYPE;
        } else {
            return wrappedAdapter.getItemViewType(position - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            // Each creation wraps the same container instance rather than inflating a new view.
            return new FooterViewHolder(footerContainer);
        } else if (viewType == HEADER_VIEW_TYPE) {
            return new HeaderViewHolder(headerContainer);
        } else {
            return wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header and footer have nothing to bind; their content lives in the shared containers.
        if (position == 0 || position == wrappedAdapter.getItemCount() + 1) {
            return;
        }

        wrappedAdapter.onBindViewHolder(viewHolder, position - 1);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FooterViewHolder(View itemView) {
            super(itemView);
            // The whole footer container is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    // Forwards changes of the wrapped adapter, shifted by one for the header.
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            LoadMoreWrapperAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            LoadMoreWrapperAdapter.this.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            LoadMoreWrapperAdapter.this.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            LoadMoreWrapperAdapter.this.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            LoadMoreWrapperAdapter.this.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is not passed on as a move; this does a full refresh.
            LoadMoreWrapperAdapter.this.notifyDataSetChanged();
        }
    };
}
