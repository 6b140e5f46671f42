/*
 * Row holder that caches the row's child views by id in a SparseArray after the first lookup. It
 * records its view type so the adapter can bind by type. Its setters look the view up through that
 * cache and return the holder, so calls can be chained.
 */
package com.calsalor.yiyoushuo.widget.recyclerview;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holder of a TypedListAdapter row: finds the row's views by id once and keeps them, and
 * remembers the view type it was created for.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final int viewType;

    public BaseViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    public static BaseViewHolder create(ViewGroup parent, @LayoutRes int layoutId, int viewType) {
        // Inflated against the parent to get its layout params, but not attached, since
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView, viewType);
    }

    public View getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id gives null, which is stored, so it is looked up again on each call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getItemView() {
        return itemView;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * The row's current position in the adapter, or RecyclerView.NO_POSITION once it is removed.
     */
    public int getHolderPosition() {
        return getAdapterPosition();
    }

    /**
     * Throws ClassCastException when the view with that id is not a TextView, and
     * NullPointerException when no view has that id.
     */
    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setText3(@IdRes int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    public BaseViewHolder setOnClickListener2(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setSelected2(@IdRes int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public BaseViewHolder setTag2(@IdRes int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }
}
