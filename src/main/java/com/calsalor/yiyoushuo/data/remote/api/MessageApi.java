package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.message.MessageEntity;
import com.calsalor.yiyoushuo.data.entity.message.MyMessageEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface MessageApi {

    /**
     * Pages by offset and limit into an array; getMyMessages takes no paging and returns one
     * entity.
     */
    ApiResponse<MessageEntity[]> getMessages(boolean needLogin, int offset, int limit, @Nullable RequestCallback<MessageEntity[]> callback);

    ApiResponse<MyMessageEntity> getMyMessages(boolean needLogin, @Nullable RequestCallback<MyMessageEntity> callback);
}
