/*
 * Shows a paged game ranking with three tabs, selected by rankType (0, 1 or 2, and -1 before the
 * first pick). Each tab click restyles the three headers and, when the tab changes, clears the
 * adapter and loads page 1 through loadFirstPage. A scroll listener then calls loadNextPage when
 * the list stops near its end. Both loaders, the scroll listener and the footer share loading,
 * noMoreData, currentPage and totalPage, and responses whose type differs from the current
 * rankType are dropped. EventBus stays registered from onCreate to onDestroy, and its follow and
 * subscribe events are passed on to the adapter.
 */
package com.calsalor.yiyoushuo.business.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.b.StatusChangedEvent;
import com.calsalor.yiyoushuo.app.b.TimedFlagEvent;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.download.OrderButtonListener;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.business.rank.vh.GameRankVH;
import com.calsalor.yiyoushuo.data.api.meta.RankList;
import com.calsalor.yiyoushuo.data.api.service.RankService;
import com.calsalor.yiyoushuo.ui.common.viewholder.LoadMoreFooterVH;
import com.calsalor.yiyoushuo.widget.VerticalRecyclerView;
import com.calsalor.yiyoushuo.widget.easyloading.EasyLoadingView;
import com.calsalor.yiyoushuo.widget.easyloading.ReloadClickListener;
import com.ixingfei.helper.ftxd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜界面
 */
public class RankFragment extends Fragment {

    public static final String TAG = "RankFragment";

    View rootView;

    @BindView(R.id.rank_bsb_divider)
    View mBSBDivider;

    @BindView(R.id.rank_bsb_icon)
    ImageView mBSBIcon;

    @BindView(R.id.rank_bsb_title)
    TextView mBSBTitle;

    @BindView(R.id.rank_xzb_divider)
    View mXZBDivider;

    @BindView(R.id.rank_xzb_icon)
    ImageView mXZBIcon;

    @BindView(R.id.rank_xzb_title)
    TextView mXZBTitle;

    @BindView(R.id.rank_yyb_divider)
    View mYYBDivider;

    @BindView(R.id.rank_yyb_icon)
    ImageView mYYBIcon;

    @BindView(R.id.rank_yyb_title)
    TextView mYYBTitle;

    @BindView(R.id.game_rank_loading)
    EasyLoadingView mEasyLoadingView;

    VerticalRecyclerView recyclerView;
    RankAdapter adapter;

    /**
     * Sign of the last nonzero vertical scroll delta: 1 when the content moved toward the end, -1
     * toward the start, and DIRECTION_NONE until the first scroll.
     */
    private int scrollDirection = DIRECTION_NONE;
    /**
     * True while a page request is outstanding, so the scroll listener does not start a second
     * one.
     */
    private boolean loading = false;
    /**
     * Set from the server's hasMore flag. The scroll listener stops paging once it is true, while
     * the footer relies on currentPage and totalPage instead.
     */
    private boolean noMoreData = false;
    private int currentPage = 0;
    private int totalPage;
    /**
     * -1 means no tab has been chosen yet; 0, 1 and 2 are set by the xzb, bsb and yyb click
     * handlers.
     */
    private int rankType = -1;
    private GameRankVH.OnRankItemClickListener gameItemListener;
    private LoadMoreFooterVH.LoadMoreState loadMoreListener;
    /**
     * The latest page request; it is disposed when a new first page starts and when the view is
     * destroyed.
     */
    private Disposable rankDisposable;

    /**
     * Callback handed to RankAdapter; it reads rankType each time it is called, so it follows the
     * tab currently shown.
     */
    private OrderButtonListener adapterCallback = new OrderButtonListener() {
        @Override
        public String getRankKey(long appId) {
            // Maps rankType to a tab key: 0 gives "xzb", 1 "bsb" and 2 "yyb", while -1 or any
            // other value returns null.
            String type = null;
            switch (rankType) {
                case 0:
                    type = "xzb";
                    break;
                case 1:
                    type = "bsb";
                    break;
                case 2:
                    type = "yyb";
                    break;
                default:
                    break;
            }
            return type;
        }

        @Override
        public void runInBackground(Runnable interactRunnable) {
            // A null runnable is ignored; otherwise LoginChecker's runIfLoggedIn decides whether
            // it runs.
            if (interactRunnable != null) {
                LoginChecker
                        .of(RankFragment.this)
                        .runIfLoggedIn(interactRunnable);
            }
        }

        @Override
        public int getStatusCode() {
            return 1;
        }
    };

    public static RankFragment newInstance() {
        Bundle b = new Bundle();
        RankFragment fragment = new RankFragment();
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events can arrive before onCreateView has built the adapter, which is why both handlers
        // check it for null.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.rank_xzb)
    void onClickRankXZB() {
        mXZBIcon.setImageResource(R.drawable.ic_xzb_selected);
        mXZBTitle.setTextColor(Color.parseColor("#333333"));
        mXZBDivider.setVisibility(View.VISIBLE);

        mBSBIcon.setImageResource(R.drawable.ic_bsb_unselected);
        mBSBTitle.setTextColor(Color.parseColor("#999999"));
        mBSBDivider.setVisibility(View.INVISIBLE);

        mYYBIcon.setImageResource(R.drawable.ic_yyb_unselected);
        mYYBTitle.setTextColor(Color.parseColor("#999999"));
        mYYBDivider.setVisibility(View.INVISIBLE);

        // Tapping the current tab only scrolls smoothly back to the top. Switching tabs jumps to
        // the top, sets rankType before loadFirstPage reads it, reloads and records the tab.
        if (rankType == 0) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
            rankType = 0;
            // 请求接口
            loadFirstPage();
            ActionTracker.trackRankTab("xzb");
        }
    }

    @OnClick(R.id.rank_bsb)
    void onClickRankBSB() {
        mXZBIcon.setImageResource(R.drawable.ic_xzb_unselected);
        mXZBTitle.setTextColor(Color.parseColor("#999999"));
        mXZBDivider.setVisibility(View.INVISIBLE);

        mBSBIcon.setImageResource(R.drawable.ic_bsb_selected);
        mBSBTitle.setTextColor(Color.parseColor("#333333"));
        mBSBDivider.setVisibility(View.VISIBLE);

        mYYBIcon.setImageResource(R.drawable.ic_yyb_unselected);
        mYYBTitle.setTextColor(Color.parseColor("#999999"));
        mYYBDivider.setVisibility(View.INVISIBLE);

        // Same pattern as the other two tabs, with rankType 1.
        if (rankType == 1) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
            rankType = 1;
            // 请求接口
            loadFirstPage();
            ActionTracker.trackRankTab("bsb");
        }
    }

    @OnClick(R.id.rank_yyb)
    void onClickRankYYB() {
        mXZBIcon.setImageResource(R.drawable.ic_xzb_unselected);
        mXZBTitle.setTextColor(Color.parseColor("#999999"));
        mXZBDivider.setVisibility(View.INVISIBLE);

        mBSBIcon.setImageResource(R.drawable.ic_bsb_unselected);
        mBSBTitle.setTextColor(Color.parseColor("#999999"));
        mBSBDivider.setVisibility(View.INVISIBLE);

        mYYBIcon.setImageResource(R.drawable.ic_yyb_selected);
        mYYBTitle.setTextColor(Color.parseColor("#333333"));
        mYYBDivider.setVisibility(View.VISIBLE);

        if (rankType == 2) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
            rankType = 2;
            // 请求接口
            loadFirstPage();
            ActionTracker.trackRankTab("yyb");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_game_rank, container, false);

        ButterKnife.bind(this, rootView);

        mEasyLoadingView.setReloadClickListener(new ReloadClickListener() {
            @Override
            public void onReload() {
                loadFirstPage();
            }
        });

        // The list is created in code rather than inflated, and it is set as EasyLoadingView's
        // main view.
        recyclerView = new VerticalRecyclerView(getActivity());
        mEasyLoadingView.setMainView(recyclerView);
        adapter = new RankAdapter(getActivity(), adapterCallback);

        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations makes item-change updates redraw in place rather than
        // cross-fade.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        // 请求接口
        rankType = -1;
        onClickRankYYB();
        return rootView;
    }

    private void loadFirstPage() {
        Logger.info("jdoe", "first page");
        // The flag is set before the list is cleared, so the scroll listener cannot start
        // loadNextPage during the reset.
        loading = true;
        mEasyLoadingView.showLoading();//show loading anim
        adapter.clear();
        // Disposing the previous request, whether a first or a next page, stops an older tab's
        // response from reaching this adapter.
        if (rankDisposable != null) {
            rankDisposable.dispose();
        }
        rankDisposable = RankService
                .getInstance()
                .getRankList(1, rankType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RankList>() {
                    @Override
                    public void accept(RankList rankList) throws Exception {
                        // The response's type must match the current tab; any mismatch is ignored
                        // entirely.
                        if (rankList.getType() == rankType) {
                            // Example: a response with hasMore 1 and totalPage 3 sets currentPage
                            // to 1, so noMoreData and the footer's hasNoMore are both false and
                            // paging stays enabled.
                            noMoreData = rankList.getHasMore() == 0;
                            currentPage = 1;
                            totalPage = rankList.getTotalPage();
                            // A zero total shows the empty layout instead of the list. Otherwise
                            // the rows and then the load-more footer are added, and the scroll
                            // listener is attached.
                            if (rankList.getTotalCount() == 0) {
                                mEasyLoadingView.setEmptyView(LayoutInflater.from(getActivity())
                                        .inflate(R.layout.include_empty, null));
                                mEasyLoadingView.showEmpty();
                            } else {
                                for (RankList.GameData game : rankList.getList()) {
                                    adapter.addGame(game, getGameItemListener());
                                }
                                adapter.addLoadMore(getLoadMoreListener());
                                setupScrollListener();
                                adapter.refresh();

                                mEasyLoadingView.showContent();
                            }
                            loading = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The reload listener set in onCreateView calls loadFirstPage again from
                        // this error state.
                        mEasyLoadingView.showError();
                        loading = false;
                        throwable.printStackTrace();
                    }
                });
    }

    private LoadMoreFooterVH.LoadMoreState getLoadMoreListener() {
        // Created once and shared by every footer, it reads currentPage and totalPage when asked.
        // Example: with totalPage 3 it returns false after pages 1 and 2 and true once currentPage
        // reaches 3.
        if (loadMoreListener == null) {
            loadMoreListener = new LoadMoreFooterVH.LoadMoreState() {
                @Override
                public boolean hasNoMore() {
                    return currentPage >= totalPage;
                }
            };
        }
        return loadMoreListener;
    }

    private GameRankVH.OnRankItemClickListener getGameItemListener() {
        if (gameItemListener == null) {
            // One listener serves all rows, and the source is chosen from rankType at click time:
            // 1 gives 35, 2 gives 36, and 0 or any other value keeps 34.
            gameItemListener = new GameRankVH.OnRankItemClickListener() {
                @Override
                public void onItemClick(int position, long appId) {
                    int source = 34;
                    if (rankType == 1) {
                        source = 35;
                    } else if (rankType == 2) {
                        source = 36;
                    }
                    GameDetailActivity.launch(getActivity(), appId, source);
                }
            };
        }
        return gameItemListener;
    }

    private void loadNextPage() {
        loading = true;
        // Asks for currentPage + 1 and advances currentPage only on success.
        rankDisposable = RankService
                .getInstance()
                .getRankList(currentPage + 1, rankType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RankList>() {
                    @Override
                    public void accept(RankList rankList) throws Exception {
                        if (rankList.getType() == rankType) {
                            noMoreData = rankList.getHasMore() == 0;
                            currentPage += 1;
                            totalPage = rankList.getTotalPage();
                            // The footer is removed before appending and added back afterwards, so
                            // it stays the last row.
                            adapter.removeLoadMore();
                            for (RankList.GameData game : rankList.getList()) {
                                adapter.addGame(game, getGameItemListener());
                            }
                            adapter.addLoadMore(getLoadMoreListener());
                            adapter.refresh();
                            loading = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the flag is cleared on failure; currentPage is unchanged, so the
                        // next qualifying scroll requests the same page again.
                        loading = false;
                    }
                });
    }

    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_UP = 1;

    // Loads the next page when the list stops near its end after scrolling down
    private void setupScrollListener() {
        // Near the end means first + visible >= total - 1. Example: with 21 items (20 games plus
        // the footer), first visible position 12 and 8 visible children give 20 >= 20, so the next
        // page loads, provided no request is running and hasMore was nonzero.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (scrollDirection == DIRECTION_UP) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    int total = linearLayoutManager.getItemCount();
                    int visible = linearLayoutManager.getChildCount();

                    if (first + visible >= (total - 1)) {
                        if (!loading && !noMoreData) {
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    // dy / |dy| is 1 for any positive delta and -1 for any negative one; a zero
                    // delta leaves the last direction in place.
                    scrollDirection = dy / Math.abs(dy);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending page request keeps its callback from running against a destroyed
        // view.
        if (rankDisposable != null) {
            rankDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, where the adapter is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChanged(StatusChangedEvent event) {
        if (adapter != null) {
            adapter.setFollowState(event.getTimestamp(), event.isFollowing());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStatusChanged(TimedFlagEvent event) {
        if (adapter != null) {
            adapter.markSubscribed(event.getTime());
        }

    }
}
