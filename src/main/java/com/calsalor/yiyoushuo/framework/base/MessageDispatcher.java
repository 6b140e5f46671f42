package com.calsalor.yiyoushuo.framework.base;

import android.os.Message;

/**
 * 消息分发接口
 * <p>
 * 主要用于两个目的：
 * 1. 分发命令消息
 * 2. 从某一个主体中请求数据
 */
public interface MessageDispatcher {

    /**
     * 分发消息
     * @param message 消息对象
     */
    void deliverMessage(Message message);

    /**
     * 请求指定对象的消息
     * @param message 消息对象
     */
    Object requestMessage(Message message);
}
