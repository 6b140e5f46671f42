/*
 * Reads a user-generated post's detail and share data with GET requests, and records a like for it
 * with a POST. The two reads decode into InfoDetailEntity and ShareEntity, while the like passes
 * no result class.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.info.InfoDetailEntity;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

/**
 * Each call here sends the id under the key "ugcId" and hands the request to ApiRequester together
 * with the caller's callback, which may be null.
 */
public class UgcRemoteSource implements UgcApi {

    @Override
    public ApiResponse<InfoDetailEntity> getInfoDetail(boolean async, String ugcId,
                                                       @Nullable RequestCallback<InfoDetailEntity> callback) {
        RequestParams params = RequestParams.of("ugcId", ugcId);
        return ApiRequester.get(async, ApiEndpoints.ugcDetailUrl, params, InfoDetailEntity.class, callback);
    }

    @Override
    public ApiResponse<ShareEntity> getInfoShare(boolean async, String ugcId, @Nullable RequestCallback<ShareEntity> callback) {
        RequestParams params = RequestParams.of("ugcId", ugcId);
        // The share request uses ugcShareUrl with the same single parameter as the detail request.
        return ApiRequester.get(async, ApiEndpoints.ugcShareUrl, params, ShareEntity.class, callback);
    }

    @Override
    public ApiResponse likeInfo(boolean async, String ugcId, @Nullable RequestCallback callback) {
        RequestParams params = RequestParams.of("ugcId", ugcId);
        // Liking goes through ApiRequester.post2 rather than get, with null as the result class,
        // so the method returns a raw ApiResponse and takes an untyped callback.
        return ApiRequester.post2(async, ApiEndpoints.likeUgcUrl, params, null, callback);
    }
}
