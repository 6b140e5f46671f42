/*
 * Shows a game's guides as one RecyclerView list: an optional hot-guide tag section, then a
 * sortable, paged list of all guides with a load-more footer. A loading view wraps the list and
 * switches between loading, content and error states. The first load waits until the tab is
 * visible, tracked by hasLoaded and pendingLoad. It runs loadFirstPage, which zips the hot-guide
 * request with the page-1 request. Later pages come from loadNextPage, started by the scroll
 * listener or by a sort change, and the loaders, the footer and the sort header all share page,
 * totalPages, loading and sortType. A video player controller follows visibility and lifecycle,
 * and an EventBus subscription reloads the list when a post for the same game arrives.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.TribePostEvent;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonPostVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.SimpleTopPostVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.SortHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.StrategyTagsVH;
import com.calsalor.yiyoushuo.component.player.RecyclerPlayerController;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.GamePostList;
import com.calsalor.yiyoushuo.data.api.meta.HotGuideList;
import com.calsalor.yiyoushuo.data.api.meta.PostItemEntity;
import com.calsalor.yiyoushuo.data.api.service.GameApiService;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.ui.common.viewholder.LoadMoreFooterVH;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.VerticalRecyclerView;
import com.calsalor.yiyoushuo.widget.easyloading.EasyLoadingView;
import com.calsalor.yiyoushuo.widget.easyloading.ReloadClickListener;
import com.calsalor.yyslibrary.widget.popupwindow.MenuPopupHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏详情页面的攻略tab
 */
public class StrategyTabFragment extends Fragment implements GameInfoListener {
    private EasyLoadingView loadingView;
    VerticalRecyclerView recyclerView;
    private DetailPostAdapter adapter;

    private GameBaseResult gameBaseInfo;
    private GameDetailResult gameDetailInfo;

    /**
     * Sign of the last non-zero vertical scroll delta: 1 after moving toward the end of the list,
     * -1 toward the start, and 0 before any scroll. Only 1 lets the scroll listener load more.
     */
    private int scrollDirection = 0;

    /**
     * Set while a page request is in flight, so the scroll listener does not start a second
     * loadNextPage.
     */
    private boolean loading = false;

    /**
     * Only next-page requests are kept here, so a sort change or onDestroy can dispose them. The
     * zipped first-page subscription is not stored.
     */
    private Disposable nextPageDisposable;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Both are copied from the latest response. The sort header shows totalCount, and
     * hasReachedLastPage compares page with totalPages.
     */
    private long totalCount = 0;
    private int totalPages = 0;

    /**
     * Last page loaded. It is 1 after a first load and is clamped so it never exceeds totalPages.
     */
    private int page;

    /**
     * The sort callbacks use 2 for time order and 1 for hot order.
     */
    private int sortType;//帖子的排序规则
    private long guideId;

    /**
     * hasLoaded records that a first load was started. pendingLoad marks game info that arrived
     * while the tab was hidden and must be loaded once the tab becomes visible.
     */
    private boolean hasLoaded = false;
    private boolean pendingLoad = false;

    private SimpleTopPostVH.PostClickListener topPostListener;

    /**
     * Menu entries for a post's more button. The popup listener acts on position 0, the only
     * entry.
     */
    private final String[] reportReasons = {"举报"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set with these keys before creation. A missing guide id reads as 0,
        // the Bundle default for getLong.
        Bundle bundle = getArguments();
        gameBaseInfo = (GameBaseResult) bundle.getSerializable("arg_game_base_info");
        gameDetailInfo = (GameDetailResult) bundle.getSerializable("arg_game_detail_info");
        guideId = bundle.getLong("arg_game_guide_id");
        // Registered here and unregistered in onDestroy, so new-post events arrive for the
        // fragment's whole life, including while the tab is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setGameInfo(@NonNull final GameBaseResult gameBaseInfo, @NonNull final GameDetailResult gameDetailInfo) {
        // Marked pending first so that, if the tab is hidden now, the next
        // setUserVisibleHint(true) loads the new info.
        pendingLoad = true;
        this.gameBaseInfo = gameBaseInfo;
        this.gameDetailInfo = gameDetailInfo;
        // When the tab is visible, the load starts now and the pending mark is cleared. Such a
        // load always starts over in time order (sortType 2).
        if (getUserVisibleHint()) {
            hasLoaded = true;
            pendingLoad = false;
            ThreadDispatcher.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    sortType = 2;
                    loadFirstPage();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPostEvent(TribePostEvent event) {
        if (event.post != null && event.post.getGameInfoData() != null) {
            // Reloads only when the post belongs to the game shown here. Unlike the
            // visibility-triggered loads, this keeps the current sortType.
            if (gameBaseInfo.getId() == event.post.getGameInfoData().getId()) {
                loadFirstPage();
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The loading view wraps the list and is returned as the fragment's root. Reload from its
        // error state repeats the first-page load.
        loadingView = new EasyLoadingView(getActivity());
        loadingView.setReloadClickListener(new ReloadClickListener() {
            @Override
            public void onReload() {
                loadFirstPage();
            }
        });
        adapter = new DetailPostAdapter(getActivity());

        recyclerView = new VerticalRecyclerView(getActivity());
        recyclerView.setAdapter(adapter);
        loadingView.setMainView(recyclerView);
        videoPlayer = new RecyclerPlayerController(getContext(), false) {
            @Override
            protected boolean isHostPaused() {
                // An empty list, including the time before the first load fills it, counts as a
                // paused host for the player controller.
                return adapter == null || adapter.getItemCount() == 0;
            }
        };
        videoPlayer.attachRecyclerView(recyclerView);
        return loadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, hence the null checks on videoPlayer. The first
        // visible call, or one made after setGameInfo left a pending load, starts a first-page
        // load in time order.
        if (isVisibleToUser) {
            if (!hasLoaded || pendingLoad) {
                hasLoaded = true;
                pendingLoad = false;
                ThreadDispatcher.getInstance().postMain(new Runnable() {
                    @Override
                    public void run() {
                        sortType = 2;
                        loadFirstPage();
                    }
                });
            }
            if (videoPlayer != null) {
                videoPlayer.resumeAutoPlay();
            }
        } else {
            // Hiding the tab releases the player, and showing it again resumes autoplay.
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
    }

    private MenuPopupHelper.OnMenuItemClickListener popupListener;

    public MenuPopupHelper.OnMenuItemClickListener getPopupListener() {
        // Created once and reused for every post's menu.
        if (popupListener == null) {
            popupListener = new MenuPopupHelper.OnMenuItemClickListener() {
                @Override
                public void onItemClick(int position, String itemText, Object data) {
                    switch (position) {
                        // Position 0 is the entry from reportReasons. Selecting it only shows a
                        // toast.
                        case 0:
                            ToastUtils.showShort(getContext(), "举报成功");
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        return popupListener;
    }

    private CommonHeaderVH.TitleProvider commonHeaderListener;

    private CommonHeaderVH.TitleProvider getCommonHeaderListener() {
        if (commonHeaderListener == null) {
            commonHeaderListener = new CommonHeaderVH.TitleProvider() {
                @Override
                public String getTitle() {
                    return "全部攻略";
                }
            };
        }
        return commonHeaderListener;
    }

    private SortHeaderVH.SortHeaderCallback sortHeaderListener;


    /**
     * One shared callback for the sort header. It reads totalCount and sortType live, so the
     * header reflects the latest response and the current order.
     */
    private SortHeaderVH.SortHeaderCallback getSortHeaderListener() {
        if (sortHeaderListener == null) {
            sortHeaderListener = new SortHeaderVH.SortHeaderCallback() {
                @Override
                public String getTitle() {
                    return "全部攻略";
                }

                @Override
                public long getCount() {
                    return totalCount;
                }

                @Override
                public int getSortType() {
                    return sortType;
                }

                @Override
                public void onSortByTime() {
                    // Ignored when the list is already in time order. Otherwise any in-flight next
                    // page is disposed so its result cannot append rows from the old order, and
                    // page is reset to 0 so loadNextPage asks for page 1.
                    if (sortType != 2) {
                        if (nextPageDisposable != null) {
                            nextPageDisposable.dispose();
                        }
                        page = 0;
                        sortType = 2;
                        adapter.removeSecondaryItems();
                        adapter.notifyDataSetChanged();
                        loadNextPage();
                    }
                }

                @Override
                public void onSortByHot() {
                    // Same steps as onSortByTime, switching to sortType 1.
                    if (sortType != 1) {
                        if (nextPageDisposable != null) {
                            nextPageDisposable.dispose();
                        }
                        page = 0;
                        sortType = 1;
                        adapter.removeSecondaryItems();
                        adapter.notifyDataSetChanged();
                        loadNextPage();
                    }
                }
            };
        }
        return sortHeaderListener;
    }

    private LoadMoreFooterVH.LoadMoreState loadMoreListener;

    /**
     * The footer asks hasNoMore when it binds, so it follows page and totalPages as they change.
     */
    private LoadMoreFooterVH.LoadMoreState getLoadMoreListener() {
        if (loadMoreListener == null) {
            loadMoreListener = new LoadMoreFooterVH.LoadMoreState() {
                @Override
                public boolean hasNoMore() {
                    return hasReachedLastPage();
                }
            };
        }

        return loadMoreListener;
    }

    private boolean hasReachedLastPage() {
        // Example: with 3 pages and page 3 loaded this returns true. When the server reports 0
        // pages, page is clamped to 0, which also returns true, so no further loads start.
        return page >= totalPages;
    }

    private CommonPostVH.PostActionListener commonPostListener;

    private CommonPostVH.PostActionListener getCommonPostListener() {
        if (commonPostListener == null) {
            // All post rows share this listener. An item click logs two tracking events using the
            // tribe id and the game id, then opens the post detail with the id as a string and 4
            // as the third argument.
            commonPostListener = new CommonPostVH.PostActionListener() {
                @Override
                public void onItemClick(long id) {
                    ActionTracker.trackGamePost(gameDetailInfo.getGame().getTribeId(), id);
                    ActionTracker.trackEnterPost("game", "gl_qbgl", gameBaseInfo.getId(), id);
                    PostDetailActivity.start(getActivity(), id + "", 4);
                }

                @Override
                public void onUserClick(long userId) {

                }

                @Override
                public void onMoreClick(int position, PostItemEntity item) {
                    // The menu is titled with the game name and built from reportReasons and the
                    // clicked item.
                    MenuPopupHelper.showMenu(getContext(), gameBaseInfo.getName(), MenuPopupHelper.createMenuItems(reportReasons, item), getPopupListener());//显示更多按钮的菜单
                }
            };
        }

        return commonPostListener;
    }

    /**
     * Clears the list, then requests the hot guides and page 1 of all guides in the current sort.
     * The callback gets both results as one array, hot guides first, and rebuilds the rows from
     * it. On failure the loading flag is reset and the reload view is shown.
     */
    private void loadFirstPage() {
        // loading blocks scroll-triggered next pages until this load finishes or fails.
        loading = true;
        loadingView.showLoading();

        // Rows are cleared before the request, so the loading view covers an empty list while it
        // waits.
        adapter.clearItems();

        // zip emits only after both requests succeed. An error in either one goes to the error
        // consumer, and no rows are added.
        Observable.zip(GameApiService.getInstance().getHotGuideList(gameBaseInfo.getId()), GameApiService.getInstance().getGuidePostList(gameBaseInfo.getId(), 1, sortType, guideId), new BiFunction<HotGuideList, GamePostList, Object[]>() {
            //将热门攻略和全部攻略一起展示
            @Override
            public Object[] apply(@NonNull HotGuideList hotGuideList, @NonNull GamePostList gamePostList) throws Exception {
                return new Object[]{hotGuideList, gamePostList};
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object[]>() {
            @Override
            public void accept(Object[] result) throws Exception {
                HotGuideList hotGuidePost = (HotGuideList) result[0];
                GamePostList gamePostList = (GamePostList) result[1];

                totalCount = gamePostList.getTotalCount();
                totalPages = gamePostList.getTotalPage();
                // A fresh load restarts at page 1. If the server reports 0 pages, the clamp below
                // sets page to 0.
                page = 1;

                if (page > totalPages) {
                    page = totalPages;
                }

                // The hot section (a divider, a titled header and a tag row) is added only when
                // the hot list has entries. Tag taps are tracked and open the post with 50 as the
                // third argument.
                if (CollectionUtils.isNotEmpty(hotGuidePost.getList())) {
                    adapter.addDivider();
                    adapter.addSecondHeader(new CommonHeaderVH.TitleProvider() {
                        @Override
                        public String getTitle() {
                            return "热门攻略";
                        }
                    });

                    adapter.addStrategyTags(hotGuidePost.getList(), new StrategyTagsVH.TagClickListener() {
                        @Override
                        public void onTagClick(long id) {
                            ActionTracker.trackEnterPost("game", "gl_rmgl", gameBaseInfo.getId(), id);
                            PostDetailActivity.start(getActivity(), id + "", 50);
                        }
                    });
                }

                adapter.addDivider();
                // With no guides, an empty row replaces the sort header, the posts and the footer,
                // and no scroll listener is installed.
                if (totalCount == 0) {
                    adapter.addEmptyPost();
                } else {
                    adapter.addHeader(getSortHeaderListener());
                    PostItemEntity[] postItemEntity = gamePostList.getList();
                    if (CollectionUtils.isNotEmpty(postItemEntity)) {
                        for (PostItemEntity post : postItemEntity) {
                            adapter.addPost(post, getCommonPostListener());
                        }
                    }
                    // The footer goes last so that removeLoadMoreFooter, which checks only the
                    // final row, finds it when the next page loads.
                    adapter.addLoadMoreFooter(getLoadMoreListener());
                    // Installed again on every non-empty load. setupScrollListener removes the
                    // previous listener first.
                    setupScrollListener();
                }

                adapter.notifyDataSetChanged();

                loadingView.showMain();

                loading = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Clearing loading lets the reload button or a later scroll start again. The
                // cleared rows stay empty behind the error view.
                loading = false;
                loadingView.showError();
            }
        });
    }

    /**
     * Requests page + 1 in the current sort and appends its posts. Example: after page 2 of 5 it
     * asks for page 3 and sets page to 3 on success.
     */
    private void loadNextPage() {
        loading = true;
        nextPageDisposable = GameApiService.getInstance().getGuidePostList(gameBaseInfo.getId(), page + 1, sortType, guideId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GamePostList>() {
            @Override
            public void accept(GamePostList gamePostList) throws Exception {
                totalCount = gamePostList.getTotalCount();
                totalPages = gamePostList.getTotalPage();
                // page advances only on success and is clamped to the newly reported totalPages,
                // in case that total has shrunk.
                page += 1;

                if (page > totalPages) {
                    page = totalPages;
                }

                // The footer is removed before the new posts are appended and added back after
                // them, so it stays the final row.
                adapter.removeLoadMoreFooter();
                PostItemEntity[] postItemEntity = gamePostList.getList();
                if (CollectionUtils.isNotEmpty(postItemEntity)) {
                    for (PostItemEntity post : postItemEntity) {
                        adapter.addPost(post, getCommonPostListener());
                    }
                }

                adapter.addLoadMoreFooter(getLoadMoreListener());
                adapter.notifyDataSetChanged();

                loading = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // page is unchanged on failure, so the next qualifying scroll retries the same
                // page.
                loading = false;
            }
        });
    }

    private void setupScrollListener() {
        // Removing the old listener keeps repeated first-page loads from stacking listeners.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The check runs only when the scroll state changes and the last movement was
                // toward the end of the list.
                if (scrollDirection == 1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    // Fires once the visible window reaches the second-to-last row. For example,
                    // first visible 10, 8 children and 19 rows give 18 >= 18.
                    if (lastVisibleItem + layoutManager.getChildCount() >= totalItemCount - 1) {
                        if (!loading && !hasReachedLastPage()) {
                            loadNextPage();
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    // Dividing by the absolute value keeps only the sign, 1 or -1. A dy of 0
                    // leaves the last direction unchanged.
                    scrollDirection = dy / Math.abs(dy);
                }
            }

        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private RecyclerPlayerController videoPlayer;

    @Override
    public void onPause() {
        super.onPause();
        // On pause and resume only the visible tab touches the player. Hidden tabs are handled in
        // setUserVisibleHint.
        if (videoPlayer != null && getUserVisibleHint()) {
            videoPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null && getUserVisibleHint()) {
            videoPlayer.resumeAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player, disposes any in-flight next page so its callback does not touch the
        // adapter, and removes the EventBus registration made in onCreate.
        if (videoPlayer != null) {
            videoPlayer.onStop();
        }
        if (nextPageDisposable != null) {
            nextPageDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }
}
