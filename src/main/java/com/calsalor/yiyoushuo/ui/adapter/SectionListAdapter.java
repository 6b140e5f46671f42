/*
 * Base ListView adapter that reuses row views through a binder kept in each view's tag, and
 * remembers which binder last showed each position so that a single row can be redrawn in place.
 * The subclass inflates views with createItemView and makes binders with createViewHolder. getView
 * calls these only when a view has no binder yet, then runs initView once before binding. It also
 * answers the pinned-section callback, pinning no view type unless a subclass overrides it.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calsalor.yiyoushuo.app.exception.AppException;
import com.calsalor.yiyoushuo.widget.listview.PinnedSectionListView;

import java.util.List;

public abstract class SectionListAdapter<M> extends BaseAdapter
        implements PinnedSectionListView.PinnedItemCallback {

    private List<M> mItems;
    private Context mContext;
    private Fragment mFragment;
    private LayoutInflater mInflater;

    private SparseArray<ItemViewBinder<M>> mHolders = new SparseArray<>();

    public SectionListAdapter(Context context, List<M> items) {
        mItems = items;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only this constructor sets the fragment; after the Context constructor, getFragment returns
     * null.
     */
    public SectionListAdapter(Fragment fragment, List<M> items) {
        mItems = items;
        mFragment = fragment;
        mContext = fragment.getContext();
        mInflater = LayoutInflater.from(fragment.getContext());
    }

    public final Context getContext() {
        return mContext;
    }

    public final Fragment getFragment() {
        return mFragment;
    }

    @Override
    public final int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public final M getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        M item = getItem(position);
        ItemViewBinder<M> holder = null;
        if (convertView == null) {
            convertView = createItemView(mInflater, position, viewType, parent);
            // A null view cannot carry the binder tag, so it is rejected with AppException.
            if (convertView == null) {
                throw new AppException("createItemView must return a view");
            }
            holder = createViewHolder(convertView, viewType);
            holder.initView(convertView, viewType);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewBinder<M>) convertView.getTag();
        }
        // A recycled view whose tag holds no binder gets one built and attached here, just as a
        // new view does.
        if (holder == null) {
            holder = createViewHolder(convertView, viewType);
            holder.initView(convertView, viewType);
            convertView.setTag(holder);
        }

        // Each binder is recorded only under the position it was last bound to.
        int oldIndex = mHolders.indexOfValue(holder);
        // Without this removal, a binder recycled from position 3 to 12 would also stay recorded
        // under 3, and refreshItem(3) would rebind the row now showing item 12.
        if (oldIndex >= 0) {
            mHolders.removeAt(oldIndex);
        }
        mHolders.put(position, holder);
        holder.bindViewData(position, item, viewType);
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return false;
    }

    /**
     * Rebinds only a row whose binder is still recorded for that position; positions never shown,
     * or whose binder has moved on, are left alone.
     */
    public void refreshItem(int position) {
        ItemViewBinder<M> holder = mHolders.get(position);
        if (holder != null) {
            holder.bindViewData(position, getItem(position), getItemViewType(position));
        }
    }

    public ItemViewBinder<M> getHolder(int position) {
        return mHolders.get(position);
    }

    protected abstract View createItemView(LayoutInflater inflater, int position, int viewType, ViewGroup parent);

    protected abstract ItemViewBinder<M> createViewHolder(View itemView, int viewType);
}
