/*
 * Declares the search calls: paged results by type, offset and key, the hot-search list, and
 * matching text for a key.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.search.HotSearch;
import com.calsalor.yiyoushuo.data.entity.search.MatchingText;
import com.calsalor.yiyoushuo.data.entity.search.SearchResult;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface SearchApi {
    /**
     * Paging here is by offset alone, with no limit argument, and type is a plain int.
     */
    ApiResponse<SearchResult> searchResults(boolean async, int type, int offset, String key, @Nullable RequestCallback<SearchResult> callback);

    ApiResponse<HotSearch> getHotSearch(boolean async, @Nullable RequestCallback<HotSearch> callback);

    ApiResponse<MatchingText> getMatchingText(boolean async, String key, @Nullable RequestCallback<MatchingText> callback);
}
