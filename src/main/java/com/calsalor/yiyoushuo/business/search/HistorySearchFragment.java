/*
 * Lists the user's saved search terms from a local SearchHistoryDao, and newInstance sets
 * arg_load_on_start so they are loaded at start. requestData creates the DAO on first use and
 * reads the history. bindData appends the entries to historyItems and, the first time only, sets
 * up HistorySearchAdapter and the click handling. Tapping a term hands it to the activity's
 * SearchNavigator, and the row after the last term wipes the stored history and the shown list.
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

import com.calsalor.yiyoushuo.business.search.adapter.HistorySearchAdapter;
import com.calsalor.yiyoushuo.data.local.search.SearchHistory;
import com.calsalor.yiyoushuo.data.local.search.SearchHistoryDao;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.widget.recyclerview.ItemClickSupport;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchFragment extends LoadingFragment {

    private SearchHistoryDao historyStore;
    private HistorySearchAdapter historyAdapter;
    /**
     * The same list is given to the adapter, so changes here show after notifyDataSetChanged.
     */
    private List<SearchHistory> historyItems = new ArrayList<>();

    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;

    public static HistorySearchFragment newInstance() {
        HistorySearchFragment fragment = new HistorySearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg_load_on_start", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRefreshEnabled(false);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_history_search, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        // The DAO is created on the first load and reused afterwards. activity must be set by
        // then.
        if (historyStore == null) {
            historyStore = new SearchHistoryDao(activity);
        }

        return historyStore.getHistory();
    }

    @Override
    protected void bindData(ApiResponse result) {
        List<SearchHistory> histories = (List<SearchHistory>) result.getData();
        // Appends without clearing, so a second bindData call adds its entries after those already
        // shown.
        this.historyItems.addAll(histories);

        // The adapter, layout manager and click listener are set up only once; later calls only
        // refresh.
        if (historyAdapter == null) {
            historyAdapter = new HistorySearchAdapter(historyItems, historyStore);
            mRvHistory.setLayoutManager(new LinearLayoutManager(activity));
            mRvHistory.setAdapter(historyAdapter);
            ItemClickSupport.get(mRvHistory).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    // the item after the last history entry clears the history
                    if (position == historyItems.size()) {
                        // The store is cleared before the in-memory list, so both are empty before
                        // the adapter redraws.
                        historyStore.clearHistory();
                        historyItems.clear();
                        historyAdapter.notifyDataSetChanged();
                    } else {
                        ((SearchNavigator) HistorySearchFragment.this.getActivity()).openSearch(historyItems.get(position).getText());
                    }
                }
            });
        }

        historyAdapter.notifyDataSetChanged();
    }


}
