/*
 * Shows the signed-in user's followed games as a paged list inside a pull-to-refresh layout, and
 * opens a game's tribe page when a row is tapped. onCreateView binds the views, wires the refresh
 * listener to loadFirstPage and loadNextPage, and installs GameListAdapter, whose MyGameVH rows
 * draw each MyGameResult.ListGameInfo. Both loaders subscribe to GameService.getFollowedGames, get
 * their results on the main thread, and share currentPage and the adapter's item list. Their
 * subscriptions go into disposables, which onDestroyView clears. A non-empty first load replaces
 * the list and sets currentPage to 1, and each next-page load appends and adds one.
 */
package com.calsalor.yiyoushuo.business.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.data.api.meta.MyGameResult;
import com.calsalor.yiyoushuo.data.api.service.GameService;
import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.ixingfei.helper.ftxd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.c.e;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class FollowGameFragment extends Fragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.empty_view_text)
    TextView mEmptyViewText;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Last page shown. It starts at 0 and a non-empty first load sets it to 1, so loadNextPage
     * asks for currentPage + 1, e.g. page 2 right after the first load.
     */
    private int currentPage = 0;
    private GameListAdapter adapter;
    /**
     * Holds every pending request so that onDestroyView can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static FollowGameFragment newInstance() {
        return new FollowGameFragment();
    }

    /**
     * One game row. It keeps the game it last drew in gameInfo so a click opens that game. The
     * hosting activity must implement SearchNavigator, or the cast in onClick fails.
     */
    class MyGameVH extends BindableViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_name)
        AutofitTextView mTvGame;

        @BindView(R.id.tv_grade)
        TextView mTvGrade;

        @BindView(R.id.prb_grade)
        RatingLayout mPrbGrade;

        @BindView(R.id.tv_type)
        TextView mTvType;

        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        private MyGameResult.ListGameInfo gameInfo;
        private ImageLoader2 imageLoader;

        MyGameVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            imageLoader = ImageLoader2.with(FollowGameFragment.this);
        }

        @Override
        public void bindData(int position, Object data, Object extra) {
            // The cast holds because GameListAdapter only ever stores ListGameInfo items.
            gameInfo = (MyGameResult.ListGameInfo) data;
            imageLoader.display(ImageBuilder.of(gameInfo.getIcon()).rounded().cornerRadius(ScreenUtils.dp2px(12.0F)), mIvIcon);
            mTvGame.setText(gameInfo.getName());
            mTvType.setText(gameInfo.getMainTag());
            mTvDesc.setText(gameInfo.getRecommendReason());
            // The stars and the grade text both come from getScore: the stars get it through
            // RatingUtils.roundToHalf, and the text gets it with one decimal place and the suffix
            // 分.
            mPrbGrade.setUserStars(RatingUtils.roundToHalf(gameInfo.getScore()));
            mTvGrade.setText(NumberUtils.formatFixedDecimal(gameInfo.getScore(), 1) + "分");
        }

        @Override
        public void onClick(View v) {
            ((SearchNavigator) getActivity()).openTribe(gameInfo.getId());
        }
    }

    /**
     * Every item is tagged VIEW_TYPE_GAME, so onCreateViewHolder ignores viewType and always
     * inflates a game row.
     */
    class GameListAdapter extends RecyclerView.Adapter {

        private static final int VIEW_TYPE_GAME = 0;

        List<AdapterItem> items = new ArrayList<>();

        /**
         * clearItems and addItem do not notify the RecyclerView; callers call notifyDataSetChanged
         * once after a whole batch.
         */
        void clearItems() {
            items.clear();
        }

        void addItem(MyGameResult.ListGameInfo gameInfo) {
            items.add(new AdapterItem(VIEW_TYPE_GAME, gameInfo));
        }

        @Override
        public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyGameVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_search_game, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindItem((BindableViewHolder) holder, position);
        }

        /**
         * Hands the stored data and extra of the item at this position to the holder.
         */
        public void bindItem(BindableViewHolder holder, int position) {
            holder.bindData(position, items.get(position).mData, items.get(position).mExtra);
        }

        @Override
        public int getItemCount() {
            return ListUtils.size(items);
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).mViewType;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_follow_game, container, false);
        ButterKnife.bind(this, root);
        // The screen starts with the list visible and the empty view hidden; the loaders swap the
        // two when there is nothing to show.
        mEmptyView.setVisibility(View.GONE);
        mEmptyViewText.setText("当前没有关注的游戏");
        mRefreshLayout.setVisibility(View.VISIBLE);
        // The listener's a() runs loadNextPage and its b() runs loadFirstPage.
        mRefreshLayout.a(new e() {
            @Override
            public void a(l refreshLayout) {
                loadNextPage();
            }

            @Override
            public void b(l refreshLayout) {
                loadFirstPage();
            }
        });

        mRefreshLayout.f(false);
        mRefreshLayout.l(true);
        // The adapter is kept in a field because both loaders add to it.
        mRecyclerView.setAdapter(adapter = new GameListAdapter());

        mRefreshLayout.l();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes pending requests, so their callbacks never run against a destroyed
        // view.
        disposables.clear();
        super.onDestroyView();
    }

    private void loadFirstPage() {

        // A signed-out user gets the empty view and no request is made.
        if (UserManager.getInstance().isLoggedIn()) {
            disposables.add(GameService.getInstance().getFollowedGames(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MyGameResult>() {
                        @Override
                        public void accept(MyGameResult myGameResult) throws Exception {
                            // An empty first page shows the empty view and hides the list, and
                            // leaves the old items and currentPage as they were.
                            if (CollectionUtils.isEmpty(myGameResult.getList())) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            } else {
                                adapter.clearItems();
                                // Items are replaced only on a non-empty response, so a failed or
                                // empty refresh never wipes the list first.
                                currentPage = 1;

                                for (MyGameResult.ListGameInfo gameInfo : myGameResult.getList()) {
                                    adapter.addItem(gameInfo);
                                }

                                adapter.notifyDataSetChanged();
                                mRefreshLayout.g();

                                // A hasMore of 1 means more pages follow; r() gets false in that
                                // case and true otherwise.
                                if (myGameResult.getHasMore() == 1) {
                                    mRefreshLayout.r(false);
                                } else {
                                    mRefreshLayout.r(true);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            mRefreshLayout.s(false);
                        }
                    }));
        } else {

            mEmptyView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void loadNextPage() {
        // currentPage advances only in the success callback, so after a failed load the next
        // attempt asks for the same page again.
        disposables.add(GameService.getInstance().getFollowedGames(currentPage + 1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyGameResult>() {
                    @Override
                    public void accept(MyGameResult myGameResult) throws Exception {

                        currentPage++;

                        // The new page is appended after the rows already shown.
                        for (MyGameResult.ListGameInfo gameInfo : myGameResult.getList()) {
                            adapter.addItem(gameInfo);
                        }

                        adapter.notifyDataSetChanged();

                        if (myGameResult.getHasMore() != 1) {
                            mRefreshLayout.i();
                        } else {
                            mRefreshLayout.h();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRefreshLayout.t(false);
                    }
                }));
    }
}
