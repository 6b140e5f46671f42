package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.message.MessageEntity;
import com.calsalor.yiyoushuo.data.entity.message.MyMessageEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface MessageApi {

    /**
     * One page of one message type into an array; getMyMessages takes no paging and returns one
     * entity.
     */
    ApiResponse<MessageEntity[]> getMessages(boolean async, int type, int page, @Nullable RequestCallback<MessageEntity[]> callback);

    ApiResponse<MyMessageEntity> getMyMessages(boolean async, @Nullable RequestCallback<MyMessageEntity> callback);
}
