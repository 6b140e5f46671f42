/*
 * Implements HomeApi by packing each call's arguments into RequestParams and handing them to
 * ApiRequester with an endpoint from ApiEndpoints. The GET calls also pass the class the result is
 * decoded into. The async flag and callback pass through unchanged.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.home.LaunchEntity;
import com.calsalor.yiyoushuo.data.entity.home.Tags;
import com.calsalor.yiyoushuo.data.entity.home.VideoItemEntity;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class HomeApiImpl implements HomeApi {

    private Context context;

    public HomeApiImpl(){

    }

    /**
     * The context is only stored; the no-argument constructor leaves it null.
     */
    public HomeApiImpl(Context context){
        this.context = context;
    }

    @Override
    public ApiResponse<VideoItemEntity[]> getVideoItems(boolean async, int page, String tagId, @Nullable RequestCallback<VideoItemEntity[]> callback) {
        // For example, page 2 and tagId "7" send page=2 and tagId=7 to videoListUrl, and the body
        // is decoded as a VideoItemEntity array.
        RequestParams params = RequestParams.of("page", page);
        params.put("tagId", tagId);
        return ApiRequester.get(async, ApiEndpoints.videoListUrl, params, VideoItemEntity[].class, callback);
    }

    @Override
    public ApiResponse<Tags> getTags(boolean async, int type, @Nullable RequestCallback<Tags> callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        return ApiRequester.get(async, ApiEndpoints.tagsUrl, params, Tags.class, callback);
    }

    @Override
    public ApiResponse getByNames(boolean async, String names, @Nullable RequestCallback callback) {
        RequestParams params = RequestParams.of("names", names);
        // Uses post2 with null in place of the result class that the other calls name.
        return ApiRequester.post2(async, ApiEndpoints.uploadInstallGamesUrl, params, null, callback);
    }

    @Override
    public ApiResponse<LaunchEntity> getLaunchInfo(boolean async, String id, int width, int height, @Nullable RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // device is fixed at 1 on every call; only id, width and height come from the caller. For
        // example, width 1080 and height 1920 are sent as given.
        params.put("device", 1);
        params.put("width", width);
        params.put("height", height);
        return ApiRequester.get(async, ApiEndpoints.startPageUrl, params, LaunchEntity.class, callback);
    }
}
