/*
 * Shows a game's post feed in a RecyclerView wrapped by a loading view: type tags for sorting,
 * pinned posts, then paged regular posts, with a video player controller attached to the list. The
 * first full load is deferred until the fragment is visible, either through setUserVisibleHint or
 * through setGameInfo arriving while visible, and goes through refreshData, which zips three
 * requests and rebuilds the list. Sort changes, reaching the bottom while scrolling down, and
 * new-post events from EventBus all go through loadPosts, which fetches one page and appends it.
 * currentPage and totalPages decide when paging stops, and the loading flag keeps the scroll
 * listener from starting a page load while another is running. The fragment registers on EventBus
 * in onCreate and unregisters in onDestroy.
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
import com.calsalor.yiyoushuo.business.infoflow.component.TypesSortableView;
import com.calsalor.yiyoushuo.component.player.RecyclerPlayerController;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.GamePostList;
import com.calsalor.yiyoushuo.data.api.meta.GamePostTopList;
import com.calsalor.yiyoushuo.data.api.meta.PostItemEntity;
import com.calsalor.yiyoushuo.data.api.meta.TypeTagListEntity;
import com.calsalor.yiyoushuo.data.api.service.GameApiService;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.ui.common.viewholder.LoadMoreFooterVH;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.FixedRecyclerView;
import com.calsalor.yiyoushuo.widget.easyloading.EasyLoadingView;
import com.calsalor.yiyoushuo.widget.easyloading.ReloadClickListener;
import com.calsalor.yyslibrary.widget.popupwindow.MenuPopupHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostTabFragment extends Fragment implements GameInfoListener {
    private static final String TAG = "PostTabFragment";

    /**
     * Single report entry; its position 0 is the only index the popup listener handles.
     */
    private final String[] reportOptions = new String[]{"举报"};

    private GameBaseResult gameBaseInfo;
    private GameDetailResult gameDetailInfo;
    /**
     * Passed to every getPostList call and reported through getSortType; each visibility-triggered
     * refresh first sets it to 2.
     */
    private int sortType;
    /**
     * Topic filter for post pages; refreshData resets it to 0, and loadPosts re-adds pinned posts
     * only while it is 0 on page 1.
     */
    private long lastTopicId = 0;
    /**
     * Both page fields are overwritten from each response, with currentPage clamped so it never
     * exceeds totalPages.
     */
    private int currentPage;
    private int totalPages = 0;
    private RecyclerPlayerController videoPlayer;
    private TypesSortableView.SortCallback sortListener;
    private CommonPostVH.PostActionListener postListener;
    private DetailPostAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Sign of the last non-zero vertical scroll: 1 for downward, -1 for upward; paging only starts
     * when it is 1.
     */
    private int scrollDirection = 0;
    private RecyclerView.OnScrollListener scrollListener;
    private EasyLoadingView loadingView;
    private boolean loading = false;
    /**
     * Holds only the most recent loadPosts subscription; the refreshData subscription is not kept
     * here.
     */
    private Disposable pageDisposable;
    private LoadMoreFooterVH.LoadMoreState loadMoreListener;
    private SimpleTopPostVH.PostClickListener topPostListener;
    private long totalCount = 0;
    private CommonHeaderVH.TitleProvider headerListener;
    /**
     * Cached from refreshData so loadPosts can re-add pinned posts without requesting them again.
     */
    private GamePostTopList topPostList;
    /**
     * pendingLoad records that a first load was scheduled; needsRefresh records game info that
     * arrived while hidden, so the next time the tab becomes visible it reloads.
     */
    private boolean pendingLoad = false;
    private boolean needsRefresh = false;
    private MenuPopupHelper.OnMenuItemClickListener popupListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments carrying both entries under these keys;
        // getArguments is used without a null check.
        this.gameBaseInfo = (GameBaseResult) bundle.getSerializable("arg_game_base_info");
        this.gameDetailInfo = (GameDetailResult) bundle.getSerializable("arg_game_detail_info");

        // Registered here rather than with the view, so events are received for the whole fragment
        // lifetime until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setGameInfo(@NonNull GameBaseResult game, @NonNull GameDetailResult gameDetail) {
        // When the tab is hidden only the flag and fields change; setUserVisibleHint later sees
        // needsRefresh and reloads with the new game.
        needsRefresh = true;
        gameBaseInfo = game;
        gameDetailInfo = gameDetail;

        if (getUserVisibleHint()) {
            pendingLoad = true;
            needsRefresh = false;

            // Posted to the main thread because refreshData changes the adapter and the loading
            // view.
            ThreadDispatcher.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    sortType = 2;
                    refreshData();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPostEvent(TribePostEvent event) {
        // Only events for the game shown here reload the list; gameBaseInfo and adapter must
        // already be set when an event arrives.
        if (event.post != null && event.post.getGameInfoData() != null) {
            if (gameBaseInfo.getId() == event.post.getGameInfoData().getId()) {
                adapter.removeSecondaryItems();
                adapter.notifyDataSetChanged();
                // Reloads page 1 with the current sort and topic; pinned posts come back from the
                // cached topPostList when no topic is selected.
                loadPosts(1);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The reload button re-runs the full zipped load, so a failed first load can be retried.
        loadingView = new EasyLoadingView(getActivity());
        loadingView.setReloadClickListener(new ReloadClickListener() {
            @Override
            public void onReload() {
                refreshData();
            }
        });

        adapter = new DetailPostAdapter(getActivity());
        recyclerView = new FixedRecyclerView(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadingView.setMainView(recyclerView);

        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Reports the host as paused while the adapter is missing or empty.
        videoPlayer = new RecyclerPlayerController(getContext(), false) {
            @Override
            protected boolean isHostPaused() {
                return adapter == null || adapter.getItemCount() == 0;
            }
        };
        videoPlayer.attachRecyclerView(recyclerView);

        return loadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Example: first time visible, pendingLoad is false, so it loads; hidden and shown
            // again with no new game info, both checks fail and only autoplay resumes.
            if (!pendingLoad || needsRefresh) {
                pendingLoad = true;
                needsRefresh = false;

                ThreadDispatcher.getInstance().postMain(new Runnable() {
                    @Override
                    public void run() {
                        sortType = 2;
                        refreshData();
                    }
                });
            }

            // 重新显示的时候，应该恢复自动播放
            if (videoPlayer != null) {
                videoPlayer.resumeAutoPlay();
            }
        } else {
            // Leaving the tab releases the player, and becoming visible again resumes autoplay
            // above.
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
    }

    /**
     * Created once and reused; choosing index 0 only shows a toast.
     */
    public MenuPopupHelper.OnMenuItemClickListener getPopupListener() {
        if (popupListener == null) {
            popupListener = new MenuPopupHelper.OnMenuItemClickListener() {
                @Override
                public void onItemClick(int index, String item, Object extra) {
                    switch (index) {
                        case 0:
                            // 举报
                            ToastUtils.showShort(getContext(), "举报成功");
                            break;
                    }
                }
            };
        }

        return popupListener;
    }

    private CommonHeaderVH.TitleProvider getHeaderListener() {
        if (headerListener == null) {
            headerListener = new CommonHeaderVH.TitleProvider() {
                @Override
                public String getTitle() {
                    return "圈子";
                }
            };
        }
        return headerListener;
    }

    /**
     * One callback instance serves the tag row for its title, the current sort and sort changes.
     */
    private TypesSortableView.SortCallback getSortListener() {
        if (sortListener == null) {
            sortListener = new TypesSortableView.SortCallback() {
                @Override
                public String getTitle() {
                    return "圈子";
                }

                @Override
                public int getSortType() {
                    return sortType;
                }

                @Override
                public void updateSort(long topicId, int type) {
                    // A repeated selection with the same topic and type is ignored, so it does not
                    // reload.
                    if (lastTopicId != topicId || type != sortType) {
                        // 不能重复刷新
                        if (pageDisposable != null) {
                            // Disposing the running page request stops a late result from the old
                            // sort being appended after the list is cleared.
                            pageDisposable.dispose();
                        }
                        // Reset to 0 until page 1 of the new sort succeeds and loadPosts sets it
                        // to 1.
                        currentPage = 0;
                        sortType = type;
                        lastTopicId = topicId;

                        adapter.removeSecondaryItems();
                        adapter.notifyDataSetChanged();

                        ActionTracker.trackPostSortSwitch(gameBaseInfo.getId(), lastTopicId);

                        loadPosts(1);
                    }
                }
            };
        }
        return sortListener;
    }

    private LoadMoreFooterVH.LoadMoreState getLoadMoreListener() {
        if (loadMoreListener == null) {
            // The footer asks this on each check, so it follows currentPage and totalPages as they
            // change.
            loadMoreListener = new LoadMoreFooterVH.LoadMoreState() {
                @Override
                public boolean hasNoMore() {
                    return isLastPage();
                }
            };
        }
        return loadMoreListener;
    }

    /**
     * Example: currentPage 3 and totalPages 3 give true; a response with totalPage 0 clamps
     * currentPage to 0, which also gives true.
     */
    private boolean isLastPage() {
        return currentPage >= totalPages;
    }

    private CommonPostVH.PostActionListener getPostListener() {
        if (postListener == null) {
            postListener = new CommonPostVH.PostActionListener() {
                @Override
                public void onUserClick(long userId) {

                }

                @Override
                public void onItemClick(long postId) {
                    // Both post listeners record the click against the game's tribe id, then open
                    // the detail screen with the id as a string.
                    ActionTracker.trackGamePost(gameDetailInfo.getGame().getTribeId(), postId);
                    PostDetailActivity.start(getActivity(), postId + "", 4);
                }

                @Override
                public void onMoreClick(int position, PostItemEntity post) {
                    // The menu is titled with the game name and each item carries the clicked post
                    // as its extra, handed back to getPopupListener's callback.
                    MenuPopupHelper.showMenu(getContext(),
                            gameBaseInfo.getName(),
                            MenuPopupHelper.createMenuItems(reportOptions, post),
                            getPopupListener());
                }
            };
        }
        return postListener;
    }

    private SimpleTopPostVH.PostClickListener getTopPostListener() {
        if (topPostListener == null) {
            topPostListener = new SimpleTopPostVH.PostClickListener() {
                @Override
                public void onPostSelected(long postId) {
                    ActionTracker.trackGamePost(gameDetailInfo.getGame().getTribeId(), postId);
                    PostDetailActivity.start(getActivity(), postId + "", 4);
                }
            };
        }
        return topPostListener;
    }

    private void refreshData() {
        loading = true;
        // Reset before the request is built, so the first page below is always requested with
        // topic 0.
        this.lastTopicId = 0;

        loadingView.showLoading();
        // The adapter is emptied before the request so the rebuild below starts from an empty
        // list.
        adapter.clearItems();

        // zip emits only after all three requests succeed, and any failure goes to the error
        // consumer; the array order must match the casts by index in handleLoaded.
        Observable.zip(GameApiService.getInstance().getTopPosts(gameBaseInfo.getId()),
                GameApiService.getInstance().getPostList(gameBaseInfo.getId(), 1, sortType, lastTopicId),
                GameApiService.getInstance().getTypeTags(gameBaseInfo.getId()),
                new Function3<GamePostTopList, GamePostList, TypeTagListEntity, Object[]>() {
                    @Override
                    public Object[] apply(@NonNull GamePostTopList topPostList, @NonNull GamePostList postList, @NonNull TypeTagListEntity tagList) throws Exception {
                        return new Object[]{topPostList, postList, tagList};
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object[]>() {
            @Override
            public void accept(Object[] value) throws Exception {
                handleLoaded(value);
            }

            public void handleLoaded(Object[] lists) throws Exception {
                topPostList = (GamePostTopList) lists[0];
                GamePostList postList = (GamePostList) lists[1];
                TypeTagListEntity tagList = (TypeTagListEntity) lists[2];

                // Tags are added first, ahead of pinned posts and regular posts.
                adapter.addTypeTags(tagList.getList(), getSortListener());

                totalCount = postList.getTotalCount();
                totalPages = postList.getTotalPage();
                // Example: totalPage 0 turns currentPage 1 into 0, so isLastPage is true and no
                // paging happens.
                currentPage = 1;
                if (currentPage > totalPages) {
                    currentPage = totalPages;
                }

                // Pinned posts are added only when the count is positive and the array is
                // non-empty.
                if (topPostList.getTotalCount() > 0) {
                    GamePostTopList.Data[] tops = topPostList.getList();
                    if (CollectionUtils.isNotEmpty(tops)) {
                        for (GamePostTopList.Data data : tops) {
                            adapter.addTopPost(data, getTopPostListener());
                        }
                    }
                }

                // With no posts an empty placeholder is shown instead, and no footer or scroll
                // listener is added, so paging never starts.
                if (totalCount == 0) {
                    adapter.addEmptyPost();
                } else {
                    PostItemEntity[] posts = postList.getList();
                    if (CollectionUtils.isNotEmpty(posts)) {
                        for (PostItemEntity post : posts) {
                            adapter.addPost(post, getPostListener());
                        }
                    }

                    adapter.addLoadMoreFooter(getLoadMoreListener());
                    // Adding the listener here means scrolling can only load more pages after a
                    // successful load that returned posts.
                    addScrollListener();
                }

                adapter.notifyDataSetChanged();
                loadingView.showMain();

                // Cleared only after the list is rebuilt, so the scroll listener cannot start a
                // page load midway through.
                loading = false;
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                handleError((Throwable) value);
            }

            public void handleError(Throwable ex) throws Exception {
                // On failure the flag is cleared and the reload view is shown.
                loading = false;
                loadingView.showError();
            }
        });
    }

    /**
     * Appends one page to the current list; callers reset the list themselves before asking for
     * page 1.
     */
    private void loadPosts(final int page) {
        loading = true;

        // Each call overwrites the previous disposable, so only the latest request can be
        // cancelled.
        pageDisposable = GameApiService.getInstance().getPostList(gameBaseInfo.getId(), page, sortType, lastTopicId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                handlePage((GamePostList) value);
            }

            public void handlePage(GamePostList list) throws Exception {
                totalCount = list.getTotalCount();
                totalPages = list.getTotalPage();
                // Clamped the same way as in refreshData, so a request past the end leaves
                // currentPage at totalPages.
                currentPage = page;
                if (currentPage > totalPages) {
                    currentPage = totalPages;
                }

                // The footer is removed before appending and re-added after, so it stays after the
                // new posts.
                adapter.removeLoadMoreFooter();

                // Pinned posts are re-added only on the unfiltered first page, using the list
                // cached by refreshData.
                if (lastTopicId == 0 && page == 1 && topPostList != null &&
                        topPostList.getTotalCount() > 0) {
                    // 置顶帖子不是每次滚动都刷
                    GamePostTopList.Data[] tops = topPostList.getList();
                    if (CollectionUtils.isNotEmpty(tops)) {
                        for (GamePostTopList.Data data : tops) {
                            adapter.addTopPost(data, getTopPostListener());
                        }
                    }
                }

                PostItemEntity[] posts = list.getList();
                if (CollectionUtils.isNotEmpty(posts)) {
                    for (PostItemEntity post : posts) {
                        adapter.addPost(post, getPostListener());
                    }
                }

                // The footer is re-added even when the page has no posts, and it shows the end
                // state through isLastPage.
                adapter.addLoadMoreFooter(getLoadMoreListener());
                adapter.notifyDataSetChanged();

                loading = false;
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                handleError((Throwable) value);
            }

            public void handleError(Throwable ex) throws Exception {
                // A failed page only clears the flag and shows nothing, so a later downward scroll
                // to the bottom tries the same page again.
                loading = false;
            }
        });
    }

    private void addScrollListener() {
        // The old listener is removed first, so repeated refreshes do not stack listeners that
        // would each start a page load.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 只有滚动到 footer 才加载下一页
                if (scrollDirection == 1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.getItemCount();
                    // Example: 20 items, first visible at 12 and 7 children give 19 >= 19, so the
                    // bottom counts as reached; the check runs on scroll state changes only.
                    if (layoutManager.getChildCount() + firstVisible >= lastVisible - 1) {
                        // 已经滚到底部了，加载下一页
                        if (!loading && !isLastPage()) {
                            loadPosts(currentPage + 1);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    // Dividing by the magnitude gives 1 or -1, and a zero dy is skipped to avoid
                    // dividing by zero.
                    scrollDirection = dy / Math.abs(dy);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pause and resume only touch the player for the visible tab, matching what
        // setUserVisibleHint does on tab switches.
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

        // Teardown stops the player, cancels the latest page request and removes the EventBus
        // registration made in onCreate.
        if (videoPlayer != null) {
            videoPlayer.onStop();
        }
        if (pageDisposable != null) {
            pageDisposable.dispose();
        }

        EventBus.getDefault().unregister(this);
    }
}
