/*
 * Keeps one growing list of rows and a page counter, which the first load and the load-more path
 * share. bindData replaces the rows and sets the counter to 2, and each non-empty next page
 * appends rows and advances it. The adapter is made on the first bind and only notified
 * afterwards, because it reads this same items list.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiClient;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewBinder;
import com.calsalor.yiyoushuo.ui.adapter.SectionListAdapter;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paged ListView screen: fetchPage gets page 1 when the fragment starts and the next page when
 * the list is scrolled to its end; a page's data is an array or a List of rows, and an empty page
 * ends the list. Rows come from createItemView and createViewHolder.
 */
public abstract class SimpleListFragment extends ListViewFragment<BasePresenter> {

    /**
     * Given to the adapter, so it is cleared and refilled in place, never replaced.
     */
    private final List<Object> items = new ArrayList<>();
    private SectionListAdapter<Object> adapter;
    /**
     * Number of the next page to request. Page 1 comes from requestData, so after a bind this is
     * 2.
     */
    private int page = 1;

    /**
     * Fetches one page off the UI thread; isNewRequest is true for page 1.
     */
    protected abstract ApiResponse fetchPage(ApiClient apiClient, RequestParams params, boolean isNewRequest,
                                             int page) throws NetException;

    protected abstract View createItemView(LayoutInflater inflater, int position, int viewType, ViewGroup parent);

    protected abstract ItemViewBinder createViewHolder(View itemView, int viewType);

    /**
     * A next page was added to the list.
     */
    protected void onPageLoaded(ApiResponse response) {
    }

    @Override
    protected final ApiResponse requestData() throws NetException {
        // Always page 1, with new params and isNewRequest true.
        return fetchPage(ApiClient.getInstance(), new RequestParams(), true, 1);
    }

    @Override
    protected void bindData(ApiResponse response) {
        items.clear();
        // toList copies or wraps the data; null or data of any other type gives no rows.
        items.addAll(toList(response.getData()));
        if (adapter == null) {
            adapter = new SimpleListAdapter();
            getListView().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Page 1 is now shown, so the next request asks for page 2.
        page = 2;
    }

    @Override
    public ApiResponse requestMore() throws NetException {
        // Uses the counter as it is. It advances only in onMoreLoaded once rows arrive, so a page
        // that failed is asked for again next time.
        return fetchPage(ApiClient.getInstance(), new RequestParams(), false, page);
    }

    @Override
    public void onMoreLoaded(ApiResponse response) {
        List<Object> more = toList(response.getData());
        // An ok response whose data holds no rows is handled like an empty result and ends paging.
        if (more.isEmpty()) {
            onNoMoreData(response);
            return;
        }
        items.addAll(more);
        adapter.notifyDataSetChanged();
        // E.g. after a bind page is 2, and a loaded page 2 makes it 3.
        page++;
        onPageLoaded(response);
    }

    protected final List<Object> getItems() {
        return items;
    }

    private static List<Object> toList(Object data) {
        // A List is copied into a new ArrayList. An object array is wrapped by Arrays.asList,
        // which addAll only reads.
        if (data instanceof List<?>) {
            return new ArrayList<Object>((List<?>) data);
        } else if (data != null && data.getClass().isArray()) {
            return Arrays.asList((Object[]) data);
        }
        return new ArrayList<>();
    }

    /**
     * Adapter over the fragment's items that hands row creation and binding back to the fragment's
     * abstract methods.
     */
    private class SimpleListAdapter extends SectionListAdapter<Object> {

        SimpleListAdapter() {
            super(getActivity(), items);
        }

        @Override
        protected View createItemView(LayoutInflater inflater, int position, int viewType, ViewGroup parent) {
            return SimpleListFragment.this.createItemView(inflater, position, viewType, parent);
        }

        @Override
        protected ItemViewBinder<Object> createViewHolder(View itemView, int viewType) {
            return SimpleListFragment.this.createViewHolder(itemView, viewType);
        }
    }
}
