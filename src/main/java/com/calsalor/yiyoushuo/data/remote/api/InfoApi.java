/*
 * Declares calls on one info article identified by a string id: fetching its detail, fetching its
 * share data, and liking it. The like call returns an untyped response with a raw callback.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.info.InfoDetailEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface InfoApi {
    ApiResponse<InfoDetailEntity> getInfoDetail(boolean async, String id, @Nullable RequestCallback<InfoDetailEntity> callback);

    ApiResponse<ShareEntity> getInfoShare(boolean async, String id, @Nullable RequestCallback<ShareEntity> callback);

    ApiResponse likeInfo(boolean async, String id, @Nullable RequestCallback callback);
}
