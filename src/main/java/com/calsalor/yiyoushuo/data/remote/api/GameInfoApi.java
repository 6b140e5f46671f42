/*
 * Declares fetching one game's details and its share data by a string id. getGameInfo returns an
 * untyped ApiResponse while its callback is typed to GameInfoEntity.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.game.GameInfoEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface GameInfoApi {
    ApiResponse getGameInfo(boolean async, String id, @Nullable RequestCallback<GameInfoEntity> callback);

    ApiResponse<ShareEntity> getGameShare(boolean async, String id, @Nullable RequestCallback<ShareEntity> callback);
}
