/*
 * Keeps a list of AdapterItem entries with one load-more footer entry at the end. replaceItems and
 * appendItems add a footer when the incoming list lacks one, and the insert and update methods
 * place entries past the end before it. Footer entries carry loadMoreChecker as their extra, so
 * the footer holder can ask whether more data remains, which the ItemCounter answers. The view
 * type picks the holder: FOOTER_TYPE inflates the footer layout, and any other type goes to the
 * subclass's onCreateItemViewHolder. In grid and staggered-grid layouts the footer spans the full
 * width.
 */
package com.calsalor.yiyoushuo.widget.rcy.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.ui.common.viewholder.LoadMoreFooterVH;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter extends RecyclerView.Adapter {
    protected String className = getClass().getName();
    protected static final int ITEM_TYPE = 0;
    /**
     * View type of the footer entry, while ITEM_TYPE is what createItem gives ordinary entries.
     */
    protected static final int FOOTER_TYPE = -1;

    protected LayoutInflater inflater;
    protected Context context;

    private int footerLayoutRes;
    /**
     * Backing list owned by the adapter; when a footer is present, it is the last entry.
     */
    private List<AdapterItem> items = new ArrayList<>();
    protected ItemCounter itemCounter;

    private LoadMoreFooterVH.LoadMoreState loadMoreChecker
            = new LoadMoreFooterVH.LoadMoreState() {
        @Override
        public boolean hasNoMore() {
            // With no counter, or a count of 0, there is no more data.
            return itemCounter == null || itemCounter.getCount() == 0;
        }
    };

    public LoadMoreAdapter(Context context) {
        // Uses the default footer layout.
        this(context, R.layout.v_load_more_footer);
    }

    public LoadMoreAdapter(Context context, @LayoutRes int footerLayoutRes) {
        this.context = context;
        this.footerLayoutRes = footerLayoutRes;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Does not notify observers, so the caller must refresh the view itself.
     */
    public void clear() {
        items.clear();
    }

    public interface ItemCounter {
        int STATE_EMPTY = 0x00;
        int STATE_ACTIVE = 0x01;

        int getCount();
    }

    protected int getFooterLayoutRes() {
        return footerLayoutRes;
    }

    public void replaceItems(List<AdapterItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // newItems must be non-empty. Its last element is read so that a second footer is not
        // added.
        if (newItems.get(newItems.size() - 1).mViewType != FOOTER_TYPE) {
            items.add(new AdapterItem(FOOTER_TYPE, null, loadMoreChecker));
        }
        notifyDataSetChanged();
    }

    public void insertItem(Object o, int insertPos) {
        insertItemWithExtra(o, null, insertPos);
    }

    public void insertItemWithExtra(Object o, Object extra, int insertPos) {
        insertViewItem(createItem(o, extra), insertPos);
    }

    public void insertViewItem(AdapterItem item, int insertPos) {
        // Negative positions clamp to 0.
        if (insertPos < 0) {
            insertPos = 0;
        }
        if (item != null) {
            // Example: with 5 entries, the footer at 4 and insertPos 10, the item goes to index 4,
            // the footer moves to 5, and the notified position is 6 - 2 = 4.
            if (insertPos > items.size() - 1) {
                // Past the end: keep the footer as the last item
                if (items.get(items.size() - 1).mViewType == FOOTER_TYPE) {
                    items.add(items.size() - 1, item);
                    insertPos = items.size() - 2;
                } else {
                    items.add(item);
                    insertPos = items.size() - 1;
                }
            } else {
                items.add(insertPos, item);
            }
        }
        notifyItemInserted(insertPos);
    }

    public void appendItems(List<AdapterItem> newItems) {
        if (items.size() > 0) {
            if (items.get(items.size() - 1).mViewType == FOOTER_TYPE) {
                // A trailing footer in newItems is dropped, which changes the caller's list, so
                // the existing footer stays the only one.
                if (newItems.get(newItems.size() - 1).mViewType == FOOTER_TYPE) {
                    newItems.remove(newItems.size() - 1);
                }
                items.addAll(items.size() - 1, newItems);
                // Example: 5 entries including the footer plus 3 new ones give a size of 8, so the
                // inserted range starts at 8 - 3 - 1 = 4.
                notifyItemRangeInserted(items.size() - newItems.size() - 1,
                        newItems.size());
            } else {
                // Without an existing footer, one is appended to newItems itself, so the notified
                // range includes it.
                if (newItems.get(newItems.size() - 1).mViewType != FOOTER_TYPE) {
                    newItems.add(new AdapterItem(FOOTER_TYPE, null, loadMoreChecker));
                }
                items.addAll(newItems);
                notifyItemRangeInserted(items.size() - newItems.size(),
                        newItems.size());
            }
        } else {
            // When the adapter is empty, appending is the same as replacing everything.
            replaceItems(newItems);
        }
    }

    public void updateItemData(Object o, int position) {
        // Out-of-range positions are ignored without any notification.
        if (position < 0 || position > items.size() - 1) {
            return;
        }
        AdapterItem item = items.get(position);
        item.mData = o;
        notifyItemChanged(position);
    }

    public void updateItem(AdapterItem item, int position) {
        // A position past the end is inserted before the footer through insertViewItem, and a
        // negative position overwrites index 0.
        if (position > items.size() - 1) {
            insertViewItem(item, items.size());
        } else {
            if (position < 0) position = 0;
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    protected AdapterItem createItem(Object o, Object extra) {
        return new AdapterItem(ITEM_TYPE, o, extra);
    }

    public BindableViewHolder createHolder(ViewGroup parent, int viewType) {
        // Dispatches on the type that getItemViewType read from the entry.
        if (viewType == FOOTER_TYPE) {
            return createFooterViewHolder(parent, getFooterLayoutRes());
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    protected BindableViewHolder createFooterViewHolder(ViewGroup parent,
                                                        int footerLayoutRes) {
        View v = inflater.inflate(footerLayoutRes, parent, false);
        return new LoadMoreFooterVH(v);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).mViewType;
    }

    public void bindViewHolder(final BindableViewHolder holder,
                               int position) {
        // Data and extra come from the stored entry; for the footer the extra is loadMoreChecker.
        holder.bindData(position, items.get(position).mData,
                items.get(position).mExtra);
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }


    public abstract BindableViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                              int viewType);

    public void setItemCounter(ItemCounter itemCounter) {
        this.itemCounter = itemCounter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Subclasses set item widths through getSpanSize, and the footer check applies
                    // only when it returns 1. Example: with a span count of 3, the footer gets 3
                    // columns.
                    int spanSize = LoadMoreAdapter.this.getSpanSize(position, gridLayoutManager);
                    if (spanSize == 1) {
                        // Full span if footer
                        return (items.get(position).mViewType == LoadMoreAdapter.FOOTER_TYPE)
                                ? gridLayoutManager.getSpanCount() : 1;
                    }
                    return spanSize;
                }
            });
        }
    }

    /**
     * Gives each entry 1 span by default; override it for wider items.
     */
    protected int getSpanSize(int position, GridLayoutManager gridLayoutManager) {
        return 1;
    }

    public void setFooterFullSpan(BindableViewHolder holder) {
        // Reached from onViewAttachedToWindow, so it runs the base attach behaviour before
        // adjusting the params.
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Full span is set only for staggered-grid params and only for the footer view type.
        // Other holders keep their params.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getItemViewType() == FOOTER_TYPE) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }


     @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         bindViewHolder((BindableViewHolder) holder, position);
    }


     @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

     @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Every holder is cast, so each holder created here must be a BindableViewHolder, as
        // createHolder's return type provides.
        setFooterFullSpan((BindableViewHolder) holder);
    }
}
