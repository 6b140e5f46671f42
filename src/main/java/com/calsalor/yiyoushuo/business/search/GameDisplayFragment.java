/*
 * Shows the games matching a search keyword as a paged list built on SimpleListFragment, and posts
 * the total match count on EventBus once data arrives. onCreate reads the keyword from the
 * arguments and turns pull-to-refresh off. fetchPage then queries SearchApi, keeps the whole
 * SearchResult and narrows the response to its game list, which ViewHolder draws row by row.
 * currentPage picks the page for each fetch that is not a first load. A tapped row opens that
 * game's tribe through the activity's SearchNavigator.
 */
package com.calsalor.yiyoushuo.business.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.b.GameCountEvent;
import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.game.GameItemEntity;
import com.calsalor.yiyoushuo.data.entity.search.SearchResult;
import com.calsalor.yiyoushuo.data.remote.api.SearchApi;
import com.calsalor.yiyoushuo.data.remote.api.SearchRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiClient;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewBinder;
import com.calsalor.yiyoushuo.ui.fragment.base.SimpleListFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yyslibrary.image.ImageLoader;
import com.ixingfei.helper.ftxd.R;

import org.greenrobot.eventbus.EventBus;

import me.grantland.widget.AutofitTextView;

public class GameDisplayFragment extends SimpleListFragment {

    private SearchApi searchApi;

    /**
     * Page requested by the next fetch that is not a first load. After onDataLoaded it is 2, and
     * each onPageLoaded adds one, so the fetch after that asks for page 3.
     */
    private int currentPage = 1;
    /**
     * Stays empty when there are no arguments or the keyword is missing from them.
     */
    private String keyword = "";
    /**
     * Last result from fetchPage, kept so that onDataLoaded can read its total game count.
     */
    private SearchResult searchResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            keyword = bundle.getString("arg_search_keyword", "");
        }

        this.setRefreshEnabled(false);
        searchApi = new SearchRemoteSource();
    }

    @Override
    protected ApiResponse fetchPage(ApiClient apiClient, RequestParams params, boolean firstload, int loadCount) throws NetException {
        // A first load always asks for page 1, whatever currentPage holds.
        ApiResponse response = searchApi.searchResults(false,
                1, firstload ? 1 : currentPage, keyword, null);


        // If games come back, the response carries only the game list. An empty list marks the
        // response as an empty result instead, and a null payload passes through unchanged.
        if (response.getData() != null) {
            searchResult = (SearchResult) response.getData();
            if (ListUtils.isNotEmpty(searchResult.getGameList())) {
                response.setData(searchResult.getGameList());
            } else {
                response.setEmptyResult(true);
            }
        }

        return response;
    }

    @Override
    protected void onDataLoaded(ApiResponse data) {
        super.onDataLoaded(data);
        // Set to 2, the page after the one a first load fetches.
        currentPage = 2;

        if (data.getData() != null) {
            // Reads the searchResult kept by fetchPage, so fetchPage must have stored one
            // before this runs.
            EventBus.getDefault().post(new GameCountEvent(0, searchResult.getGameCount()));
        }
    }

    @Override
    protected void onPageLoaded(ApiResponse data) {
        super.onPageLoaded(data);
        currentPage++;
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyView) {
        emptyView.setViceEmptyTitle(getString(R.string.search_empty_tip));
        emptyView.setEmptyImage(R.drawable.img_search_empty);
        return true;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int viewType, int childViewType, ViewGroup parent) {
        return inflater.inflate(R.layout.listitem_search_game, parent, false);
    }


    @Override
    protected ItemViewBinder createViewHolder(View itemView, int viewType) {
        // The holder needs no view here; initView binds its views later.
        return new ViewHolder();
    }

    /**
     * Keeps the game it last drew so that a click opens that game's tribe.
     */
    protected class ViewHolder implements View.OnClickListener, ItemViewBinder {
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

        private GameItemEntity gameItem;

        private ImageLoader imageManager;

        public void bindGame(int position, GameItemEntity game, int type) {
            this.gameItem = game;
            imageManager.load(game.getIcon(), mIvIcon);
            mTvGame.setText(game.getName());
            mTvType.setText(game.getMainTag());
            mTvDesc.setText(game.getRecommendReason());
            // The double score is narrowed to float for roundToHalf, while the grade text formats
            // the raw score with one decimal and 分.
            mPrbGrade.setUserStars(RatingUtils.roundToHalf((float) game.getScore()));
            mTvGrade.setText(NumberUtils.formatFixedDecimal(game.getScore(), 1) + "分");
        }

        @Override
        public void initView(View itemView, int viewType) {
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
            // initView must run before bindGame, because it binds the views and creates the
            // imageManager that bindGame uses.
            imageManager = ImageLoaderFactory.create(GameDisplayFragment.this);
        }

        @Override
        public void bindViewData(int position, Object data, int type) {
            bindGame(position, (GameItemEntity) data, type);
        }

        @Override
        public void onClick(View v) {
            // The id arrives as a string; a value that is not a whole number makes parseLong throw
            // NumberFormatException.
            long id = Long.parseLong(gameItem.getId());
            ((SearchNavigator) getActivity()).openTribe(id);
        }
    }
}
