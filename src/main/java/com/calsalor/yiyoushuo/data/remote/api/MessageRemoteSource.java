/*
 * Fetches message data with GET requests through ApiRequester. One call returns the user's message
 * summary as MyMessageEntity, and the other returns a page of MessageEntity items for a given
 * type. Both pass the async flag and the possibly null callback straight through.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.message.MessageEntity;
import com.calsalor.yiyoushuo.data.entity.message.MyMessageEntity;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class MessageRemoteSource implements MessageApi {

    @Override
    public ApiResponse<MyMessageEntity> getMyMessages(boolean async, @Nullable RequestCallback<MyMessageEntity> callback) {
        // No query parameters are needed here, but an empty RequestParams is still passed.
        RequestParams params = new RequestParams();
        return ApiRequester.get(async, ApiEndpoints.myMessageUrl, params, MyMessageEntity.class, callback);
    }

    @Override
    public ApiResponse<MessageEntity[]> getMessages(boolean async, int type, int page,
                                                    @Nullable RequestCallback<MessageEntity[]> callback) {
        // Both type and page go to the server as given, with no range check or paging arithmetic.
        RequestParams params = RequestParams.of("type", type);
        params.put("page", page);
        return ApiRequester.get(async, ApiEndpoints.messageListUrl, params, MessageEntity[].class, callback);
    }
}
