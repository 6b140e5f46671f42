/*
 * Base for fragments that fetch one response and show it inside a LoadingView that switches among
 * loading, content, error and empty states. The subclass's content is wrapped in a
 * SwipeRefreshLayout unless refresh has been disabled. loadData, run from onStart and the reload
 * button, and refreshData, run by pull-to-refresh or startRefresh, each start a LoadTask, which
 * gets the response from requestData, or from loadCache first when refreshing, and then calls
 * dispatchResult to choose the state and call onDataLoaded and bindData. The loadFlags bits gate
 * repeated loads and are cleared by each new view and by onDetach.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.calsalor.yiyoushuo.app.utils.async.CustomAsyncTask;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yiyoushuo.widget.loading.LoadingView;
import com.calsalor.yiyoushuo.widget.loading.LoadingViewFactory;
import com.calsalor.yiyoushuo.widget.loading.ReloadClickListener;
import com.calsalor.yiyoushuo.widget.pull.PtrClassicLayout;
import com.ixingfei.helper.ftxd.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;

/**
 * 可加载的Fragment基类
 * <ul>
 * <li>{@link #loadData()}方法在onStart中加载网络请求</li>
 * <li>{@link #bindData(ApiResponse)} 网络请求成功时被调用</li>
 * </ul>
 */
public abstract class LoadingFragment<P extends BasePresenter> extends BaseFragment<P> {
    public static final int PAGE_SIZE = 10;

    /**
     * Argument key read in onCreate. When present, its boolean replaces the default loadOnStart.
     */
    public static final String LOAD_ON_START_ARG = "arg_load_on_start";

    /**
     * Single-bit flags kept together in loadFlags. LOADING is set while the first load runs,
     * LOADED after a failed result and REFRESHED after an ok or empty one.
     */
    static final int FLAG_LOADING = 1;
    static final int FLAG_LOADED = 1 << 1;
    static final int FLAG_REFRESHED = 1 << 2;

    private View mainView;
    private LoadingView loadingView;
    private LoadTask loadTask;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean refreshEnabled = true;
    private int loadFlags = 0;
    private boolean loadOnStart = true;
    /**
     * Milliseconds startRefresh waits between showing the spinner and calling refreshData.
     */
    private int refreshDelay = 500;

    @Override
    protected final View createContentView(LayoutInflater inflater,
                                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view starts without data, so the flags are cleared and onStart loads again.
        loadFlags = 0;
        // The LoadingView is the fragment's root. Its reload button calls loadData, which canLoad
        // allows after a failure.
        loadingView = LoadingViewFactory.createLoadingView(this);
        loadingView.setReloadClickListener(new ReloadClickListener() {
            @Override
            public void onReload(View view) {
                loadData();
            }
        });
        if (refreshEnabled) {
            swipeRefreshLayout = createSwipeRefreshLayout();
            loadingView.addView(swipeRefreshLayout);
            // Calls the subclass's two-argument overload with a null container, then sizes the
            // result to fill its parent.
            View content = createContentView(inflater, null);
            if (content != null) {
                content.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                swipeRefreshLayout.addView(content);
            }
            mainView = swipeRefreshLayout;
        } else {
            View content = createContentView(inflater, null);
            if (content != null) {
                content.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingView.addView(content);
            }
            // Without refresh, the content itself is the main view, and it may be null if the
            // subclass returned none.
            mainView = content;
        }
        loadingView.setMainView(mainView);
        return loadingView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            loadOnStart = args.getBoolean(LOAD_ON_START_ARG, loadOnStart);
        }
    }

    /**
     * 加载时是否显示加载视图,默认为true
     */
    protected void setLoadOnStart(boolean loadOnStart) {
        this.loadOnStart = loadOnStart;
    }

    protected LoadingView getLoadingView() {
        return loadingView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but canLoad blocks a repeat once the data is in, until onDetach
        // or a newly created view clears the flags.
        loadData();
    }

    protected View getMainView() {
        return mainView;
    }

    protected abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a pending load and clears the flags, so the next onStart loads again.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        mainView = null;
        loadFlags = 0;
    }

    /**
     * 滑动ViewPager时禁用下拉刷新
     */
    protected void bindViewPager(ViewPager pager) {
        if (swipeRefreshLayout != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Pull-to-refresh works only while the pager is idle, so a sideways swipe does
                    // not start a refresh.
                    swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            });
        }
    }

    protected void bindRecyclerView(RecyclerView recyclerView) {
        final View main = getMainView();
        // Has effect only when the content is wrapped in a SwipeRefreshLayout. Dragging the list
        // turns refresh off and going idle turns it back on, and the settling state leaves it as
        // it is.
        if (main instanceof SwipeRefreshLayout) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    SwipeRefreshLayout layout = (SwipeRefreshLayout) main;
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        layout.setEnabled(false);
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        layout.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * 显示视图
     */
    protected void showContent() {
        loadingView.showContent();
        if (loadOnStart) {
        }
    }

    protected EmptyStateView getLoadingHolder() {
        return loadingView;
    }

    /**
     * 显示加载错误视图
     */
    protected void showError() {
        loadingView.showError();
    }

    /**
     * 显示空视图
     */
    protected void showEmpty() {
        loadingView.showEmpty();
    }

    protected void onBeforeLoad() {
    }

    protected void onBeforeRefresh() {
    }

    /**
     * 加载缓存数据
     * 
     * @return 如果有缓存数据应该返回缓存，否则返回null
     * @throws NetException
     */
    protected ApiResponse loadCache() throws NetException {
        return null;
    }

    /**
     * 数据加载完毕，进行绑定
     * 
     * @param response 请求的结果
     */
    protected void onDataLoaded(ApiResponse response) {
    }

    /**
     * True once a load has ended with an ok or empty result. A failed result alone does not set
     * it.
     */
    protected boolean isLoaded() {
        return (loadFlags & FLAG_REFRESHED) != 0;
    }

    /**
     * Worked cases: flags 0 gives true. LOADING alone (1) gives false, which blocks a second
     * start. After a failure, LOADED alone (2) gives true, so reload can retry. Any value with
     * REFRESHED gives false.
     */
    private boolean canLoad() {
        return (((loadFlags & FLAG_LOADING) == 0) || ((loadFlags & FLAG_LOADED) != 0))
                && (loadFlags & FLAG_REFRESHED) == 0;
    }

    /**
     * Only one of the three single bits is accepted. A combination such as 3 throws
     * IllegalArgumentException.
     */
    private void addLoadFlag(int flag) {
        checkLoadFlag(flag);
        loadFlags |= flag;
    }

    private void removeLoadFlag(int flag) {
        checkLoadFlag(flag);
        loadFlags &= ~flag;
    }

    private void checkLoadFlag(int flag) {
        if (flag != FLAG_LOADING && flag != FLAG_LOADED && flag != FLAG_REFRESHED) {
            throw new IllegalArgumentException("invaid load flag");
        }
    }

    protected void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    private PtrClassicLayout createRefreshLayout() {
        FragmentActivity activity = getActivity();
        PtrClassicLayout refreshLayout = new PtrClassicLayout(activity);
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        return refreshLayout;
    }

    private SwipeRefreshLayout createSwipeRefreshLayout() {
        // Pulling the layout down calls refreshData, and the spinner uses colorPrimary.
        SwipeRefreshLayout layout = new SwipeRefreshLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setColorSchemeResources(R.color.colorPrimary);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        return layout;
    }

    /**
     * 子类实现，获取数据源
     *
     * @throws NetException
     */
    protected abstract ApiResponse requestData() throws NetException;

    protected abstract void bindData(ApiResponse response);
    
    protected void loadData() {
        // loadOnStart only decides whether the loading view is shown. The load itself runs
        // whenever canLoad allows it.
        if (canLoad()) {
            if (loadOnStart) {
                showLoading();
            }
            // LOADING is set before the task starts, so canLoad blocks repeats until
            // dispatchResult clears it.
            addLoadFlag(FLAG_LOADING);
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            loadTask = new LoadTask(this, false);
            loadTask.execute();
        }
    }

    protected void startRefresh() {
        // Ignored while a first load is running. If the layout exists and is not spinning, the
        // spinner is shown and the refresh starts after refreshDelay ms. Otherwise refreshData
        // runs at once.
        if ((loadFlags & FLAG_LOADING) == 0) {
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, refreshDelay);
            }else {
                refreshData();
            }
        }
    }

    protected void refreshData() {
        // Unlike loadData, this skips canLoad and does not set LOADING, so it still runs after
        // data is in. Only a running first load blocks it.
        if ((loadFlags & FLAG_LOADING) == 0) {
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            loadTask = new LoadTask(this, true);
            loadTask.execute();
        }
    }

    protected void setRefreshDelay(int refreshDelay) {
        this.refreshDelay = refreshDelay;
    }

    /**
     * With the default false, an empty refresh result goes straight to showEmpty. Returning true
     * sends it through onEmptyResponse like a first load.
     */
    protected boolean isRefreshEmpty() {
        return false;
    }

    protected void showLoading() {
        loadingView.showLoading();
    }

    private void showErrorFallback() {
        showError();
    }

    private void showEmptyFallback() {
        showEmpty();
    }
    
    private void onEmptyAction() {
        showEmpty();
    }

    /**
     * Hooks for subclasses to take over the empty or error view. Returning true stops the default
     * view from being shown.
     */
    protected boolean handleEmptyStub(ApiResponse response, ViewStub stub) {
        return false;
    }

    protected boolean handleEmptyView(EmptyStateView emptyView) {
        return false;
    }

    protected boolean onEmptyResponse(ApiResponse response, EmptyStateView emptyView) {
        return handleEmptyView(emptyView);
    }

    protected boolean onErrorHandled(ApiResponse response) {
        return false;
    }

    private void showErrorToast(ApiResponse response) {
        ToastUtils.showShort(activity, response.getErrorMsg());
    }

    protected void stopRefreshing(String message) {
        // Only stops a spinner that is running.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Holds the fragment through a WeakReference, so each step checks for null and does nothing
     * once the fragment is gone.
     */
    private static class LoadTask extends CustomAsyncTask<Void, Void, ApiResponse> {
        private WeakReference<LoadingFragment> fragmentRef;
        private boolean refresh;

        LoadTask(LoadingFragment fragment, boolean refresh) {
            this.fragmentRef = new WeakReference<LoadingFragment>(fragment);
            this.refresh = refresh;
        }

        @Override
        protected void runPreLoad() {
            LoadingFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (refresh) {
                    fragment.onBeforeRefresh();
                } else {
                    fragment.onBeforeLoad();
                }
            }
        }

        @Override
        protected ApiResponse fetchResponse(Void... params) {
            LoadingFragment fragment = fragmentRef.get();
            ApiResponse response = null;
            if (fragment != null) {
                try {
                    // A refresh takes a cached response if loadCache returns one, and only asks
                    // requestData when there is none.
                    if (refresh) {
                        response = fragment.loadCache();
                        if (response == null) {
                            response = fragment.requestData();
                        }
                    } else {
                        response = fragment.requestData();
                    }
                } catch (NetException e) {
                    e.printStackTrace();
                    response = new ApiResponse();
                    response.setErrorMsg("网络异常!");
                    response.setOk(false);
                }
            }
            return response;
        }

        @Override
        protected void onResult(ApiResponse response) {
            dispatchResult(response);
        }

        private void dispatchResult(ApiResponse response) {
            LoadingFragment fragment = fragmentRef.get();
            // A result that reaches a gone, detached or unadded fragment is dropped without
            // touching its flags.
            if (fragment == null || fragment.isDetached() || !fragment.isAdded()) {
                return;
            }
            // LOADING is cleared before the branches below, so canLoad, startRefresh and
            // refreshData allow new work again.
            fragment.removeLoadFlag(FLAG_LOADING);
            // A null or empty response counts as empty. This covers the null from fetchResponse
            // when the fragment had gone.
            if (response == null || response.isEmptyResult()) {
                fragment.stopRefreshing(fragment.getString(R.string.refresh_success));
                // An empty refresh shows the empty view unless isRefreshEmpty returns true. In
                // that case, and on a first load, onEmptyResponse may handle it, and otherwise the
                // empty view is shown.
                if (refresh && !fragment.isRefreshEmpty()) {
                    fragment.onEmptyAction();
                } else if (!fragment.onEmptyResponse(response, fragment.loadingView)) {
                    fragment.showEmptyFallback();
                }
                // An empty result still counts as loaded, so onStart does not fetch again.
                fragment.addLoadFlag(FLAG_REFRESHED);
            } else {
                if (response.isOk()) {
                    // Order for an ok result: show the content, mark it loaded, stop the spinner,
                    // then call onDataLoaded before bindData.
                    fragment.showContent();
                    fragment.addLoadFlag(FLAG_REFRESHED);
                    fragment.stopRefreshing(fragment.getString(R.string.refresh_success));
                    fragment.onDataLoaded(response);
                    fragment.bindData(response);
                } else {
                    // LOADED with REFRESHED clear lets canLoad allow a retry from reload or the
                    // next onStart.
                    fragment.addLoadFlag(FLAG_LOADED);
                    fragment.stopRefreshing(fragment.getString(R.string.refresh_fail));
                    // A failed refresh shows a toast unless onErrorHandled returns true. In that
                    // case, and on any failed first load, handleEmptyStub gets a null stub, and if
                    // it returns false the error view is shown.
                    if (refresh && !fragment.onErrorHandled(response)) {
                        fragment.showErrorToast(response);
                    } else if (!fragment.handleEmptyStub(response, (ViewStub) null)) {
                        fragment.showErrorFallback();
                    }
                }
            }
        }
    }
}
