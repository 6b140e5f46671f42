/*
 * Declares the home-screen calls: a page of videos for a tag id, tag lists by type, launch-page
 * info for given width and height, and a call that sends a names string.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.home.LaunchEntity;
import com.calsalor.yiyoushuo.data.entity.home.Tags;
import com.calsalor.yiyoushuo.data.entity.home.VideoItemEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface HomeApi {

    ApiResponse<VideoItemEntity[]> getVideoItems(boolean async, int page, String tagId, @Nullable RequestCallback<VideoItemEntity[]> callback);

    ApiResponse<Tags> getTags(boolean async, int type, @Nullable RequestCallback<Tags> callback);

    ApiResponse<LaunchEntity> getLaunchInfo(boolean async, String id, int width, int height, @Nullable RequestCallback callback);

    /**
     * getLaunchInfo and getByNames both take a raw RequestCallback, so their callers get no typed
     * result through it.
     */
    ApiResponse getByNames(boolean async, String names, @Nullable RequestCallback callback);
}
