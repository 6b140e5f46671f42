/*
 * Drives a RecyclerView by handing each row's view creation and data binding to a per-view-type
 * delegate supplied by the subclass. The subclass maps each position and item to a view type
 * through getItemType. When RecyclerView needs a new holder, createDelegate builds a delegate for
 * that type; the delegate inflates the view and initializes it once, and is stored in a
 * DelegateViewHolder. Each later bind recomputes the view type and passes the position, item and
 * type to that holder's delegate.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/***
 * 使用委托模式封装的列表adapter
 */
public abstract class BaseListAdapter<M> extends RecyclerView.Adapter {

    protected abstract int getItemType(int position, M data);

    protected abstract ItemViewFactory createDelegate(int viewType);

    private List<M> mItems;

    private LayoutInflater mInflater;

    public BaseListAdapter(Context context, List<M> items) {
        mItems = items;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns null instead of throwing when the list is null or the position is outside 0..size-1,
     * e.g. position 5 on a 5-item list.
     */
    public M getItem(int position) {
        if (mItems != null && position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // createDelegate runs once per new holder, and the holder keeps that delegate for every
        // item later bound to it.
        ItemViewFactory delegate = createDelegate(viewType);
        View itemView = delegate.createView(mInflater, parent);
        delegate.initView(itemView, viewType);
        return new DelegateViewHolder(itemView, delegate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        M item = mItems.get(position);
        ((DelegateViewHolder) holder).bindViewData(position, item, viewType);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        M item = mItems.get(position);
        return getItemType(position, item);
    }

    public List<M> getItems() {
        return mItems;
    }

    public static class DelegateViewHolder extends RecyclerView.ViewHolder
            implements ItemViewBinder {
        private ItemViewFactory mDelegate;

        public DelegateViewHolder(View itemView, ItemViewFactory delegate) {
            super(itemView);
            mDelegate = delegate;
        }

        @Override
        public void initView(View itemView, int viewType) {
            mDelegate.initView(itemView, viewType);
        }

        @Override
        public void bindViewData(int position, Object item, int viewType) {
            mDelegate.bindViewData(position, item, viewType);
        }

        public ItemViewFactory getDelegate() {
            return mDelegate;
        }
    }

}
