/*
 * Builds GET requests for search: suggestions for partly typed text, paged results filtered by a
 * search type, and the hot search list. Each method fills a RequestParams, names an endpoint from
 * ApiEndpoints and a result class, and passes the async flag and callback through to ApiRequester.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.search.HotSearch;
import com.calsalor.yiyoushuo.data.entity.search.MatchingText;
import com.calsalor.yiyoushuo.data.entity.search.SearchResult;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class SearchRemoteSource implements SearchApi {

    @Override
    public ApiResponse<MatchingText> getMatchingText(boolean async, String content, @Nullable RequestCallback<MatchingText> callback) {
        RequestParams params = RequestParams.of("content", content);
        return ApiRequester.get(async, ApiEndpoints.searchSuggestUrl, params, MatchingText.class, callback);
    }

    @Override
    public ApiResponse<SearchResult> searchResults(boolean async, int tag, int pageNum,
                                                   String content, @Nullable RequestCallback<SearchResult> callback) {
        RequestParams params = RequestParams.of("content", content);
        // The tag argument is sent under the key searchType.
        params.put("searchType", tag);
        // pages are 1-based, 10 results each
        params.put("start", (pageNum - 1) * 10);
        // start is the offset of the first result. For example, pageNum 3 gives start (3 - 1) * 10
        // = 20 with hit 10, which covers results 20 to 29. A pageNum of 0 or below yields a
        // negative start.
        params.put("hit", 10);
        return ApiRequester.get(async, ApiEndpoints.newSearchUrl, params, SearchResult.class, callback);
    }

    @Override
    public ApiResponse<HotSearch> getHotSearch(boolean async, @Nullable RequestCallback<HotSearch> callback) {
        RequestParams params = new RequestParams();
        return ApiRequester.get(async, ApiEndpoints.hotSearchUrl, params, HotSearch.class, callback);
    }

}
