/*
 * Fetches one page of the discover home feed with a single GET through ApiRequester, asking for
 * the data to be parsed into DiscoverHomeResult; with async true the result goes to the callback
 * instead of the return value.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.api.meta.DiscoverHomeResult;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class DiscoverApi implements DiscoverApi2 {

    @Override
    public ApiResponse<DiscoverHomeResult> getDiscoverHome(boolean async, int page,
                                                           @Nullable RequestCallback<String> callback) {
        // Only the page number is sent.
        RequestParams params = RequestParams.of("page", page);

        return ApiRequester.get(async, ApiEndpoints.discoverHomeUrl, params,
                DiscoverHomeResult.class, callback);
    }
}
