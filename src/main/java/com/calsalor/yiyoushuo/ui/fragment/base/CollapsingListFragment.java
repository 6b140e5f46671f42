/*
 * A list screen built on LoadingFragment that shows items of type M in a LoadMoreRecycleView and
 * adds further pages as the user reaches the end. The first load calls requestPage(true, 0, 1),
 * and bindData refills dataList, creates the adapter only once and resets the footer. Each later
 * page is started from the list's load-more listener as a LoadMoreTask; requestMore asks for the
 * next page, and onMoreLoaded, onNoMoreData, onLoadMoreError and onLoadMoreFinished update the
 * list and footer. Subclasses supply requestPage and may override parseItems, createAdapter,
 * createItemFactory and getItemViewType to shape the items and their views.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.app.exception.AppException;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.BaseListAdapter;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.GeneralLineLayoutManager;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreListener;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreDefaultFooterView;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreFooter;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CollapsingListFragment<M, P extends BasePresenter> extends LoadingFragment<P> implements
        LoadMoreCallback, RefreshableView {
    private static final String TAG = "CollapsingListFragment";
    private LoadMoreRecycleView recycleView;
    /**
     * Allows one load-more at a time: the listener sets it, and only onLoadMoreFinished clears it.
     */
    private boolean loading = false;
    /**
     * Number of the next page for requestMore. It is 1 before the first bind, bindData sets it to
     * 2, and each non-empty extra page adds one.
     */
    private int page = 1;
    /**
     * Read only in setupRecycleView, so setLoadMoreEnabled has effect only if it is called before
     * the content view is created.
     */
    private boolean loadMoreEnabled = true;
    protected RecyclerView.Adapter adapter;
    /**
     * The list handed to createAdapter. bindData clears and refills this same object, and it only
     * creates a new one when none exists yet.
     */
    protected List<M> dataList;
    private LoadMoreTask loadMoreTask;
    /**
     * Stays null when load-more is disabled; bindData checks for that before touching the footer.
     */
    private LoadMoreFooter footerView;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // LoadingFragment calls this with a null container, so inflate returns the layout's own
        // root, which LoadingFragment then sizes and adds to its wrapper.
        View contentView = inflater.inflate(R.layout.frame_recycleview, container);
        LoadMoreRecycleView recycleView = (LoadMoreRecycleView) contentView.findViewById(R.id.iRecyclerView);
        setupRecycleView(recycleView);
        return contentView;
    }

    protected final void setupRecycleView(LoadMoreRecycleView recycleView) {
        this.recycleView = recycleView;
        this.recycleView.setLayoutManager(new GeneralLineLayoutManager(activity, this.recycleView));
        if (loadMoreEnabled) {
            LoadMoreDefaultFooterView defaultLoadMoreFooterView = new LoadMoreDefaultFooterView(activity);
            this.recycleView.setLoadMoreFooterView(defaultLoadMoreFooterView);
            footerView = defaultLoadMoreFooterView;
            this.recycleView.setOnLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // isLoaded is true only after a first result has come in, so scrolling to the
                    // end before the first load finishes starts nothing.
                    if (!loading && isLoaded()) {
                        loading = true;
                        // A task that is still held is cancelled before it is replaced, so at most
                        // one load-more task stays referenced.
                        if (loadMoreTask != null) {
                            loadMoreTask.cancel(true);
                        }
                        loadMoreTask = new LoadMoreTask(CollapsingListFragment.this);
                        loadMoreTask.execute();
                    }
                }
            });
        } else {
            this.recycleView.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super has built the wrapper, so bindRecyclerView can find the
        // SwipeRefreshLayout and turn it off while the list is dragged.
        bindRecyclerView(recycleView);
    }

    protected void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void resetView() {
        ColorUtils.reset(recycleView);
    }

    @Override
    protected final void bindData(ApiResponse response) {
        if (dataList == null) {
            dataList = new ArrayList<M>();
        } else {
            dataList.clear();
        }
        Object data = response.getData();
        // refresh=true tells parseItems that this is the first page. A null result means the raw
        // data is used.
        List<M> parsedItems = parseItems(data, true);
        if (parsedItems != null) {
            dataList.addAll(parsedItems);
        } else if (data.getClass().isArray()) {
            Object[] array = (Object[]) data;
            Collections.addAll(dataList, (M[]) array);
        } else if (data instanceof List<?>) {
            dataList.addAll((List<M>) data);
        }
        // The adapter is created once, on the first bind. Later binds notify it of the change, or
        // hand it to the list again when the view has been created anew.
        if (adapter == null) {
            adapter = createAdapter(dataList);
            if (adapter == null) {
                throw new AppException("createAdapter cannot return null");
            }
            recycleView.setIAdapter(adapter);
        } else if (recycleView.getIAdapter() != adapter) {
            // A view created anew gets the adapter the old view had.
            recycleView.setIAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // onNoMoreData may have turned load-more off on an earlier pass, so a fresh first page
        // turns it back on and resets the footer.
        if (footerView != null) {
            recycleView.setLoadMoreEnabled(true);
            footerView.onLoadFinish(null, true);
        }
        // Page 1 is now shown, so the next requestMore asks for page 2.
        page = 2;
    }

    public LoadMoreRecycleView getRecycleView() {
        return recycleView;
    }

    /**
     * Hook that turns response data into items. refresh is true for the first page and false for
     * load-more. The default null makes callers fall back to an array or List in the data.
     */
    protected List<M> parseItems(Object data, boolean refresh) {
        return null;
    }

    protected final List<M> getItems() {
        return dataList;
    }

    protected final RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * 插入一项
     */
    protected void insertItem(int index, M item) {
        // A null item is ignored.
        if (item == null) {
            return;
        }
        // With no adapter yet, a new list holding only this item is created and the index is
        // ignored. For example, insertItem(3, x) before any bind gives [x].
        if (adapter == null) {
            dataList = new ArrayList<M>();
            dataList.add(0, item);
            adapter = createAdapter(dataList);
            if (adapter == null) {
                throw new AppException("createAdapter cannot return null");
            }
            recycleView.setIAdapter(adapter);
        } else {
            // index must be within 0..size, or List.add throws IndexOutOfBoundsException.
            dataList.add(index, item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 自动计算起始页加载更多
     */
    @Override
    public final ApiResponse requestMore() throws NetException {
        // startIndex is the number of items already shown. For example, with 10 items after the
        // first page it asks for requestPage(false, 10, 2).
        return requestPage(false, dataList.size(), page);
    }

    @Override
    public final void onMoreLoaded(ApiResponse response) {
        // empty stays false when the data matches none of the shapes below, so such a page counts
        // as non-empty.
        boolean empty = false;
        Object data = response.getData();
        List<M> parsedItems = parseItems(data, false);
        if (parsedItems != null) {
            empty = parsedItems.isEmpty();
            dataList.addAll(parsedItems);
        } else if (data.getClass().isArray()) {
            Object[] array = (Object[]) data;
            empty = array.length == 0;
            Collections.addAll(dataList, (M[]) array);
        } else if (data instanceof List<?>) {
            List<?> list = (List<?>) data;
            empty = list.isEmpty();
            dataList.addAll((List<M>) data);
        }
        // An empty page ends paging. Otherwise the list is redrawn and the page counter moves on.
        if (empty) {
            onNoMoreData(response);
        } else {
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    public final void onNoMoreData(ApiResponse response) {
        // Load-more stays off until the next bindData turns it on again.
        recycleView.setLoadMoreEnabled(false);
        footerView.onLoadFinish(null, false);
    }

    @Override
    public final void onLoadMoreError(ApiResponse response) {
        // Passes the response's code and message to the footer, which shows the failure there.
        footerView.onLoadError(null, response.getResponseCode(), response.getErrorMsg());
    }

    @Override
    public final void onLoadMoreFinished(ApiResponse response) {
        // Lets the listener start the next load-more.
        loading = false;
    }

    @Override
    protected final ApiResponse requestData() throws NetException {
        // The first load always asks for page 1 from index 0 with refresh set.
        return requestPage(true, 0, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending page load when the fragment is destroyed.
        if (loadMoreTask != null) {
            loadMoreTask.cancel(true);
        }
    }

    /**
     * refresh is true only for the first load. startIndex is the count of items already held, and
     * page counts from 1.
     */
    protected abstract ApiResponse requestPage(boolean refresh, int startIndex, int page) throws NetException;

    /**
     * The default adapter is CollapsingAdapter, which asks this fragment for view types and item
     * factories. Returning null from an override makes bindData and insertItem throw AppException.
     */
    protected RecyclerView.Adapter createAdapter(List<M> items) {
        return new CollapsingAdapter(activity, items);
    }

    protected ItemViewFactory createItemFactory(int type) {
        return null;
    }

    protected int getItemViewType(int position, M item) {
        return 0;
    }

    /**
     * Inner class, so each adapter is tied to the fragment that made it and forwards getItemType
     * and createDelegate to its overridable hooks.
     */
    public class CollapsingAdapter extends BaseListAdapter<M> {
        public CollapsingAdapter(Context context, List<M> items) {
            super(context, items);
        }

        @Override
        protected int getItemType(int position, M item) {
            return CollapsingListFragment.this.getItemViewType(position, item);
        }

        @Override
        protected ItemViewFactory createDelegate(int viewType) {
            return createItemFactory(viewType);
        }
    }
}
