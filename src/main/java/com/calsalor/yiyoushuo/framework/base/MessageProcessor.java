/*
 * Contract MessageHub relies on: onMessageReceived for queued messages and queryMessage for
 * synchronous requests that return a value.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.os.Message;

public interface MessageProcessor {

    /**
     * 接收只需响应（不需要返回数据）的消息
     */
    void onMessageReceived(Message message);

    /**
     * 查询消息并获取返回数据
     */
    Object queryMessage(Message message);
}
