/*
 * Shows a paged feed of recommended games in a pull-to-refresh RecyclerView, with a banner row at
 * the top, video and ad game cards below it, and a one-time preset game download after an install
 * or update. onCreateView binds the views, initViews wires the refresh, load-more, scroll, attach
 * and player listeners, then loadInitialData shows the cached first page and schedules a network
 * load. loadPage fetches a page, bindResult rebuilds or extends the adapter and updates the
 * footer, and onLoadFinished, on the first completion only, either schedules startDownload or
 * allows ad popups. The flags isLoading, currentPage, isBannerLoaded and pendingGameId are shared
 * by these steps. Banner auto-scroll and video playback follow this fragment's resume, pause and
 * user-visible hint and the parent fragment's hidden state, acting on the banner held in the
 * static BannerView.bannerRef.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.StatusChangedEvent;
import com.calsalor.yiyoushuo.app.c.ShareHelper;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.infoflow.ad.BannerView;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.RecGameCard;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.RecVideoCard;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.component.logger.RecordingLogger;
import com.calsalor.yiyoushuo.component.player.RecyclerPlayerController;
import com.calsalor.yiyoushuo.component.storage.JsonCache;
import com.calsalor.yiyoushuo.data.api.meta.DoTaskData;
import com.calsalor.yiyoushuo.data.api.meta.FollowGameResult;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.RecGameResult;
import com.calsalor.yiyoushuo.data.api.meta.ShareResult;
import com.calsalor.yiyoushuo.data.api.service.DiscoverApiService;
import com.calsalor.yiyoushuo.data.api.service.GameService;
import com.calsalor.yiyoushuo.data.api.service.HotTopicService;
import com.calsalor.yiyoushuo.framework.runtime.ChannelManager;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.framework.runtime.VersionTracker;
import com.calsalor.yiyoushuo.ui.fragment.launch.ADDialogManager;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreListener;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreDefaultFooterView;
import com.calsalor.yyslibrary.component.banner.RichAnimBanner;
import com.calsalor.yyslibrary.domain.banner.BannerData;
import com.calsalor.yyslibrary.domain.banner.BannerResult;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yyslibrary.widget.popupwindow.MenuPopupWindow;
import com.ixingfei.helper.ftxd.R;
import com.galrifen.commom.downloader.DownloadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendTabFragment extends Fragment implements Clearable {

    public static final String TAG = "InfoFlowFragment";
    private boolean isHiddenFlag;
    private InfoFlowAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rcy_info_flow)
    LoadMoreRecycleView mRecyclerView;
    /**
     * Reports load-more outcomes: bindResult tells it whether more pages exist, and a failed load
     * of any page after the first shows an error through it.
     */
    private LoadMoreDefaultFooterView footerView;
    private boolean hasFooterShown;
    /**
     * Created in initViews, so the lifecycle and visibility callbacks null-check it because they
     * can run before onCreateView.
     */
    private RecyclerPlayerController playerHelper;

    /**
     * Receives the accumulated vertical scroll offset from the onScrolled listener set up in
     * initViews.
     */
    private PositionListener scrollListener;
    /**
     * Called with the parent's hidden state and acts only while this tab has the user-visible hint
     * and a live banner is registered: a hidden parent makes the banner refresh, the same call
     * onPause makes, and a shown parent restarts its auto-scroll.
     */
    public InfoFlowFragment.HiddenChangeListener visibilityListener =  new InfoFlowFragment.HiddenChangeListener() {
                @Override
                public void onVisibilityChanged(boolean hidden) {
                    if (RecommendTabFragment.this.getUserVisibleHint()) {
                        if (BannerView.bannerRef != null && BannerView.bannerRef.get() != null) {
                            if (hidden) {
                                BannerView.bannerRef.get().refresh();
                            } else {
                                BannerView.bannerRef.get().startAutoScroll();

                            }
                        }
                    }
                }
            };

    /**
     * Ignores items without content, reports the click with a 1-based position (item 0 is tracked
     * as 1) and opens the item's link URL through DeepLinkRouter.
     */
    RichAnimBanner.OnBannerClickListener bannerClickListener = new RichAnimBanner.OnBannerClickListener() {
        @Override
        public void onBannerClick(int position, BannerData data) {
            if (data == null || data.getContent() == null) {
                return;
            }
            ActionTracker.trackBannerClick(data.getId(), position + 1);
            DeepLinkRouter.openUrl(getContext(), data.getContent().getLinkUrl());
        }
    };

    /**
     * Set at the start of loadPage and cleared by both its success and error handlers;
     * pull-to-refresh and load-more check it, but loadInitialData and clear call loadPage without
     * checking.
     */
    private boolean isLoading;
    private boolean hasLoaded;
    /**
     * Page number of the last successful load, and 1 after a cached page is shown; bindResult
     * reads it to decide between replacing and appending, so it must be set before bindResult
     * runs.
     */
    private int currentPage;
    /**
     * Becomes true only in the banner success handler, even when the result is null; until then
     * every page-1 load requests the banner again.
     */
    private boolean isBannerLoaded;
    /**
     * Set by setParentFragment; while it is null, onResume and setUserVisibleHint never resume the
     * player or banner, and reportBannerShow drops every event.
     */
    private Fragment parentFragment;

    /**
     * The inflated root is the SwipeRefreshLayout itself; ButterKnife must bind mRecyclerView into
     * it before initViews uses it, and initViews must create the adapter before loadInitialData
     * adds to it.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_infoflow_rec_tab_layout,
                container, false);
        ButterKnife.bind(this, refreshLayout);
        initViews();
        loadInitialData();
        return refreshLayout;
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Autoplay resumes only while this tab has the user-visible hint; the banner also requires a
     * parent fragment that is present and not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        ADDialogManager.getInstance().onFragmentShown(this);
        if (playerHelper != null && getUserVisibleHint()) {
            playerHelper.resumeAutoPlay();
        }
        if (parentFragment != null && !parentFragment.isHidden()) {
            if (getUserVisibleHint()) {
                if (BannerView.bannerRef != null && BannerView.bannerRef.get() != null) {
                    BannerView.bannerRef.get().startAutoScroll();
                }
            }
        }
    }



    /**
     * Unlike onResume, releases the player and refreshes the banner without checking visibility.
     */
    @Override
    public void onPause() {
        super.onPause();
        ADDialogManager.getInstance().clearFragmentRef();
        if (playerHelper != null) {
            playerHelper.release();
        }
        if (BannerView.bannerRef != null && BannerView.bannerRef.get() != null) {
            BannerView.bannerRef.get().refresh();
        }

    }

    /**
     * Clearing the static banner reference stops it from holding a view of this destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerHelper != null) {
            playerHelper.onStop();
        }
        BannerView.setBannerView(null);
    }

    /**
     * Lets ADDialogManager re-evaluate this fragment whenever its own hidden state changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ADDialogManager.getInstance().onFragmentVisibilityChanged(this);
    }

    public void setScrollListener(PositionListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Configures the refresh spinner, list, load-more footer, listeners and video player; called
     * once from onCreateView.
     */
    private void initViews() {
        refreshLayout.setColorSchemeColors(AppResources.getColor(R.color.colorAccent));
        // The spinner's start offset is the tab layout height, so it appears below the tabs, and
        // its end offset is 100 dp.
        refreshLayout.setProgressViewOffset(false, AppResources.getDimensionRounded(R.dimen
                .height_info_flow_tab_layout), ScreenUtils.dp2px(100.0F));
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Zeroing pendingGameId means a refresh made before the delayed runnable
                        // in onLoadFinished runs leaves startDownload with 0, because that
                        // runnable reads the field only when it fires.
                        if (!isLoading) {
                            pendingGameId = 0;
                            loadPage(1);
                        } else {
                            // While a request is running, the spinner started by the gesture stays
                            // on and only a loading toast is shown after 100 ms; the running
                            // request's handlers turn the spinner off.
                            refreshLayout.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(getContext(), "数据加载中...");
                                        }
                                    }, 100);
                        }
                    }
                }
        );

        footerView = new LoadMoreDefaultFooterView(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setLoadMoreEnabled(true);
        // Requests the page after the last successful one, e.g. page 3 after page 2; a failed load
        // leaves currentPage unchanged, so the next load-more retries the same page.
        mRecyclerView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isLoading) {
                    loadPage(currentPage + 1);
                }
            }
        });
        // The adapter receives bannerListener for banner selection events; after the footer is
        // attached, change animations are turned off, so item change notifications redraw rows in
        // place.
        adapter = new InfoFlowAdapter(getContext(), bannerListener);
        mRecyclerView.setIAdapter(adapter);
        mRecyclerView.setLoadMoreFooterView(footerView);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset is the running sum of dy, e.g. 300 down then 100 up gives 200; a page-1
                // rebuild does not reset it.
                scrollOffset = scrollOffset + dy;
                if (scrollListener != null) {
                    scrollListener.onPositionChanged(scrollOffset);
                }
            }
        });

        // The banner row is recognised by containing a view with id bv_info_flow_ad. On attach it
        // is relaid out, starts scrolling, becomes the static banner and reports its current item
        // (1-based). On detach it stops and the static reference is cleared.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                BannerView bv = (BannerView) view.findViewById(R.id.bv_info_flow_ad);
                if (bv != null) {
                    bv.relayout();
                    bv.startAutoScroll();
                    BannerView.setBannerView(bv);
                    int currentPos = bv.getCurrentPosition();
                    reportBannerShow(bv.getGameId(currentPos), currentPos + 1);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                BannerView bv = (BannerView) view.findViewById(R.id.bv_info_flow_ad);
                if (bv != null) {
                    bv.stopAutoScroll();
                    BannerView.setBannerView(null);
                }
            }
        });

        // The controller treats the host as paused while the adapter has no items.
        playerHelper = new RecyclerPlayerController(getContext()) {
            @Override
            protected boolean isHostPaused() {
                return adapter == null || adapter.getItemCount() == 0;
            }
        };

        playerHelper.attachRecyclerView(mRecyclerView);
        // after an install or update, the preset game is offered for download once the first page is loaded
        if (VersionTracker.isVersionChanged()) {
            pendingGameId = ChannelManager.getPresetGameId();
        }

    }


    /**
     * Adds a banner row with no data before any request, then shows the cached first page if one
     * exists; 500 ms later it turns on the spinner and loads page 1 from the network.
     */
    public void loadInitialData() {
        adapter.addBanner(null, bannerClickListener, false);
        RecGameResult result = JsonCache.getObject("home_rec_game_flow", RecGameResult.class);
        if (result != null) {
            currentPage = 1;
            bindResult(result);
        }

        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadPage(1);
            }
        }, 500);
    }

    /**
     * On success the banner data replaces the placeholder and is cached. On failure the cached
     * banner is used if present, and isBannerLoaded stays false, so the next page-1 load retries.
     */
    private void loadBanner() {
        HotTopicService.getInstance().getBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BannerResult>() {
                    @Override
                    public void accept(BannerResult result) throws Exception {
                        if (result != null) {
                            adapter.addBanner(result.getBanner(), bannerClickListener, true);
                            JsonCache.putObject("home_page_banner", result);
                        }
                        isBannerLoaded = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        BannerResult result = JsonCache.getObject("home_page_banner", BannerResult.class);
                        if (result != null) {
                            adapter.addBanner(result.getBanner(), bannerClickListener, true);
                        }
                    }
                });
    }

    /**
     * The banner and page requests run independently. onLoadFinished runs after success and after
     * failure, so the first-load decision happens even when page 1 fails. A failed page 1 shows no
     * footer error and leaves the current items, possibly from the cache, in place.
     */
    private void loadPage(final int page) {
        isLoading = true;
        if (page == 1 && !isBannerLoaded) {
            loadBanner();
        }

        DiscoverApiService.getInstance().getRecGames(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecGameResult>() {
                    @Override
                    public void accept(RecGameResult result) throws Exception {
                        isLoading = false;
                        currentPage = page;
                        refreshLayout.setRefreshing(false);
                        bindResult(result);
                        onLoadFinished();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isLoading = false;
                        refreshLayout.setRefreshing(false);
                        if (page != 1) {
                            footerView.onLoadError(null, 0, throwable.getMessage());
                        }
                        onLoadFinished();
                    }
                });
    }

    /**
     * A page-1 result rebuilds the list as first game, then ad cards, then the remaining games:
     * games [A,B,C] with ads [X,Y] give A, X, Y, B, C. The games are copied before the first is
     * removed, so the result cached afterwards still holds all of them.
     */
    private void bindResult(RecGameResult result) {
        if (currentPage == 1) {
            adapter.clearItems();

            List<RecGameResult.GamesBean> videos = null;
            if (result.getGames() != null && result.getGames().size() > 0) {
                videos = new ArrayList<>();
                videos.addAll(result.getGames());
            }
            if (videos != null) {
                adapter.addGame(videos.remove(0), videoCardListener);
            }
            if (result.getGameAds() != null && result.getGameAds().size() > 0) {
                adapter.addGameCards(result.getGameAds(), gameCardListener);
            }
            if (videos != null) {
                adapter.addGames(videos, videoCardListener);
            }
            adapter.notifyDataSetChanged();

            // Caches only when the rebuilt adapter reports items, so a page with nothing to show
            // does not replace the cached one.
            if (adapter.getItemCount() > 0) {
                JsonCache.putObject("home_rec_game_flow", result);
            }
        } else {
            if (result.getGames() != null && result.getGames().size() > 0) {
                adapter.addGames(result.getGames(), videoCardListener);
                // The insert start assumes addGames appends at the end: 25 items after adding 10
                // gives a range starting at 15 with 10 items.
                adapter.notifyItemRangeInserted(adapter.getItemCount() - result.getGames().size(), result.getGames().size());
            }
        }

        // A positive hasMore tells the footer that more pages can be loaded; zero or less tells it
        // the feed has ended.
        if (result.getHasMore() > 0) {
            footerView.onLoadFinish(null, true);
        } else {
            footerView.onLoadFinish(null, false);
        }
    }

    /**
     * May be called before the view exists, hence the player null check. Becoming visible resumes
     * playback and banner scroll only when this fragment is resumed and the parent is present and
     * shown. Becoming invisible always releases the player and refreshes the banner.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (playerHelper != null) {
            if (isVisibleToUser) {
                if (this.isResumed()) {
                    if (parentFragment != null && !parentFragment.isHidden()) {
                        playerHelper.resumeAutoPlay();
                        if (BannerView.bannerRef != null && BannerView.bannerRef.get() != null) {
                            BannerView.bannerRef.get().startAutoScroll();
                        }
                    }
                }
            } else {
                playerHelper.release();
                if (BannerView.bannerRef != null && BannerView.bannerRef.get() != null) {
                    BannerView.bannerRef.get().refresh();
                }
            }
        }
    }

    /**
     * Ad card clicks pass the game id as both tracking ids, with a 1-based position, then open the
     * game detail screen.
     */
    private RecGameCard.CardListenerAdapter gameCardListener = new RecGameCard.CardListenerAdapter() {
        @Override
        public void onCardClick(int position, final RecGameResult.GamesBean game) {
            ActionTracker.trackRecAdClick(game.getId(), game.getId(), position + 1);
            GameDetailActivity.launch(getContext(), game.getId(), 41);
        }
    };

    /**
     * Routes card clicks: the card opens the game detail, the more button opens the follow and
     * share menu, the author opens the user's home page, and content opens a post or a game.
     */
    private RecVideoCard.VideoCardCallback videoCardListener = new RecVideoCard.VideoCardCallback() {
        @Override
        public void onGameClick(int position, RecGameResult.GamesBean game) {

        }

        @Override
        public void onCardClick(int position, RecGameResult.GamesBean game) {
            ActionTracker.trackRecTabGame(game.getId(), position + 1);
            GameDetailActivity.launch(getContext(), game.getId(), 41);
        }

        @Override
        public void onMoreOptClick2(int position, RecGameResult.GamesBean game) {
            ActionTracker.trackRecTabMore(game.getId(), position);
            showGameMenu(game);
        }

        @Override
        public void onAuthorClick2(int position, RecGameResult.GamesBean game) {
            // Acts only when the card has an author with a positive id; otherwise the click does
            // nothing.
            if (game.getUgc() != null && game.getUgc().getAuthor() != null &&
                    game.getUgc().getAuthor().getId() > 0) {
                ActionTracker.trackRecTabUser(game.getUgc().getAuthor().getId(), game.getType(), position + 1);
                UserHomeActivity.start(getContext(), "" + game.getUgc().getAuthor().getId());
            }
        }

        @Override
        public void onContentClick2(int position, RecGameResult.GamesBean game) {
            // Type 1 with attached content opens the post. Type 2 is tracked as a game comment
            // with the content id, or 0 when there is none. Every other type is tracked as a game.
            // All non-post cases open the game detail.
            if (game.getType() == 1 && game.getUgc() != null) {
                ActionTracker.trackRecTabPost(game.getUgc().getId(), game.getUgc().getTribeId(),
                        position + 1);
                PostDetailActivity.start(getContext(), "" + game.getUgc().getId(), 41);
            } else {
                if (game.getType() == 2) {
                    long entryId = game.getUgc() != null ? game.getUgc().getId() : 0L;
                    ActionTracker.trackRecTabGameComment(game.getId(), entryId, position + 1);
                } else {
                    ActionTracker.trackRecTabGame(game.getId(), position + 1);
                }
                GameDetailActivity.launch(getContext(), game.getId(), 41);
            }
        }
    };


    /**
     * Each selected banner item is reported with a 1-based position through reportBannerShow,
     * which applies the visibility checks; shouldAutoScroll always answers false.
     */
    private BannerView.BannerListener bannerListener = new BannerView.BannerListener() {
        @Override
        public void onBannerSelected(long gameId, int position) {
            reportBannerShow(gameId, position + 1);
        }

        @Override
        public boolean shouldAutoScroll() {
            return false;
        }
    };

    private int scrollOffset;

    /**
     * Builds a two-item popup: a follow toggle and a share entry, both acting on the given game.
     */
    private void showGameMenu(final RecGameResult.GamesBean game) {
        MenuPopupWindow<Object> menu = new MenuPopupWindow<>(getContext());
        menu.setTitle("来自编辑推荐:" + game.getName());
        // The label is picked by getIsFollow, so it must be 0 or 1: 0 shows the follow label and 1
        // shows the unfollow label; any other value would throw.
        String[] followStatus = new String[]{"关注", "取消关注"};
        final long gameId = game.getId();
        menu.addMenuItem(followStatus[game.getIsFollow()], game, new
                MenuPopupWindow.OnMenuClickListener() {
                    @Override
                    public void onMenuClick(View v, Object selected) {
                        // Tracks true when the game is not yet followed, meaning the tap is a
                        // follow. The context must be a FragmentActivity for the cast, and the
                        // toggle request runs only through LoginChecker.runIfLoggedIn.
                        ActionTracker.trackBookFromGameflow(game.getIsFollow() != 1 ? true : false, game.getId());
                        LoginChecker.of((FragmentActivity) getContext()).runIfLoggedIn(new
                                Runnable() {
                                    @Override
                                    public void run() {
                                        GameService.getInstance().toggleFollow(gameId).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                Consumer<FollowGameResult>() {
                                                    @Override
                                                    public void accept(FollowGameResult result) throws
                                                            Exception {
                                                        // Local follow state flips between 0 and 1 only
                                                        // after the server succeeds. A task reward toast
                                                        // takes precedence over the follow or unfollow
                                                        // toast, and the new state is then posted on
                                                        // EventBus for other screens.
                                                        game.setIsFollow(1 - game.getIsFollow());
                                                        DoTaskData data = result.getDoTaskData();
                                                        if (data != null) {
                                                            ViewHelper.showDoTaskRewardToast(data);
                                                        } else if (game.getIsFollow() == 1) {
                                                            ToastUtils.showShort(getContext(), "关注成功");
                                                        } else {
                                                            ToastUtils.showShort(getContext(), "取消关注成功");
                                                        }

                                                        EventBus.getDefault().post(new StatusChangedEvent
                                                                ("event_follow_status_changed", gameId,
                                                                        game.getIsFollow() == 1));
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws
                                                            Exception {
                                                        ToastUtils.showShort(getContext(), throwable
                                                                .getMessage());
                                                    }
                                                });
                                    }
                                });
                    }
                });
        // Fetches share data for the game, then shares a link with an image; RecordingLogger
        // reports its result string, which is tracked with the game id.
        menu.addMenuItem("分享", game, new MenuPopupWindow.OnMenuClickListener() {
            @Override
            public void onMenuClick(View v, Object selected) {
                GameService.getInstance().getShareInfo(gameId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ShareResult>() {
                    @Override
                    public void accept(ShareResult shareResult) throws Exception {
                        ShareHelper.create(getActivity())
                                .shareLinkWithImage(shareResult.getUrl(),
                                        shareResult.getTitle(),
                                        shareResult.getContent(),
                                        shareResult.getIcon(),
                                        new RecordingLogger(getActivity(), gameId, new
                                                RecordingLogger.ResultListener() {
                                                    @Override
                                                    public void onResult(String data) {
                                                        ActionTracker.trackRecTabShare(gameId, data);
                                                    }

                                                }));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(getContext(), throwable.getMessage());
                    }
                });
            }
        });
        menu.show();
    }

    /**
     * Makes onLoadFinished act only after the first page load completes.
     */
    private boolean isFirstLoad = true;


    /**
     * If a preset game is pending, startDownload runs 2000 ms later and ad popups stay under its
     * control. Otherwise ad popups are allowed right away.
     */
    private void onLoadFinished() {
        if (isFirstLoad) {
            if (pendingGameId != 0) {
                ThreadDispatcher.getInstance()
                        .postMainDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startDownload(pendingGameId);
                            }
                        }, 2000);
            } else {
                ADDialogManager.getInstance().allowPopAd();
            }
            isFirstLoad = false;
        }
    }

    /**
     * Preset game id set in initViews after a version change and zeroed by pull-to-refresh; 0
     * means no download is pending.
     */
    private long pendingGameId;

    /**
     * Forbids ad popups first, so the download dialogs are shown without one. zip emits only when
     * both the base and detail requests succeed; a failure in either reaches the error handler,
     * which allows popups again.
     */
    private void startDownload(long gameId) {
        ADDialogManager.getInstance().forbidPopAd();
        Observable.zip(GameService.getInstance().getGameBase(gameId),
                GameService.getInstance().getGameDetail(gameId), new
                        BiFunction<GameBaseResult,
                                GameDetailResult,
                                Object[]>() {
                            @Override
                            public Object[] apply(@NonNull GameBaseResult baseResult,
                                                  @NonNull GameDetailResult detailResult) throws Exception {
                                return new Object[]{baseResult, detailResult};
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] o) throws Exception {
                        final GameBaseResult base = (GameBaseResult) o[0];
                        GameDetailResult detail = (GameDetailResult) o[1];
                        // A download starts only when the detail provides a non-empty download
                        // URL.
                        String downloadUrl = detail.getGame().getGameDownloadUrl();
                        if (StringUtils.isNotEmpty(downloadUrl)) {
                            // This dialog only informs the user; its button allows ad popups
                            // again.
                            new ConfirmDialog.Builder(getActivity())
                                    .title(base.getName())
                                    .content("此游戏正在为您下载")
                                    .positiveText("知道了").positiveCallback(new
                                    ConfirmDialog.ButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    ADDialogManager.getInstance().allowPopAd();
                                }
                            }).build().show();
                            // On Wi-Fi the download starts at once with the game name, package
                            // name and icon as parameters.
                            if (NetworkUtils.isWifi()) {
                                Map<String, String> params = new HashMap<>();
                                params.put("arg_game_name", base.getName());
                                params.put("arg_package_name", base.getPkgName());
                                params.put("arg_apk_icon", base.getIcon());
                                DownloadManager.getInstance().download(base.getId(), downloadUrl, params);
                                ActionTracker.trackDownload(base.getId());
                            } else {
                                // on mobile data the task is only queued until the user confirms
                                new ConfirmDialog.Builder(getActivity())
                                        .title("你正在使用手机流量")
                                        .content("现在下载将会消耗运营商流量，你可以稍后下载，我们会为你保留下载任务。")
                                        .positiveText("稍后下载").negativeText("马上下载")
                                        .positiveCallback(new ConfirmDialog.ButtonClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog) {
                                                ADDialogManager.getInstance().allowPopAd();
                                            }
                                        }).negativeCallback(new ConfirmDialog.ButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        // Resumes the pending task added below, so the download
                                        // starts now instead of waiting.
                                        DownloadManager.getInstance().resumeTask(base.getId());
                                        ActionTracker.trackWithGameId("btn_continue", base.getId());
                                        ADDialogManager.getInstance().allowPopAd();
                                    }
                                }).build().show();
                                Map<String, String> params = new HashMap<>();
                                params.put("arg_game_name", base.getName());
                                params.put("arg_package_name", base.getPkgName());
                                params.put("arg_apk_icon", base.getIcon());
                                // Added as a pending task so it exists whichever button is chosen;
                                // the later option keeps it pending.
                                DownloadManager.getInstance().addPendingTask(base.getId(), downloadUrl, params);
                                ActionTracker.trackDownload(base.getId());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ADDialogManager.getInstance().allowPopAd();
                    }
                });
    }

    /**
     * Drops the event when the game id is -1, when this tab lacks the user-visible hint or is not
     * resumed, or when the parent is missing or hidden. Otherwise the game id is reported as both
     * tracking ids.
     */
    private void reportBannerShow(long gameId, int position) {
        if (gameId == -1 || !getUserVisibleHint() || !isResumed()) {
            return;
        }
        if (parentFragment == null || parentFragment.isHidden()) {
            return;
        }
        ActionTracker.trackRecAdShow(gameId, gameId, position);
    }

    /**
     * Does nothing until initViews has created the adapter. Otherwise, after 200 ms, it shows the
     * spinner and reloads page 1 without checking isLoading.
     */
    @Override
    public void clear() {
        if (adapter != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    loadPage(1);
                }
            }, 200);
        }
    }

}
