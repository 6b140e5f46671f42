/*
 * A deprecated list base on LoadingFragment that shows its content in a LoadMoreListView and
 * fetches further pages with a LoadMoreTask once the first load has finished. When a subclass
 * supplies a header view, the header stays visible and the loading, error and empty states move
 * into a footer controller taken from a ListLoadingAdapter, in place of the full-screen loading
 * view. loadingMore lets only one load-more run at a time and is cleared in onLoadMoreFinished.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.listview.ListLoadMoreListener;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreListView;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yiyoushuo.widget.loading.LoadingController;
import com.calsalor.yiyoushuo.widget.loading.ReloadClickListener;
import com.ixingfei.helper.ftxd.R;

/**
 * 滚动列表控制类，支持header-footer的控制类
 */
@Deprecated
public abstract class ListViewFragment<P extends BasePresenter> extends LoadingFragment<P> implements LoadMoreCallback,
        RefreshableView {
    private boolean loadingMore = false;
    private LoadMoreListView listView;
    private boolean hasHeader;
    private LoadingController footerView;
    private ReloadClickListener reloadListener = new ReloadClickListener() {
        @Override
        public void onReload(View view) {
            loadData();
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // A subclass may supply its own list view. A null result falls back to the default layout.
        listView = createListView(inflater);
        if (listView == null) {
            listView = (LoadMoreListView) inflater.inflate(R.layout.frag_list_load_more, container);
        }
        setupListView(listView);
        return listView;
    }

    private void setupListView(LoadMoreListView listView) {
        View headerView = createHeaderView();
        if (headerView != null) {
            hasHeader = true;
            // loadData then skips showLoading, because the footer below the header already shows
            // the loading state.
            setLoadOnStart(false);
            listView.addHeaderView(headerView);
            ListLoadingAdapter listLoadingAdapter = new ListLoadingAdapter(getContext());
            listLoadingAdapter.setReloadClickListener(reloadListener);
            // A placeholder adapter fills the list below the header. Its loading controller
            // becomes the footer, and its reload click calls loadData.
            listView.setAdapter(listLoadingAdapter);
            listView.setHasMore(false);
            footerView = listLoadingAdapter.getLoadingController();
            footerView.showLoading();

        }
    }

    LoadMoreListView createListView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnLoadMoreListener(new ListLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Starts only after the first load has succeeded or come back empty, and not while
                // another load-more is running.
                if (!loadingMore && isLoaded()) {
                    loadingMore = true;
                    new LoadMoreTask(ListViewFragment.this).execute();
                }
            }
        });
    }

    @Override
    public void resetView() {
        ColorUtils.reset(listView);
    }

    @CallSuper
    @Override
    protected void onDataLoaded(ApiResponse response) {
        // Each fresh result resets the list's load-more state so paging can begin again.
        // @CallSuper makes overrides keep this step.
        listView.resetLoadMore();
        listView.setHasMore(true);
    }

    @Override
    protected void showLoading() {
        // With a header, each state goes to the footer and the header stays visible. Without one,
        // the full-screen state from LoadingFragment is used.
        if (hasHeader) {
            footerView.showLoading();
        } else {
            super.showLoading();
        }
    }

    @Override
    protected void showError() {
        if (hasHeader) {
            footerView.showReload();
            listView.finishWithFailure();
        } else {
            super.showError();
        }
    }

    @Override
    protected void showEmpty() {
        if (hasHeader) {
            footerView.showEmpty();
            listView.finishWithFailure();
            // The footer controller is cast to EmptyStateView so subclasses can fill in the empty
            // state.
            onFooterAttached((EmptyStateView) footerView);
        } else {
            super.showEmpty();
        }
    }

    public final ListView getListView() {
        return listView;
    }

    /**
     * 加载完毕
     *
     * @param success 列表加载是否成功
     */
    protected final void finishLoadMore(final boolean success) {
        // Does nothing before the list view exists. Otherwise the result is applied 200 ms later
        // on the list's message queue.
        if (listView != null) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        listView.finishWithSuccess();
                    } else {
                        listView.finishWithFailure();
                    }

                }
            }, 200);
        }
    }

    protected View createHeaderView() {
        return null;
    }

    @Override
    public final void onNoMoreData(ApiResponse response) {
        listView.setHasMore(false);
    }

    @Override
    public final void onLoadMoreError(ApiResponse response) {
        listView.setLoadMoreResult(true);
    }

    @Override
    public final void onLoadMoreFinished(ApiResponse response) {
        // Resets the list's load-more indicator and allows the next load-more.
        listView.completeLoadMore();
        loadingMore = false;
    }

    protected void onFooterAttached(EmptyStateView footerView) {
    }
}
