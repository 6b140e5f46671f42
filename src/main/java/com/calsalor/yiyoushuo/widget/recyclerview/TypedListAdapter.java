package com.calsalor.yiyoushuo.widget.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list of items: each view type has a layout (getLayoutId) and convert binds an
 * item into a row's BaseViewHolder. Subclasses add header or footer rows by overriding
 * getDataCount, getItemViewType and getItem.
 */
public abstract class TypedListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> items;

    public TypedListAdapter(List<T> items) {
        this.items = items;
    }

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    public abstract void convert(BaseViewHolder holder, T item, int position);

    /**
     * Number of rows; by default one per item.
     */
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The item bound at a position, for the row's view type.
     */
    protected T getItem(int position, int viewType) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, getLayoutId(viewType), viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, getItem(position, holder.getViewType()), position);
    }

    public void notifyRemoved(int position) {
        notifyItemRemoved(position);
    }
}
