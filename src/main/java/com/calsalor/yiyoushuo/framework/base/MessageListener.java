package com.calsalor.yiyoushuo.framework.base;

import android.os.Message;

/**
 * 消息监听器
 */
public interface MessageListener {

    /**
     * 消息响应事件
     */
    void onMessage(Message message);
}
