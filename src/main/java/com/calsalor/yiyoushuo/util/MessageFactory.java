/*
 * Builds android.os.Message objects from a what code and an optional obj, with no target handler.
 */
package com.calsalor.yiyoushuo.util;

import android.os.Message;

/**
 * 创建{@link Message}
 */
public final class MessageFactory {

    private MessageFactory() {
    }

    /**
     * 从消息池中取出一条消息
     */
    public static Message obtain(int what) {
        // The target handler is null, so the caller decides where the message is sent.
        return Message.obtain(null, what);
    }

    public static Message obtain(int what, Object obj) {
        return Message.obtain(null, what, obj);
    }

    /**
     * 新建一条不取自消息池的消息
     */
    public static Message create(int what) {
        Message message = new Message();
        message.what = what;
        return message;
    }
}
