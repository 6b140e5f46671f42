/*
 * Declares one call that fetches GameItems for a uid and page, returning an ApiResponse and
 * accepting a callback marked @Nullable.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.game.GameItems;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

/**
 * The games another user follows, paged by page number.
 */
public interface GameListApi {
    ApiResponse<GameItems> getGameItemsByName(boolean async, String uid, int page, @Nullable RequestCallback<GameItems> callback);
}
