/*
 * Loads a subject's detail and its share data by id through GET requests. The detail call is typed
 * against GameInfoApi with a GameInfoEntity callback, while it asks ApiRequester to decode the
 * reply as SubjectDetailEntity and returns an untyped ApiResponse.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.game.GameInfoEntity;
import com.calsalor.yiyoushuo.data.entity.subject.SubjectDetailEntity;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class SubjectRemoteSource implements GameInfoApi {
    @Override
    public ApiResponse getGameInfo(boolean async, String subjectId, @Nullable RequestCallback<GameInfoEntity> callback) {
        // subjectId is the only query parameter of the detail request.
        return ApiRequester.get(async, ApiEndpoints.subjectDetailUrl,
                RequestParams.of("subjectId", subjectId),
                SubjectDetailEntity.class, callback);
    }

    @Override
    public ApiResponse<ShareEntity> getGameShare(boolean async, String id, @Nullable RequestCallback<ShareEntity> callback) {
        // The share call sends the id under the plain key id, unlike the detail call's subjectId.
        RequestParams params = RequestParams.of("id", id);
        return ApiRequester.get(async,
                ApiEndpoints.subjectShareUrl,
                params,
                ShareEntity.class,
                callback);
    }
}
