/*
 * A RecyclerView that wraps a caller's adapter so that one header container sits at position 0 and
 * one footer container sits at the end. It also calls a LoadMoreListener when scrolling stops with
 * the last item in view. setIAdapter builds a LoadMoreWrapperAdapter and hands it the shared
 * header container, the footer container and the current listener, so header and footer views
 * added later appear without a new adapter. A data observer on the wrapped adapter, together with
 * footer view changes, schedules a delayed check. That check hides the footer when every item is
 * already on screen and shows it otherwise. The wrapper keeps the listener it was given, so footer
 * clicks only reach a listener set before setIAdapter; the scroll path reads the field on every
 * trigger.
 */
package com.calsalor.yiyoushuo.widget.irecycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calsalor.yiyoushuo.AppAttrs;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.widget.rcy.SmoothScrollRecycleView;

public class LoadMoreRecycleView extends SmoothScrollRecycleView {

    private static final String TAG = "LoadMoreRecycleReview";
    private FrameLayout footerContainer;
    private View footerView;
    private boolean loadMoreEnabled;
    private LoadMoreListener loadMoreListener;
    private LinearLayout headerContainer;

    /**
     * Reads loadMoreListener at call time, so a listener set after setIAdapter still receives
     * scroll triggers.
     */
    private LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener() {
        @Override
        public void onLoadMore(RecyclerView v) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    };

    public LoadMoreRecycleView(Context context) {
        this(context, null);
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Attribute index 0 is read as the load-more switch, defaulting to on, and index 1 as an
        // optional footer layout resource.
        TypedArray a = context.obtainStyledAttributes(
                attrs, AppAttrs.Styleable.LoadMoreRecycleView, defStyleAttr, 0
        );

        // -1 means no footer layout attribute was given, so no footer is inflated at construction.
        int bottomLayout = -1;

        boolean isLoadMoreEnabled;

        try {
            isLoadMoreEnabled = a.getBoolean(0, true);
            bottomLayout = a.getResourceId(1, -1);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws; the values
            // are applied only after this.
            a.recycle();
        }


        setLoadMoreEnabled(isLoadMoreEnabled);
        if (bottomLayout != -1) {
            setLoadMoreFooterView(bottomLayout);
        }

        // Created here so that setIAdapter never passes a null header container to the wrapper.
        ensureHeaderContainer();

    }

    /**
     * Returns the adapter provided by the user to populate the RecyclerView.
     */
    public RecyclerView.Adapter getIAdapter() {
        // Assumes the adapter was installed by setIAdapter; an adapter set directly through
        // setAdapter that is not a LoadMoreWrapperAdapter makes this cast throw.
        LoadMoreWrapperAdapter adapter = (LoadMoreWrapperAdapter) getAdapter();
        return adapter == null ? null : adapter.getWrappedAdapter();
    }

    public void setIAdapter(RecyclerView.Adapter wrappedAdapter) {
        // The footer container must exist before the wrapper is built, because the wrapper stores
        // it and wraps it as the footer item view.
        ensureFooterContainer();

        RecyclerView.Adapter oldAdapter = getAdapter();
        // Detaches the observer from the previous content adapter so its changes no longer trigger
        // footer checks; RecyclerView throws on unregistering an observer that is not registered,
        // and the catch ignores that.
        if (oldAdapter instanceof LoadMoreWrapperAdapter) {
            try {
                ((LoadMoreWrapperAdapter) oldAdapter).getWrappedAdapter().unregisterAdapterDataObserver(dataObserver);
            } catch (Exception e) {
            }
        }

        // RecyclerView also throws when the same observer is registered twice, which the empty
        // catch ignores.
        try {
            wrappedAdapter.registerAdapterDataObserver(dataObserver);
        } catch (Exception e) {
        }

        // super.setAdapter installs the wrapper itself, so the view's own adapter is always the
        // wrapper and never the caller's adapter.
        super.setAdapter(
                new LoadMoreWrapperAdapter(wrappedAdapter, footerContainer, headerContainer, loadMoreListener));

        updateFooterVisibility();
    }

    public void setLoadMoreFooterView(@LayoutRes int layoutRes) {
        ensureFooterContainer();
        // Inflated with the container as parent only so that layout params resolve against a
        // FrameLayout; attachToRoot is false because the View overload adds it.
        View v = LayoutInflater.from(getContext()).inflate(layoutRes, footerContainer, false);
        if (v != null) {
            setLoadMoreFooterView(v);
        }
    }

    public void setLoadMoreFooterView(View v) {
        // Hides the old footer before swapping; the new one stays invisible until
        // updateFooterVisibility runs.
        if (footerView != null) {
            hideFooter();
        }

        // Passing the view that is already installed skips the remove and re-add, so it is not
        // detached.
        if (footerView != v) {
            ensureFooterContainer();
            footerContainer.removeView(footerView);
            footerView = v;
            footerContainer.addView(footerView);
        }

        // Without an adapter there are no items to compare yet; setIAdapter runs the visibility
        // check later.
        if (getAdapter() != null) {
            updateFooterVisibility();
        }
    }

    /**
     * Only the scroll path sees a change made here; footer clicks use the listener captured by the
     * wrapper in setIAdapter.
     */
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (loadMoreEnabled) {
            // Removing first keeps the scroll listener registered at most once, so repeated
            // enabling does not fire onLoadMore several times per stop.
            removeOnScrollListener(loadMoreScrollListener);
            addOnScrollListener(loadMoreScrollListener);
        } else {
            removeOnScrollListener(loadMoreScrollListener);
        }
    }

    /**
     * Created lazily and kept across setIAdapter calls, so every wrapper shares the same footer
     * view; it fills the width and wraps its content height.
     */
    private void ensureFooterContainer() {
        if (footerContainer == null) {
            footerContainer = new FrameLayout(getContext());
            footerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }
    }

    private void hideFooter() {
        if (footerContainer != null) {
            // INVISIBLE keeps the footer's space in the layout, unlike GONE, so the list length
            // does not jump.
            footerContainer.setVisibility(INVISIBLE);
        }
    }

    private void showFooter() {
        if (footerContainer != null) {
            footerContainer.setVisibility(VISIBLE);
        }
    }

    public void addHeaderView(View footerView) {
        ensureHeaderContainer();

        // Appends to the vertical header container, so header views stack in the order they are
        // added.
        headerContainer.addView(footerView);
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            // Marks the header item at position 0 as changed so RecyclerView lays it out again;
            // the wrapper does no binding for position 0, so the payload only triggers the
            // relayout.
            adapter.notifyItemChanged(0, headerContainer);
        }
    }

    private void ensureHeaderContainer() {
        if (headerContainer == null) {
            headerContainer = new LinearLayout(getContext());
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            // Keeps the header item at least one pixel tall even when it holds no views.
            headerContainer.setMinimumHeight(1);
            headerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }
    }

    /**
     * Does not forward changes, because the wrapper registers its own observer for that; every
     * callback here only schedules a footer check.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            Logger.debug(TAG, "onChanged....");
            updateFooterVisibility();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            updateFooterVisibility();
            Logger.debug(TAG, "onItemRangeChanged, positionStart:%s, itemCount:%s....", positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            updateFooterVisibility();
            Logger.debug(TAG, "onItemRangeChanged, positionStart:%s, itemCount:%s, payload:%s....",
                    positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateFooterVisibility();
            Logger.debug(TAG, "onItemRangeInserted, positionStart:%s, itemCount:%s ....", positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateFooterVisibility();
            Logger.debug(TAG, "onItemRangeRemoved, positionStart:%s, itemCount:%s ....", positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            updateFooterVisibility();
            Logger.debug(TAG, "onItemRangeMoved, fromPosition:%s, itemCount:%s ....", fromPosition, itemCount);
        }
    };

    /**
     * Compares the attached child views with the total item count, including header and footer.
     * For example, 3 wrapped items give 5 items; if all 5 are on screen the footer hides. With 20
     * wrapped items (22 total) and about 8 children visible, the footer shows.
     */
    private void updateFooterVisibility() {

        // The 200 ms delay lets the layout pass after a data change finish before children are
        // counted; a layout manager must be set by then. Overlapping calls each read the current
        // state, so the last one to run decides.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getChildCount() == getLayoutManager().getItemCount()) {
                    hideFooter();
                } else {
                    showFooter();
                }
            }
        }, 200);

    }
}
