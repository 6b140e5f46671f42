/*
 * Shows the tribe part of a search as a paged list, with each row showing a tribe's icon, name and
 * post count. The keyword comes from the fragment arguments; fetchPage asks the search API for
 * results, keeps the whole result in a field and swaps the response data for its tribe list, and
 * onDataLoaded reads that field to post the tribe total. The page field moves forward after each
 * load, and tapping a row asks the host activity, which must implement SearchNavigator, to open
 * the tribe.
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
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.constants.ArgKeys;
import com.calsalor.yiyoushuo.data.entity.search.SearchResult;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.SearchApi;
import com.calsalor.yiyoushuo.data.remote.api.SearchRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiClient;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewBinder;
import com.calsalor.yiyoushuo.ui.fragment.base.SimpleListFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import org.greenrobot.eventbus.EventBus;

import me.grantland.widget.AutofitTextView;

public class TribeDisplayFragment extends SimpleListFragment {

    private SearchApi searchRepository;
    /**
     * Stays empty when no arguments are given, so the search then runs with an empty keyword.
     */
    private String keyword = "";
    private SearchResult searchResult;

    /**
     * Page to request on a request that is not new; onDataLoaded resets it to 2 and each
     * onPageLoaded adds one.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString("arg_search_keyword", "");
        }

        setRefreshEnabled(false);

        searchRepository = new SearchRemoteSource();
    }

    @Override
    protected ApiResponse fetchPage(ApiClient apiClient, RequestParams findParams, boolean isNewRequest, int page) throws NetException {
        // The page argument is not used: a new request asks for page 1 and any other asks for
        // this.page. For example, after the first load page is 2, so the next request asks for 2,
        // and once onPageLoaded runs page becomes 3.
        ApiResponse response = searchRepository.searchResults(
                false,
                5,
                isNewRequest ? 1 : this.page,
                keyword,
                null);
        // Null data leaves the response untouched; otherwise a non-empty tribe list becomes the
        // data, and an empty one marks the response as an empty result while the SearchResult
        // stays as its data.
        if (response.getData() != null) {
            searchResult = (SearchResult) response.getData();
            if (ListUtils.isNotEmpty(searchResult.getTribeList())) {
                response.setData(searchResult.getTribeList());
            } else {
                response.setEmptyResult(true);
            }
        }

        return response;
    }

    @Override
    protected void onDataLoaded(ApiResponse response) {
        super.onDataLoaded(response);
        // the first page is in, the next request asks for page 2
        page = 2;
        if (response.getData() != null) {
            // The tribe total goes to this tab's index among the search types. It relies on
            // searchResult having been set by fetchPage for this same response.
            EventBus.getDefault().post(new GameCountEvent(getArguments().getIntegerArrayList(ArgKeys.searchTypes).indexOf(SearchConfig.TYPE_TRIBE), searchResult.getTribeCount()));
        }
    }

    @Override
    protected void onPageLoaded(ApiResponse response) {
        super.onPageLoaded(response);
        page++;
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyView) {
        emptyView.setViceEmptyTitle(getString(R.string.search_empty_tip));
        emptyView.setEmptyImage(R.drawable.img_search_empty);
        return true;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int i, int i1, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.listitem_search_tribe, viewGroup, false);
    }

    @Override
    protected ItemViewBinder createViewHolder(View view, int viewType) {
        return new ViewHolder();
    }

    /**
     * initView wires a row view and must run before bindItem, which uses the bound fields and the
     * image loader made there.
     */
    protected class ViewHolder implements View.OnClickListener, ItemViewBinder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        AutofitTextView mTvGame;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        private TribeItemEntity item;
        private ImageLoader2 imageLoader;

        protected ViewHolder() {
        }

        @Override
        public void bindViewData(int i, Object o, int i1) {
            // The cast holds because fetchPage puts the tribe list in the response data.
            bindItem(i, (TribeItemEntity) o, i1);
        }

        @Override
        public void initView(View view, int i) {
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
            imageLoader = ImageLoaderFactory.forFragment(TribeDisplayFragment.this);
        }

        public void bindItem(int position, TribeItemEntity item, int subPosition) {
            // The item is kept for onClick, which reads its ids.
            this.item = item;
            imageLoader.load(item.getIcon(), mIvIcon);
            mTvGame.setText(item.getName());
            mTvDesc.setText("帖子数：" + item.getPostCount());
        }

        @Override
        public void onClick(View v) {
            // The id is held as a string and must parse as a long, or Long.parseLong throws
            // NumberFormatException.
            long id = Long.parseLong(item.getId());
            ((SearchNavigator)getActivity()).openGameTribe(id, item.getGameId(), item.getType());
        }
    }
}
