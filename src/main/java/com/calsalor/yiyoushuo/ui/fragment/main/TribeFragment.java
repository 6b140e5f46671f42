/*
 * Shows the tribe home as one vertical list: recent browsing, hot tribes, hot topics, a PK topic,
 * an order title with hot and new tabs, then posts and a load-more footer. On creation the list is
 * first filled from three JsonCache entries, then refreshWithTimeout starts a network reload whose
 * zipped results rebuild every row and overwrite the cache. Switching tabs through the shared
 * order listener reloads only the post rows, scrolling to the end appends the next page, and
 * EventBus events for login, logout, tribe toggles and new posts trigger reloads or a tab switch.
 * The fields order, page, hasMore, loading and loadingMore carry the paging state between these
 * paths.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.MoreTribeActivity;
import com.calsalor.yiyoushuo.activity.OtherTribeActivity;
import com.calsalor.yiyoushuo.activity.PKDetailActivity;
import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.EventBusHelper;
import com.calsalor.yiyoushuo.app.event.LogoutEvent;
import com.calsalor.yiyoushuo.app.b.ToggleEvent;
import com.calsalor.yiyoushuo.app.b.TribePostEvent;
import com.calsalor.yiyoushuo.app.b.UserEvent;
import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.business.post.WritePostActivity;
import com.calsalor.yiyoushuo.business.search.SearchActivity;
import com.calsalor.yiyoushuo.business.search.SearchConfig;
import com.calsalor.yiyoushuo.component.storage.JsonCache;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.data.api.meta.HotTopicResult;
import com.calsalor.yiyoushuo.data.api.meta.ImageData;
import com.calsalor.yiyoushuo.data.api.meta.SimpleUserData;
import com.calsalor.yiyoushuo.data.api.meta.TribeList;
import com.calsalor.yiyoushuo.data.api.meta.TribeResult;
import com.calsalor.yiyoushuo.data.api.service.HotTopicService;
import com.calsalor.yiyoushuo.data.api.service.TribeService;
import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.ui.common.viewholder.LoadMoreFooterVH;
import com.calsalor.yiyoushuo.ui.fragment.main.discover.DiscoverTribeAdapter;
import com.calsalor.yiyoushuo.ui.fragment.main.discover.RecentTribeAdapter;
import com.calsalor.yiyoushuo.ui.fragment.main.widget.SpaceItemDecoration;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.LayoutParamsUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ListUtils2;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;
import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子页
 */
public class TribeFragment extends Fragment {
    public static final String TAG = "TalkFragment";

    /**
     * Order codes passed as the second argument of getTribeHome; requestByOrder's error path flips
     * between exactly these two.
     */
    private static final int ORDER_HOT = 1;
    private static final int ORDER_NEW = 2;
    /**
     * Created once by getOrderListener and handed to every title row, so each rebuild reuses the
     * same instance.
     */
    TribePostTitleVH.TitleOrderListener orderListener;

    @BindView(R.id.tribe_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tribe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private TribeAdapter adapter;
    private ImageLoader2 imageLoader;
    private View rootView;
    /**
     * Sign of the last non-zero vertical scroll: 1 toward the bottom, -1 toward the top, 0 before
     * any scroll.
     */
    private int scrollDirection;
    /**
     * Current post order; every request reads it, and the title listener only reloads when a tab
     * actually changes it.
     */
    private int order = ORDER_HOT;
    /**
     * Last page loaded into the list: 0 until the first successful load, reset to 1 by each full
     * or order reload and incremented by each appended page.
     */
    private int page = 0;
    private boolean hasMore = false;
    /**
     * Set while a full or order reload is pending; together with loadingMore it keeps the scroll
     * listener from starting a second page request.
     */
    private boolean loading = false;
    private boolean loadingMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_tribe_layout,container,false);
        ButterKnife.bind(this,rootView);
        // onCreateView can run again for the same fragment after its view is destroyed, while
        // unregistering only happens in onDestroy; the check avoids registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(AppResources.getColor(R.color.colorAccent));
        // Pull-to-refresh reloads every section, not only the posts.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHomeData();
            }
        });
        imageLoader = ImageLoaderFactory.getImageLoader(this);

        // The scroll listener below captures this layout manager to read visible positions and
        // counts.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                // Only a last movement toward the bottom (direction 1) can trigger a page load;
                // upward movement or no scroll at all is ignored.
                if (scrollDirection != 1) {
                    return;
                }
                // The end is reached when the first visible position plus the number of attached
                // children covers the item count, footer included: first 10, 5 children and 15
                // items gives 15 >= 15.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                //towards bottom
                if (firstVisibleItem + layoutManager.getChildCount() >= totalItemCount) {
                    // No page request starts while a reload or page load is pending, or once the
                    // server has reported no more pages.
                    if (!loading && !loadingMore && hasMore) {
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx,
                                   int dy) {
                if (dy == 0) {
                    return;
                }

                // Reduces dy to its sign: dy 37 gives 1 and dy -5 gives -1; zero returned early
                // above, so there is no division by zero.
                scrollDirection = dy / Math.abs(dy);
            }
        });

        adapter = new TribeAdapter();
        mRecyclerView.setAdapter(adapter);

        // Cached rows are shown first; loadCachedData then schedules the network reload itself.
        loadCachedData();

        EventBusHelper.register(this);

        return rootView;
    }

    /**
     * Login, logout and tribe toggle events each rebuild the whole list through requestHomeData,
     * delivered on the main thread where the adapter is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginEvent(UserEvent loginOrLogoutEvent) {
        requestHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLogoutEvent(LogoutEvent loginOrLogoutEvent) {
        requestHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onJoinTribeEvent(ToggleEvent event) {
        requestHomeData();
    }

    /**
     * A new post checks the newest tab; the shared listener then reloads posts only if the order
     * was not already new. Nothing happens if no title row has been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNewPostEvent(TribePostEvent event) {
        // Registration happens earlier in onCreateView than adapter creation, so an event can
        // arrive while adapter is still null.
        if (adapter != null) {
            adapter.selectNewOrder();
        }
    }
    @Override
    public void onDestroy() {
        // Unregistering here rather than when the view goes away pairs with the isRegistered guard
        // in onCreateView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_tribe_search)
    public void clickTribeSearch() {
        // Opens the search screen with the hot-search page, search types 1 and 2 and a
        // tribe-and-post hint.
        SearchActivity.start(getActivity(), new SearchConfig()
                .useHotSearchPage()
                .setSearchHint("搜索圈子、帖子")
                .addSearchType(1)
                .addSearchType(2)
                .dontNeedReturn());
    }

    /**
     * Rebuilds the list from the last successfully fetched data, in the same row order
     * requestHomeData uses, then starts a network refresh. Each cache key may be absent on its
     * own: without the recommend entry only the recent row is added, and hot topics appear only
     * when both the recommend and topic entries exist. No footer is set here, so until a network
     * load succeeds getItemCount counts only these rows.
     */
    public void loadCachedData() {
        TribeList recents = JsonCache.getObject("home_tribe_view_history",
                TribeList.class);

        TribeResult homeData = JsonCache.getObject("home_tribe_recommend_content",
                TribeResult.class);

        HotTopicResult hotTopicsData = JsonCache.getObject("home_tribe_hot_topic",
                HotTopicResult.class);

        if (recents != null) {
            //最近浏览
            adapter.addRecentBrowsing(recents.getList());
        }

        if (homeData != null) {
            //热门圈子
            if (CollectionUtils.isNotEmpty(homeData.getHotTribes())) {
                adapter.addHotTribes(homeData.getHotTribes());
            }

            //热门话题
            if (hotTopicsData != null && ListUtils.isNotEmpty(hotTopicsData.getUgc())) {
                adapter.addHotTopics(hotTopicsData.getUgc());
            }

            //PK话题
            if (homeData.getPkData() != null) {
                adapter.addPkTopic(homeData.getPkData());
            }


            //标题
            adapter.addTitle(getOrderListener());

            // Cached posts are appended in their stored order after the title row, which is added
            // even when this list is empty so the order tabs stay available.
            if (CollectionUtils.isNotEmpty(homeData.getList())) {
                for (TribeResult.PostData post : homeData.getList()) {
                    adapter.addPost(post);
                }
            }
        }
        // A single full notify covers all rows appended above.
        adapter.notifyDataSetChanged();

        //add time out request
        refreshWithTimeout();
    }

    /**
     * Shows the spinner at once, reloads after 1000 ms and forces the spinner off after 10000 ms
     * whether or not the reload has finished. Both runnables are posted on the refresh layout, so
     * they run on the main thread.
     */
    public void refreshWithTimeout() {
        // The check avoids re-setting a spinner that is already showing, for example when a pull
        // started it.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        mSwipeRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                requestHomeData();
            }

        }, 1000);

        mSwipeRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

        }, 10000);
    }

    /**
     * Fetches recent browsing (arguments 1 and 8), the home content for the current order and the
     * hot topics, and zips them so the list is rebuilt once, only after all three arrive. An error
     * from any source skips the rebuild and goes to the error consumer.
     */
    private void requestHomeData() {
        // Marks a reload as pending so the scroll listener starts no page request meanwhile.
        loading = true;

        Observable<TribeList> recentBrowsing = TribeService.getInstance().getTribeViewHistory(1, 8);
        Observable<TribeResult> homeContent = TribeService.getInstance().getTribeHome(1, order);
        Observable<HotTopicResult> hotTopicsData = HotTopicService.getInstance().getHotTopics();

        // zip pairs the first emission of each source; the three results travel in an Object array
        // and are cast back by index below.
        Observable.zip(recentBrowsing, homeContent, hotTopicsData, new Function3<TribeList, TribeResult, HotTopicResult, Object[]>() {
            @Override
            public Object[] apply(@NonNull TribeList recentBrowsing, @NonNull TribeResult homeContent, @NonNull HotTopicResult hotTopicsData) throws Exception {
                return new Object[]{recentBrowsing, homeContent, hotTopicsData};
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] results) throws Exception {
                        TribeList recentBrowsing = (TribeList) results[0];
                        TribeResult result = (TribeResult) results[1];
                        HotTopicResult hotTopicsData = (HotTopicResult) results[2];

                        // A full reload restarts paging, so the next page requested by scrolling
                        // is 2.
                        page = 1;
                        loading = false;
                        // Only a hasMore value of exactly 1 means more pages exist.
                        hasMore = result.getHasMore() == 1;
                        // Every row is rebuilt from scratch, which also drops posts appended by
                        // earlier page loads; unlike loadCachedData, the recent row is added here
                        // without a null check.
                        adapter.clearItems();
                        //最近浏览
                        adapter.addRecentBrowsing(recentBrowsing.getList());
                        //热门圈子
                        if (CollectionUtils.isNotEmpty(result.getHotTribes())) {
                            adapter.addHotTribes(result.getHotTribes());
                        }
                        //热门话题
                        if (ListUtils.isNotEmpty(hotTopicsData.getUgc())) {
                            adapter.addHotTopics(hotTopicsData.getUgc());
                        }
                        //PK话题
                        if (result.getPkData() != null) {
                            adapter.addPkTopic(result.getPkData());
                        }

                        //标题
                        adapter.addTitle(getOrderListener());

                        if (CollectionUtils.isNotEmpty(result.getList())) {
                            for (TribeResult.PostData post : result.getList()) {
                                adapter.addPost(post);
                            }
                        }

                        // The footer's state reads the hasMore field on every call rather than a
                        // snapshot, so later page loads that change hasMore are reflected without
                        // replacing the footer.
                        adapter.setLoadMoreState(new LoadMoreFooterVH.LoadMoreState() {
                            @Override
                            public boolean hasNoMore() {
                                return !hasMore;
                            }
                        });
                        adapter.notifyDataSetChanged();
                        // The spinner is stopped here and in the error path.
                        mSwipeRefreshLayout.setRefreshing(false);

                        // Cached only after a successful rebuild, so loadCachedData on the next
                        // view creation shows this same content.
                        JsonCache.putObject("home_tribe_view_history", recentBrowsing);
                        JsonCache.putObject("home_tribe_recommend_content", result);
                        JsonCache.putObject("home_tribe_hot_topic", hotTopicsData);

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object e) throws Exception {
                        // Clearing loading lets scrolling start page loads again; the list keeps
                        // whatever rows it already had.
                        loading = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        ((Throwable) e).printStackTrace();
                    }
                });
    }

    /**
     * Reloads page 1 for the order just chosen and replaces only the post rows, keeping the
     * recent, tribe, topic, PK and title rows. requestedOrder records which order this call asked
     * for, so a late failure can tell whether the user has switched again since.
     */
    private void requestByOrder() {
        loading = true;
        final int requestedOrder = order;
        TribeService
                .getInstance()
                .getTribeHome(1, order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TribeResult>() {
                    @Override
                    public void accept(TribeResult result) throws Exception {
                        page = 1;
                        loading = false;
                        hasMore = result.getHasMore() == 1;
                        // Post rows are removed in place; the title row and its holder survive, so
                        // the selected tab stays as the user left it.
                        adapter.removePosts();
                        if (CollectionUtils.isNotEmpty(result.getList())) {
                            for (TribeResult.PostData post : result.getList()) {
                                adapter.addPost(post);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object e) throws Exception {
                        loading = false;
                        // On failure the order is reverted to the other value and the matching tab
                        // re-checked, but only if no newer switch happened. Example: hot to new
                        // sets order 2, the request fails, order still equals 2, so order becomes
                        // 1 and the hot tab is checked; its listener sees order already 1 and
                        // makes no request. The old posts were never removed, so they match the
                        // restored tab.
                        if (order == requestedOrder) {
                            order = requestedOrder == ORDER_HOT ? ORDER_NEW : ORDER_HOT;
                            if (order == ORDER_HOT) {
                                adapter.selectHotOrder();
                            } else {
                                adapter.selectNewOrder();
                            }
                        }
                    }
                });

    }

    /**
     * Appends the next page for the current order: with page 1 it requests page 2 and, on success,
     * sets page to 2. A failure only clears loadingMore, leaving page unchanged, so the next
     * scroll to the end retries the same page.
     */
    private void loadNextPage() {
        loadingMore = true;
        TribeService
                .getInstance()
                .getTribeHome(page + 1, order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TribeResult>() {
                    @Override
                    public void accept(TribeResult result) throws Exception {
                        page++;
                        loadingMore = false;
                        // hasMore gates further scroll loads and is also what the footer's
                        // hasNoMore reads.
                        hasMore = result.getHasMore() == 1;

                        if (CollectionUtils.isNotEmpty(result.getList())) {
                            for (TribeResult.PostData post : result.getList()) {
                                adapter.addPost(post);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object e) throws Exception {
                        loadingMore = false;
                    }
                });

    }

    /**
     * Lazily creates the single listener shared by all title rows; each callback reloads posts
     * only when it actually changes order, so re-checking the already selected tab does nothing.
     */
    private TribePostTitleVH.TitleOrderListener getOrderListener() {
        if (orderListener == null) {
            orderListener = new TribePostTitleVH.TitleOrderListener() {
                @Override
                public void onHotOrderSelected() {
                    if (order != ORDER_HOT) {
                        order = ORDER_HOT;
                        requestByOrder();
                    }
                }

                @Override
                public void onNewOrderSelected() {
                    if (order != ORDER_NEW) {
                        order = ORDER_NEW;
                        requestByOrder();
                    }
                }
            };

        }
        return orderListener;
    }

    /**
     * Title row with hot and new order tabs. The listener arrives through bindData as extra data,
     * and any checked id other than the hot tab counts as choosing newest.
     */
    static class TribePostTitleVH extends BindableViewHolder implements RadioGroup.OnCheckedChangeListener {
        @BindView(R.id.rg_order)
        RadioGroup mRgOrder;

        /**
         * Set on each bind; both fragment paths that add a title row pass the shared listener from
         * getOrderListener.
         */
        TitleOrderListener orderListener;

        interface TitleOrderListener {
            void onHotOrderSelected();

            void onNewOrderSelected();
        }

        TribePostTitleVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRgOrder.setOnCheckedChangeListener(this);
        }

        /**
         * Checking a tab from code goes through the same change listener as a tap, which is how
         * the adapter's selectHotOrder and selectNewOrder reach the order listener.
         */
        void selectHotTab() {
            mRgOrder.check(R.id.tb_order_hot);
        }

        void selectNewTab() {
            mRgOrder.check(R.id.tb_order_new);
        }

        @Override
        public void bindData(int position, Object item, Object extraData) {
            orderListener = (TitleOrderListener) extraData;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            if (checkedId == R.id.tb_order_hot) {
                orderListener.onHotOrderSelected();
            } else {
                orderListener.onNewOrderSelected();
            }
        }
    }

    /**
     * Flat list of rows identified by the TYPE constants; the footer is kept outside items and
     * appears as a virtual last row at position items.size().
     */
    class TribeAdapter extends RecyclerView.Adapter {
        static final int TYPE_PK = 0;
        static final int TYPE_HOT_TRIBE = 1;
        static final int TYPE_TITLE = 2;
        static final int TYPE_POST = 3;
        static final int TYPE_RECENT = 4;
        static final int TYPE_FOOTER = 5;
        static final int TYPE_HOT_TOPIC = 6;

        /**
         * Rows in display order; every add method appends, so callers add sections in the order
         * they should appear.
         */
        private List<AdapterItem> items = new ArrayList<>();

        /**
         * Null until the first successful home reload sets it; while null, no footer row is
         * counted.
         */
        private AdapterItem loadMoreItem;
        /**
         * Most recently created title holder, used to check a tab from code; null until a title
         * row has been created.
         */
        private TribeFragment.TribePostTitleVH titleHolder;

        /**
         * Replaces the footer row; the state object is stored as the row's extra data, with no
         * data item.
         */
        void setLoadMoreState(LoadMoreFooterVH.LoadMoreState loadMoreState) {
            loadMoreItem = new AdapterItem(TYPE_FOOTER, null, loadMoreState);
        }

        void addHotTribes(TribeResult.TribeData[] tribeDatas) {
            items.add(new AdapterItem(TYPE_HOT_TRIBE, tribeDatas));
        }

        void addHotTopics(List<HotTopicResult.Data> hotTopicsDatas) {
            items.add(new AdapterItem(TYPE_HOT_TOPIC, hotTopicsDatas));
        }

        /**
         * The array is turned into a list because RecentBrowsingVH.bindData casts its item to a
         * List.
         */
        void addRecentBrowsing(TribeList.Data[] tribeDatas) {

            items.add(new AdapterItem(TYPE_RECENT, CollectionUtils.toList(tribeDatas)));
        }

        void addPkTopic(TribeResult.PkListData pkListData) {
            items.add(new AdapterItem(TYPE_PK, pkListData));
        }

        /**
         * The title row carries no data item; the listener is stored as extra data, which
         * TribePostTitleVH.bindData reads back.
         */
        void addTitle(TribePostTitleVH.TitleOrderListener orderListener) {
            items.add(new AdapterItem(TYPE_TITLE, null, orderListener));
        }

        void addPost(TribeResult.PostData post) {
            items.add(new AdapterItem(TYPE_POST, post));
        }

        /**
         * Does not notify; callers notify after re-adding rows.
         */
        void clearItems() {
            items.clear();
        }

        /**
         * Deleting through the iterator avoids a ConcurrentModificationException while walking the
         * list; the remaining rows keep their relative order.
         */
        void removePosts() {
            Iterator<AdapterItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                AdapterItem item = iterator.next();
                if (item.mViewType == TYPE_POST) {
                    iterator.remove();
                }
            }
        }

        /**
         * Does nothing until a title row exists, for instance before any data has been shown.
         */
        void selectHotOrder() {
            if (titleHolder != null) {
                titleHolder.selectHotTab();
            }
        }

        void selectNewOrder() {
            if (titleHolder != null) {
                titleHolder.selectNewTab();
            }
        }

        /**
         * Each view type gets its own holder class; an unknown type falls through to the default
         * and returns null.
         */
        @Override
        public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BindableViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_PK:
                    viewHolder = new PKTopicVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.listitem_pk_topic, null));
                    break;
                case TYPE_HOT_TRIBE:
                    viewHolder = new HotTribeVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.listitem_horizon_games, parent, false));
                    break;
                case TYPE_TITLE:
                    // The title holder is remembered here so tab selection from code reaches it;
                    // if the title row is created again, the newest holder replaces the old one.
                    titleHolder = new TribePostTitleVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.listitem_hot_post_title, null));
                    viewHolder = titleHolder;
                    break;
                case TYPE_POST:
                    viewHolder = new TribePostVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.listitem_tribe_post_two_pics, null));
                    break;
                case TYPE_RECENT:
                    viewHolder = new RecentBrowsingVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.list_item_recent_browsing, parent, false));
                    break;
                case TYPE_FOOTER:
                    viewHolder = new LoadMoreFooterVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.v_load_more_footer, parent, false));
                    break;
                case TYPE_HOT_TOPIC:
                    viewHolder = new HotTopicViewVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.v_item_hot_topic, parent, false));
                    break;
                default:
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((BindableViewHolder) holder).bind(position, getItem(position));
        }

        /**
         * An empty items list yields zero rows even when a footer exists; otherwise the footer
         * adds one, so 7 rows plus a footer gives 8 and position 7 is the footer.
         */
        @Override
        public int getItemCount() {
            int itemCount = ListUtils.size(items);
            if (itemCount == 0) {
                return 0;
            }

            if (loadMoreItem != null) {
                itemCount += 1;
            }

            return itemCount;
        }

        /**
         * Swaps the backing list without notifying; callers must notify afterwards.
         */
        void setItems(List<AdapterItem> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // The position one past the last real row maps to the footer; getItem applies the same
            // rule.
            return position == ListUtils.size(items) ? TYPE_FOOTER : getItem(position).mViewType;
        }

        private AdapterItem getItem(int position) {
            return position == ListUtils.size(items) ? loadMoreItem : items.get(position);
        }
    }


    /**
     * Row showing recently browsed tribes in a horizontal list that starts with a default header
     * view.
     */
    class RecentBrowsingVH extends BindableViewHolder implements View.OnClickListener {

        private List<TribeList.Data> recentItems = new ArrayList<>();
        private SpaceItemDecoration spacingDecoration;
        private RecentTribeAdapter recentAdapter;

        @BindView(R.id.rv_detail)
        HorizontalRecyclerView mRvDetail;
        @BindView(R.id.next_recents)
        ImageView nextRecents;


        RecentBrowsingVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Spacing is built from the pixel size of 1 dp, so the 18, 15 and 15 dp values scale
            // with screen density.
            int dp1 = ScreenUtils.dp2px(1);
            spacingDecoration = new SpaceItemDecoration(18 * dp1, 15 * dp1, 15 * dp1);
            mRvDetail.addItemDecoration(spacingDecoration);

            recentAdapter = new RecentTribeAdapter(TribeFragment.this, recentItems);
            mRvDetail.setAdapter(recentAdapter);
            nextRecents.setOnClickListener(this);
            // Must follow adapter creation, since addDefaultIcon sets the header on recentAdapter;
            // the header is set once and binds only replace the entries.
            addDefaultIcon(mRvDetail);
        }

        @Override
        public void bindData(int position, Object item, Object extraData) {
            List<TribeList.Data> list = (List<TribeList.Data>) item;
            // The next arrow is hidden again on each bind.
            nextRecents.setVisibility(View.GONE);
            // The list handed to the adapter at construction is refilled in place and the adapter
            // notified, instead of building a new adapter per bind.
            recentItems.clear();
            recentItems.addAll(list);
            recentAdapter.notifyDataSetChanged();
        }

        private void addDefaultIcon(HorizontalRecyclerView mRvDetail) {
            View defaultView = LayoutInflater.
                    from(getActivity())
                    .inflate(R.layout.recent_browsing_default_icon, mRvDetail, false);
            recentAdapter.setHeaderView(defaultView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.next_recents:
                    // getChildCount counts attached item views, not adapter entries: with 5
                    // visible children the list scrolls to position 4.
                    int count = mRvDetail.getChildCount();
                    mRvDetail.smoothScrollToPosition(count - 1);
                    break;
                default:
                    // Any other clicked view is expected to carry a TribeResult.TribeData tag;
                    // type 0 opens the tribe detail, any other type opens OtherTribeActivity with
                    // that type.
                    TribeResult.TribeData data = (TribeResult.TribeData) view.getTag();
                    if (data.getType() == 0) {
                        TribeDetailActivity.start(view.getContext(), "" + data.getId());
                    } else {
                        OtherTribeActivity.start(view.getContext(), "" + data.getId(), data.getType());
                    }
                    break;
            }
        }
    }

    /**
     * Post row: author header, title, HTML-stripped digest, up to two blurred images, tribe name,
     * counts and an optional game card. Tapping the row opens the post, the avatar the author's
     * page and the game card the game.
     */
    class TribePostVH extends BindableViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_1)
        ImageView mIv1;
        @BindView(R.id.iv_2)
        ImageView mIv2;
        @BindView(R.id.tv_tribe)
        TextView mTvTribe;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.game_img)
        ImageView gameImg;
        @BindView(R.id.game_score)
        TextView gameScore;
        @BindView(R.id.game_main_tag)
        TextView gameMainTag;
        @BindView(R.id.game_name)
        TextView gameName;
        @BindView(R.id.game_info)
        LinearLayout gameInfo;
        @BindView(R.id.prb_grade)
        ProperRatingBar mPrbGrade;

        /**
         * Data of the current bind, read back by onClick.
         */
        private TribeResult.PostData postData;

        TribePostVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener serves the whole row, the avatar and the game card; onClick tells them
            // apart by view id.
            itemView.setOnClickListener(this);
            mIvAvatar.setOnClickListener(this);
            gameInfo.setOnClickListener(this);
        }

        @Override
        public void bindData(int position, Object item, Object extraData) {
            postData = (TribeResult.PostData) item;
            SimpleUserData author = postData.getAuthor();
            // Without an author, the avatar, name and gender views are cleared; the level view is
            // not updated on this bind.
            if (author != null) {
                imageLoader.load(author.getAvatar(), mIvAvatar);
                mTvName.setText(author.getNickname());
                ViewHelper.setVipLevelBadge(mTvUserLevel, author.getLevel());
                ViewHelper.setGenderIcon(mIvGender, author.getGender());
            } else {
                mIvAvatar.setImageDrawable(null);
                mTvName.setText("");
                mIvGender.setImageDrawable(null);
            }

            mTvTime.setText(postData.getTime());

            // The views here are set or hidden on every bind because holders are recycled and
            // would otherwise keep a previous post's state.
            if (StringUtils.isEmpty(postData.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(postData.getTitle());
            }


            // The digest is stripped of HTML first, and a digest that is empty after stripping
            // hides the content view.
            String digest = StringUtils.stripHtml(postData.getDigest());

            if (StringUtils.isNotEmpty(digest)) {
                mTvContent.setText(digest);
                mTvContent.setVisibility(View.VISIBLE);
            } else {
                mTvContent.setVisibility(View.GONE);
            }
            mTvTribe.setText(postData.getTribeName());

            // A zero count shows the word label instead of 0; 12 comments shows 12.
            if (postData.getCommentCount() == 0) {
                mTvComment.setText("评论");
            } else {
                mTvComment.setText(String.valueOf(postData.getCommentCount()));
            }
            if (postData.getLikeCount() == 0) {
                mTvPraise.setText("赞");
            } else {
                mTvPraise.setText(String.valueOf(postData.getLikeCount()));
            }

            // Zero images hide the container; one image fills only the first slot and makes the
            // second INVISIBLE so it keeps its space; two or more fill both slots and ignore the
            // rest. Every preview loads through loadBlur.
            ImageData[] imageUrlList = postData.getImages();
            if (CollectionUtils.isEmpty(imageUrlList)) {
                mLlContainer.setVisibility(View.GONE);
            } else if (CollectionUtils.size(imageUrlList) == 1) {
                mLlContainer.setVisibility(View.VISIBLE);
                mIv1.setVisibility(View.VISIBLE);
                mIv2.setVisibility(View.INVISIBLE);
                imageLoader.loadBlur(imageUrlList[0].getUrl(), mIv1);
            } else {
                mLlContainer.setVisibility(View.VISIBLE);
                mIv2.setVisibility(View.VISIBLE);
                mIv1.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(imageUrlList[0].getUrl(), mIv1);
                imageLoader.loadBlur(imageUrlList[1].getUrl(), mIv2);
            }
            BriefGameData gameData = postData.getGameInfo();
            if (gameData != null) {
                gameInfo.setVisibility(View.VISIBLE);
                gameMainTag.setText(gameData.getMainTag());
                gameName.setText(gameData.getName());
                // Stars come from RatingUtils while the label shows the raw score, so a score of
                // 8.5 reads 8.5分 beside the converted star count.
                float score = gameData.getScore();
                int stars = RatingUtils.ratingToStars(score);
                mPrbGrade.setRating(stars);
                gameScore.setText(score + "分");
                imageLoader.load(gameData.getIcon(), gameImg);
            } else {
                gameInfo.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_avatar:
                    // The avatar opens the author's home only when the post has an author.
                    if (postData.getAuthor() != null) {
                        UserHomeActivity.start(getActivity(), "" + postData.getAuthor().getId());
                    }
                    break;
                case R.id.game_info:
                    // The game card is only visible, and so only clickable, when bind found game
                    // info, so getGameInfo is non-null here.
                    GameDetailActivity.launch(getActivity(), postData.getGameInfo().getId(), 6);
                    break;
                default:
                    // Opens the post with code 32 and records a post-page action; posts without a
                    // game report game id 0.
                    PostDetailActivity.start(getActivity(), postData.getId() + "", 32);
                    ActionTracker.trackPostPage(postData.getGameInfo() != null ? postData.getGameInfo().getId() : 0L,
                            postData.getId(), postData.getTribeId());
                    break;
            }
        }
    }


    /**
     * PK row: support counts and points for both teams plus the title; a tap anywhere on the row
     * opens the PK detail by id.
     */
    class PKTopicVH extends BindableViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_red)
        TextView mTvRed;
        @BindView(R.id.rv_red)
        TextView mRvRed;
        @BindView(R.id.tv_blue)
        TextView mTvBlue;
        @BindView(R.id.rv_blue)
        TextView mRvBlue;
        @BindView(R.id.tv_pk_title)
        TextView pkTitle;

        private TribeResult.PkListData pkData;

        PKTopicVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(int position, Object item, Object extraData) {
            pkData = (TribeResult.PkListData) item;
            TribeResult.PkTeamData left = pkData.getLeftTeam();
            // A missing team shows 0 supporters.
            if (left != null) {
                mTvRed.setText(String.format("%d 支持", left.getSupportCount()));
                mRvRed.setText(pkData.getLeftPoint());
            } else {
                mTvRed.setText("0 支持");
            }

            TribeResult.PkTeamData right = pkData.getRightTeam();
            if (right != null) {
                mTvBlue.setText(String.format("%d 支持", right.getSupportCount()));
                mRvBlue.setText(pkData.getRightPoint());
            } else {
                mTvBlue.setText("0 支持");

            }
            pkTitle.setText(pkData.getTitle());
        }

        @Override
        public void onClick(View v) {
            PKDetailActivity.start(getActivity(), pkData.getId() + "");
        }
    }

    /**
     * Hot tribes row: a fixed title, a horizontal tribe list and a more link that opens the full
     * tribe list.
     */
    class HotTribeVH extends BindableViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_more)
        TextView mTvMore;
        @BindView(R.id.rv_detail)
        HorizontalRecyclerView mRvDetail;

        private List<TribeResult.TribeData> tribeItems = new ArrayList<>();
        private SpaceItemDecoration spacingDecoration;
        private DiscoverTribeAdapter tribeAdapter;

        HotTribeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int dp10 = ScreenUtils.dp2px(10);
            // Spacing is 20, 10 and 10 dp derived from the 10 dp pixel size; the click listener
            // goes on the more label's parent, so the whole area around it opens
            // MoreTribeActivity.
            spacingDecoration = new SpaceItemDecoration(dp10 * 2, dp10, dp10);
            ((ViewGroup) mTvMore.getParent()).setOnClickListener(this);
            mRvDetail.addItemDecoration(spacingDecoration);
            tribeAdapter = new DiscoverTribeAdapter(TribeFragment.this, tribeItems);
            mRvDetail.setAdapter(tribeAdapter);
        }

        @Override
        public void bindData(int position, Object item, Object extraData) {
            // The array from addHotTribes is copied into the list the adapter was built with, then
            // the adapter is notified.
            TribeResult.TribeData[] tribeDatas = (TribeResult.TribeData[]) item;
            tribeItems.clear();
            tribeItems.addAll(CollectionUtils.toList(tribeDatas));
            mTvTitle.setText("热门圈子");
            tribeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            MoreTribeActivity.start(getActivity(), "热门圈子");
        }
    }

    /**
     * Hot topic row: up to four topics, laid out two per row across two LinearLayouts.
     */
    class HotTopicViewVH extends BindableViewHolder {
        @BindView(R.id.hot_topic_list1)
        LinearLayout mHotTopicList1;
        @BindView(R.id.hot_topic_list2)
        LinearLayout mHotTopicList2;

        public HotTopicViewVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(int position, Object item, Object data) {
            List<HotTopicResult.Data> datas = (List<HotTopicResult.Data>) item;

            // Both rows are emptied before refilling because a recycled holder still contains the
            // previous topics.
            mHotTopicList1.removeAllViews();
            HotTopicResult.Data data1 = (HotTopicResult.Data) ListUtils2.getOrNull(datas, 0);
            if (data1 != null) {
                // Width 0 with weight 1 makes the topics in a row share its width equally.
                LinearLayout.LayoutParams params = LayoutParamsUtils.createLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                TextView topicView = createTopicView(data1);
                mHotTopicList1.addView(topicView, params);
            }
            HotTopicResult.Data data2 = (HotTopicResult.Data) ListUtils2.getOrNull(datas, 1);
            if (data2 != null) {
                // The second topic of a row is preceded by a divider View created with sizes 1 and
                // 20 dp. With three topics, the first row holds topic 1, divider, topic 2 and the
                // second row holds topic 3 alone across its full width.
                View view = new View(getActivity());
                view.setBackgroundColor(AppResources.getColor(R.color.new_split_line));
                mHotTopicList1.addView(view, LayoutParamsUtils.createLinearLayoutParams(1, ScreenUtils.dp2px(20)));
                LinearLayout.LayoutParams params = LayoutParamsUtils.createLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                TextView topicView = createTopicView(data2);
                mHotTopicList1.addView(topicView, params);
            }
            mHotTopicList2.removeAllViews();
            HotTopicResult.Data data3 = (HotTopicResult.Data) ListUtils2.getOrNull(datas, 2);
            if (data3 != null) {
                LinearLayout.LayoutParams params = LayoutParamsUtils.createLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                TextView topicView = createTopicView(data3);
                mHotTopicList2.addView(topicView, params);
            }
            // Topics beyond the fourth are not shown.
            HotTopicResult.Data data4 = (HotTopicResult.Data) ListUtils2.getOrNull(datas, 3);
            if (data4 != null) {
                View view = new View(getActivity());
                view.setBackgroundColor(AppResources.getColor(R.color.new_split_line));
                mHotTopicList2.addView(view, LayoutParamsUtils.createLinearLayoutParams(1, ScreenUtils.dp2px(20)));
                LinearLayout.LayoutParams params = LayoutParamsUtils.createLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                TextView topicView = createTopicView(data4);
                mHotTopicList2.addView(topicView, params);
            }
        }

        /**
         * Builds one topic cell: a single line ellipsized at the end, 10 dp side padding and a
         * text size taken from a dimension resource.
         */
        private TextView createTopicView(final HotTopicResult.Data data) {
            TextView textView = new TextView(getActivity());
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLines(1);
            textView.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
            textView.setText(data.getTitle());
            // The unit is pixels because the dimension is already resolved to pixels; passing it
            // as sp would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppResources.getDimensionRounded(R.dimen.font_42));
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    // The tracked action and the opening of the post editor for the topic's tribe
                    // and title run inside LoginChecker.runIfLoggedIn.
                    LoginChecker.of(TribeFragment.this).runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            ActionTracker.trackHotTopicSend(data.getContent().getTribeId(), data.getTitle());
                            WritePostActivity.startForTribeTopic(getActivity(), data.getContent().getTribeId(), data.getTitle());
                        }
                    });
                }
            });
            return textView;
        }
    }
}
