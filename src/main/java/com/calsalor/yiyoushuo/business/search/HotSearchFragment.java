/*
 * Loads the popular search titles from SearchApi and shows them in a RecyclerView. Picking a title
 * hands it to the activity's SearchNavigator to run that search. requestData fetches a HotSearch.
 * bindData appends its titles to hotTitles and, on the first call only, installs HotSearchAdapter
 * and the click listener over that same list.
 */
package com.calsalor.yiyoushuo.business.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.business.search.adapter.HotSearchAdapter;
import com.calsalor.yiyoushuo.data.entity.search.HotSearch;
import com.calsalor.yiyoushuo.data.remote.api.SearchApi;
import com.calsalor.yiyoushuo.data.remote.api.SearchRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.widget.recyclerview.ItemClickSupport;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class HotSearchFragment extends LoadingFragment {

    private SearchApi searchApi;
    private HotSearchAdapter hotSearchAdapter;
    /**
     * The same list is passed to the adapter, so titles added here show after
     * notifyDataSetChanged.
     */
    private List<String> hotTitles = new ArrayList<>();

    @BindView(R.id.rv_hot_search)
    RecyclerView mRvHotSearch;

    public static HotSearchFragment newInstance() {
        return new HotSearchFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRefreshEnabled(false);
        searchApi = new SearchRemoteSource();
    }


    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_hot_search, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        return searchApi.getHotSearch(false, null);
    }

    @Override
    protected void bindData(ApiResponse result) {
        HotSearch hotSearch = (HotSearch) result.getData();
        // An empty title list adds nothing, but the adapter is still refreshed below.
        if (ListUtils.isNotEmpty(hotSearch.getSearchTitles())) {
            hotTitles.addAll(hotSearch.getSearchTitles());
        }

        // Built once; later bindData calls only notify.
        if (hotSearchAdapter == null) {
            hotSearchAdapter = new HotSearchAdapter(hotTitles);
            mRvHotSearch.setLayoutManager(new LinearLayoutManager(activity));
            mRvHotSearch.setAdapter(hotSearchAdapter);
            ItemClickSupport.get(mRvHotSearch).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    // position 0 is not a title, so titles start at position 1
                    if (position != 0) {
                        ((SearchNavigator) getActivity()).openSearch(hotTitles.get(position - 1));
                    }
                }
            });
        }

        hotSearchAdapter.notifyDataSetChanged();
    }



}
