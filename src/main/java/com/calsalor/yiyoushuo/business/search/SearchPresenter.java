/*
 * Links a search view to the remote search API and to a local history store. search sends the
 * typed key for matching text and hands either the returned data or an error state back to the
 * view, while saveHistory records a key locally. The view is cast to Context in the constructor
 * and to FragmentActivity in search, so it must be an activity of that kind.
 */
package com.calsalor.yiyoushuo.business.search;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.calsalor.yiyoushuo.data.entity.search.MatchingText;
import com.calsalor.yiyoushuo.data.local.search.SearchHistory;
import com.calsalor.yiyoushuo.data.local.search.SearchHistoryDao;
import com.calsalor.yiyoushuo.data.remote.api.SearchApi;
import com.calsalor.yiyoushuo.data.remote.api.SearchRemoteSource;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class SearchPresenter implements SearchMvp.SearchContract {

    private SearchApi remoteApi;
    private SearchHistoryDao localCache;

    private SearchMvp.SearchView view;

    /**
     * Both sources are created here and never replaced, so a presenter stays tied to the view it
     * was built with.
     */
    public SearchPresenter(SearchMvp.SearchView view) {
        this.view = view;
        remoteApi = new SearchRemoteSource();
        localCache = new SearchHistoryDao((Context) view);
    }

    @Override
    public void search(final String key) {
        remoteApi.getMatchingText(true, key, new RequestCallback<MatchingText>((FragmentActivity) view) {
            @Override
            public void onSuccess(ApiResponse<MatchingText> response) {
                view.showMatchingText(response.getData());
            }

            @Override
            public void onFailure(ApiResponse<MatchingText> errorResponse) {
                super.onFailure(errorResponse);
                view.showMatchingError();
            }
        });
    }

    @Override
    public void saveHistory(String key) {
        SearchHistory history = new SearchHistory(key);
        localCache.addIfAbsent(history);
    }

}
