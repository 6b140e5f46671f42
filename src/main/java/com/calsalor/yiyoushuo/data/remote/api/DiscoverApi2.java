/*
 * Declares one call that fetches a page of the discover home feed as a DiscoverHomeResult; its
 * callback is typed to String.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.api.meta.DiscoverHomeResult;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface DiscoverApi2 {
    ApiResponse<DiscoverHomeResult> getDiscoverHome(boolean async, int page, @Nullable RequestCallback<String> callback);
}
