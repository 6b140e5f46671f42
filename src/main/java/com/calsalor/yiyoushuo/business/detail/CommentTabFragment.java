/*
 * Shows a game's rating header and comment list in a tab that loads lazily. Nothing is fetched
 * until the tab becomes visible, and new game info or a CommentItemEvent triggers a full reload.
 * loadFirstPage fetches the user's score and the first comment page together and rebuilds the
 * whole adapter. loadNextPage appends later pages when the user scrolls to the end or changes the
 * sort order. The fields page, totalPage, sortType and loading are shared between these loaders,
 * the sort header callbacks and the scroll listener. Listener objects for the view holders are
 * created once and reused on every rebuild.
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

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.business.comment.RichCommentDetailActivity;
import com.calsalor.yiyoushuo.business.comment.WriteGameCommentActivity;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommentVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.SortHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.UserScoreHeaderVH;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.data.api.meta.CommentList;
import com.calsalor.yiyoushuo.data.api.meta.CommentList.Data;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.LikeResult;
import com.calsalor.yiyoushuo.data.api.meta.MyGameScore;
import com.calsalor.yiyoushuo.data.api.service.GameScoreService;
import com.calsalor.yiyoushuo.data.api.service.LikeApiService;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.ui.common.viewholder.LoadMoreFooterVH;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.widget.VerticalRecyclerView;
import com.calsalor.yiyoushuo.widget.easyloading.EasyLoadingView;
import com.calsalor.yiyoushuo.widget.easyloading.ReloadClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentTabFragment extends Fragment implements GameInfoListener {

    private EasyLoadingView loadingView;
    VerticalRecyclerView recyclerView;
    private DetailAdapter commentAdapter;

    /**
     * Read from the arguments in onCreate and replaced by setGameInfo. The id in baseInfo keys
     * every request.
     */
    private GameBaseResult baseInfo;
    private GameDetailResult detailInfo;

    /**
     * Set to 1 by onSortByHot and to 2 by onSortByTime. Loads started by visibility or setGameInfo
     * reset it to 2.
     */
    private int sortType;
    /**
     * Last page loaded so far. A sort change sets it to 0 so that loadNextPage requests page 1.
     * totalPage comes from the latest response.
     */
    private int page;
    private int totalPage;
    /**
     * Sign of the last nonzero vertical scroll: 1 toward the end of the list, -1 back toward the
     * start, and 0 before any scroll.
     */
    private int scrollDirection = 0;
    /**
     * True while a page request is in flight. The scroll listener checks it so next-page loads do
     * not overlap.
     */
    private boolean loading = false;
    /**
     * Holds only next-page requests, so they can be disposed on a sort change or in onDestroy.
     */
    private Disposable nextPageDisposable;
    private RecyclerView.OnScrollListener scrollListener;
    private long totalCount = 0L;
    /**
     * Stays -1 until the first load returns the user's score.
     */
    private float myScore = -1.0f;

    private boolean visibleLoaded = false;  // 惰性加载，在被选中后才加载
    private boolean pendingLoad = false;    // 是否需要刷新数据

    // region UI Listeners
    private CommentVH.CommentActionListener commentListener;
    private SortHeaderVH.SortHeaderCallback sortHeaderListener;
    private LoadMoreFooterVH.LoadMoreState loadMoreListener;
    private UserScoreHeaderVH.ScoreDataProvider scoreHeaderListener;
    private CommonHeaderVH.TitleProvider commonHeaderListener;
    // endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires an arguments bundle carrying both serialized results under these keys.
        baseInfo = (GameBaseResult)bundle.getSerializable("arg_game_base_info");
        detailInfo = (GameDetailResult)bundle.getSerializable("arg_game_detail_info");
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingView = new EasyLoadingView(getActivity());
        // A retry after an error reruns the complete first-page load.
        loadingView.setReloadClickListener(new ReloadClickListener() {
            @Override
            public void onReload() {
                loadFirstPage();
            }
        });
        commentAdapter = new DetailAdapter(getActivity());
        recyclerView = new VerticalRecyclerView(getActivity());
        recyclerView.setAdapter(commentAdapter);
        // The loading view wraps the list and is itself the fragment's root view, switching
        // between loading, error and content.
        loadingView.setMainView(recyclerView);
        return loadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the first time the tab is shown, and again if setGameInfo marked data as pending
        // while the tab was hidden.
        if (isVisibleToUser && (!visibleLoaded || pendingLoad)) {
            visibleLoaded = true;
            pendingLoad = false;
            ThreadDispatcher.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    // Each load triggered by visibility restarts in sort order 2.
                    sortType = 2;
                    loadFirstPage();
                }
            });
        }
    }

    @Override
    public void setGameInfo(@NonNull GameBaseResult baseInfo, @NonNull GameDetailResult detailInfo) {
        // Marked pending first so that a hidden tab reloads when it is next shown. A visible tab
        // reloads right away and clears the flag.
        pendingLoad = true;
        this.baseInfo = baseInfo;
        this.detailInfo = detailInfo;
        if (getUserVisibleHint()) {
            visibleLoaded = true;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nextPageDisposable != null) {
            // Stops a pending next-page result from touching the adapter after the fragment is
            // gone.
            nextPageDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentItemEvent event) {
        // Rebuilds the whole list 200 ms after a comment event, without resetting the current sort
        // order.
        ThreadDispatcher.getInstance().postMainDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        }, 200L);
    }

    // region Common Listener

    private SortHeaderVH.SortHeaderCallback getSortHeaderListener() {
        if (sortHeaderListener == null) {
            sortHeaderListener = new SortHeaderVH.SortHeaderCallback() {
                @Override
                public String getTitle() {
                    return "评价";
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
                    // Choosing the current order does nothing. Otherwise the pending next page is
                    // disposed so a result in the old order cannot be appended. page drops to 0 so
                    // loadNextPage fetches page 1 in the new order, after removeLatestComments
                    // runs and the adapter is refreshed.
                    if (sortType != 2) {
                        if (nextPageDisposable != null) {
                            nextPageDisposable.dispose();
                        }
                        page = 0;
                        sortType = 2;
                        commentAdapter.removeLatestComments();
                        commentAdapter.notifyDataSetChanged();
                        // 1. remove comment list
                        // 2. load page
                        loadNextPage();
                    }
                }

                @Override
                public void onSortByHot() {
                    // Same steps as onSortByTime, but with sortType 1.
                    if (sortType != 1) {
                        if (nextPageDisposable != null) {
                            nextPageDisposable.dispose();
                        }
                        page = 0;
                        sortType = 1;
                        commentAdapter.removeLatestComments();
                        commentAdapter.notifyDataSetChanged();
                        loadNextPage();
                    }
                }
            };
        }
        return sortHeaderListener;
    }

    private LoadMoreFooterVH.LoadMoreState getLoadMoreListener() {
        if (loadMoreListener == null) {
            loadMoreListener = new LoadMoreFooterVH.LoadMoreState() {
                @Override
                public boolean hasNoMore() {
                    // Reports no more pages once page has reached totalPage.
                    return isLastPage();
                }
            };
        }
        return loadMoreListener;
    }

    private CommonHeaderVH.TitleProvider getCommonHeaderListener() {
        if (commonHeaderListener == null) {
            commonHeaderListener = new CommonHeaderVH.TitleProvider() {
                @Override
                public String getTitle() {
                    return "评论";
                }
            };
        }
        return commonHeaderListener;
    }

    private UserScoreHeaderVH.ScoreDataProvider getScoreHeaderListener() {
        if (scoreHeaderListener == null) {
            scoreHeaderListener = new UserScoreHeaderVH.ScoreDataProvider() {
                @Override
                public float getUserScore() {
                    return baseInfo.getScore();
                }

                @Override
                public float getAverageScore() {
                    return myScore;
                }

                @Override
                public String getAvatarUrl() {
                    return UserManager.getInstance().getAvatar();
                }

                @Override
                public void onRootClick() {
                    LoginChecker.of(getActivity()).runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            // The write screen opens only through runIfLoggedIn.
                            WriteGameCommentActivity.start(getContext(), baseInfo.getId());
                        }
                    });
                }

                @Override
                public void onRatingChanged(final int newRating) {
                    LoginChecker.of(getActivity()).runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            // The chosen rating is doubled before it is passed, so a rating of 4
                            // is sent as 8.
                            WriteGameCommentActivity.start(getContext(), baseInfo.getId(), newRating * 2);
                        }
                    });
                }
            };
        }
        return scoreHeaderListener;
    }

    // endregion

    //region 加载item的方法
    private boolean isLastPage() {
        // With totalPage 0 the loaders clamp page to 0, so this returns true and no further loads
        // start.
        return page >= totalPage;
    }

    private void setupScrollListener() {
        // Removes the previous listener so that repeated first-page loads do not stack several
        // listeners, each able to start loads.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only when scrolling stops or changes state after moving toward the end, so
                // scrolling back up never loads.
                if (scrollDirection == 1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    // Fires once the visible window reaches the second-to-last row or beyond.
                    // Example: first visible 10 plus 5 children gives 15, and 15 >= 16 - 1 with 16
                    // items, so a load starts.
                    if (firstVisibleItem + layoutManager.getChildCount() >= totalItemCount - 1) {
                        if (!loading && !isLastPage()) {
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    // Dividing by the absolute value keeps only the sign: dy -12 gives -1 and dy
                    // 30 gives 1.
                    scrollDirection = dy / Math.abs(dy);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

    }

    //endregion

    private CommentVH.CommentActionListener getCommentListener() {
        if (commentListener == null) {
            commentListener = new CommentVH.CommentActionListener() {
                @Override
                public void onUserClicked(long userId) {
                    // 不跳转到个人首页
                }

                @Override
                public void onReplyClicked(long commentId) {
                    // The two detail launches differ only in the last flag: true from the reply
                    // action, false from the comment itself.
                    RichCommentDetailActivity.start(getActivity(), commentId, baseInfo.getId(), 0, true);
                }

                @Override
                public void onCommentClicked(long commentId) {
                    RichCommentDetailActivity.start(getActivity(), commentId, baseInfo.getId(), 0, false);
                }

                @Override
                public void onLikeChanged(final long commentId, final boolean liked) {
                    // Sends the like request. On success it shows any task-reward toast and
                    // records a like event only when liked is true. Failures are just printed.
                    LikeApiService.getInstance()
                            .likeComment(commentId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<LikeResult>() {
                                @Override
                                public void accept(LikeResult likeResult) throws Exception {
                                    ViewHelper.showDoTaskRewardToast(likeResult.getDoTaskData());
                                    if (liked) {
                                        ActionTracker.trackLikeComment(baseInfo.getId(), commentId);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });
                }
            };
        }
        return commentListener;
    }

    private void loadFirstPage() {
        // Setting loading first keeps the scroll listener from starting a next-page load during
        // the rebuild. The adapter is emptied before the requests return.
        loading = true;
        loadingView.showLoading();
        commentAdapter.clear();
        // zip waits for both the score and page 1 in the current sort order. If either request
        // fails, the whole load fails and the error view is shown.
        Observable.zip(GameScoreService.getInstance().getGameScore(baseInfo.getId()),
                LikeApiService.getInstance().fetchComments(baseInfo.getId(), 1, sortType),
                new BiFunction<MyGameScore, CommentList, Object[]>() {
                    @Override
                    public Object[] apply(@NonNull MyGameScore myGameScore, @NonNull CommentList commentList) throws Exception {
                        return new Object[] {myGameScore, commentList};
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object[]>() {
            @Override
            public void accept(Object[] objects) throws Exception {
                MyGameScore myGameScore = (MyGameScore)objects[0];
                CommentList commentList = (CommentList)objects[1];
                myScore = myGameScore.getMyScore();
                totalCount = commentList.getTotalCount();
                totalPage = commentList.getTotalPage();
                // page restarts at 1 but is clamped to totalPage, so a totalPage of 0 leaves page
                // at 0.
                page = 1;
                if (page > totalPage) {
                    page = totalPage;
                }
                // Rows are appended in display order. A divider and the score header always come
                // first. If totalCount is 0, an empty section follows. Otherwise the user's own
                // comments (when present), the sort header, the page-1 list and the load-more
                // footer follow.
                commentAdapter.addDivider();
                commentAdapter.addUserScoreHeader(getScoreHeaderListener());
                if (totalCount == 0) {
                    commentAdapter.addDivider();
                    commentAdapter.addCommonHeader(getCommonHeaderListener());
                    commentAdapter.addEmptyComment();
                } else {
                    Data[] myComments = commentList.getMyComments();
                    if (CollectionUtils.isNotEmpty(myComments)) {
                        commentAdapter.addDivider();
                        commentAdapter.addCommonHeader(new CommonHeaderVH.TitleProvider() {
                            @Override
                            public String getTitle() {
                                return "我的评价";
                            }
                        });
                        for (Data data: myComments) {
                            commentAdapter.addComment(data, getCommentListener());
                        }
                    }
                    commentAdapter.addDivider();
                    commentAdapter.addSortHeader(getSortHeaderListener());
                    Data[] list = commentList.getList();
                    if (CollectionUtils.isNotEmpty(list)) {
                        for (Data data: list) {
                            commentAdapter.addLatestComment(data, getCommentListener());
                        }
                    }
                    commentAdapter.addLoadMoreFooter(getLoadMoreListener());
                    // The scroll listener is installed only when there are comments to page
                    // through.
                    setupScrollListener();
                }
                commentAdapter.notifyDataSetChanged();
                loadingView.showContent();
                // Cleared only after the adapter is rebuilt and content is shown, so scrolling
                // during the rebuild cannot start a second load.
                loading = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Clears loading so that a retry or a later scroll can start a new request.
                loading = false;
                loadingView.showError();
                throwable.printStackTrace();
            }
        });
    }

    private void loadNextPage() {
        loading = true;
        // Requests the page after the last loaded one in the current sort order. The request is
        // stored so a sort change or onDestroy can dispose it.
        nextPageDisposable = LikeApiService.getInstance()
                .fetchComments(baseInfo.getId(), page + 1, sortType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentList>() {
                    @Override
                    public void accept(CommentList commentList) throws Exception {
                        totalCount = commentList.getTotalCount();
                        totalPage = commentList.getTotalPage();
                        // Advances and clamps as loadFirstPage does, so page never exceeds
                        // totalPage and isLastPage stays consistent.
                        page ++;
                        if (page > totalPage) {
                            page = totalPage;
                        }
                        // The footer is removed and re-added so it stays below the newly appended
                        // comments.
                        commentAdapter.removeLoadMoreFooter();
                        Data[] data = commentList.getList();
                        if (CollectionUtils.isNotEmpty(data)) {
                            for (Data comment: data) {
                                commentAdapter.addLatestComment(comment, getCommentListener());
                            }
                        }
                        commentAdapter.addLoadMoreFooter(getLoadMoreListener());
                        commentAdapter.notifyDataSetChanged();
                        loading = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure only clears loading. page is unchanged, so the next scroll to
                        // the end requests the same page again.
                        loading = false;
                    }
                });
    }

}
