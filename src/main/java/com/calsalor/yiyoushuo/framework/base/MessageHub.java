/*
 * Routes messages point to point by type: each type maps to at most one MessageProcessor, held
 * weakly, and at most one component id. send and sendDelayed queue messages on a main-looper
 * Handler, which passes each to onMessageReceived of the processor and then of the component.
 * request instead runs synchronously on the calling thread and returns queryMessage's value.
 * Component ids are registered by ComponentManager.init and resolved through its getComponent.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.calsalor.yiyoushuo.util.MessageFactory;

import java.lang.ref.WeakReference;

/**
 * 消息中心。
 * <p>
 * 用于按消息类型将消息路由到消息处理器或组件，递交的消息在主线程中处理。
 */
public class MessageHub {

    /**
     * Bound to the main looper, so handleMessage runs on the main thread whichever thread calls
     * send.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int messageWhat = msg.what;
            // 分发至监听器
            WeakReference<MessageProcessor> ref = listeners.get(messageWhat);
            if (ref != null && ref.get() != null) {
                ref.get().onMessageReceived(msg);
            } else {
                // Also runs when no processor was ever registered; deleting a missing key has no
                // effect.
                listeners.delete(messageWhat);
            }

            // SparseIntArray returns 0 for a missing key, so 0 means no component is registered.
            int componentId = componentIds.get(msg.what);
            if( componentId != 0){
                ComponentManager.getInstance().getComponent(componentId).onMessageReceived(msg);
            }
        }
    };

    /**
     * 消息类型映射到{@link MessageProcessor}的字典
     */
    private SparseArray<WeakReference<MessageProcessor>> listeners;

    /**
     * 消息类型映射到组件Id的字典
     */
    private SparseIntArray componentIds;

    public MessageHub() {
        this.listeners = new SparseArray<>();
        this.componentIds = new SparseIntArray();
    }

    /**
     * 注册消息类型到监听器的映射关系
     */
    public void registerListener(int what, MessageProcessor processor) {
        // put replaces any earlier processor for this type.
        listeners.put(what, new WeakReference<MessageProcessor>(processor));
    }

    /**
     * 注册消息类型到组件的映射关系
     *
     * @param what 消息类型
     * @param componentId 组件id
     */
    public void registerComponent(int what, int componentId) {
        componentIds.put(what, componentId);
    }

    /**
     * 向主线程递交消息
     */
    public void send(int what) {
        Message message = MessageFactory.obtain(what);
        handler.sendMessage(message);
    }

    /**
     * 向主线程递交消息
     */
    public void send(int what, Object body) {
        Message message = MessageFactory.obtain(what, body);
        handler.sendMessage(message);
    }

    /**
     * 向主线程递交消息
     */
    public void sendDelayed(int what, long delayMillis) {
        Message message = MessageFactory.obtain(what);
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * 向主线程递交消息
     */
    public void send(Message message) {
        handler.sendMessage(message);
    }

    /**
     * 向主线程递交消息
     */
    public void sendDelayed(Message message, long delayMillis) {
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * 查询1条消息
     */
    public Object request(int id) {
        return request(MessageFactory.obtain(id));
    }

    /**
     * 查询1条消息
     */
    public Object request(int id, Object body) {
        return request(MessageFactory.obtain(id, body));
    }

    /**
     * 查询1条消息
     */
    public Object request(Message message) {
        int what = message.what;
        Object body = null;
        WeakReference<MessageProcessor> ref = listeners.get(what);

        // A live processor wins, and the component is asked only when no processor is registered
        // or it has been collected; null comes back when neither answers. Unlike send, a type with
        // both registered gets one answer, not two calls.
        if (ref != null && ref.get() != null) {
            body = ref.get().queryMessage(message);
        } else {
            listeners.delete(what);

            int componentId = componentIds.get(message.what);
            if( componentId != 0){
                body = ComponentManager.getInstance().getComponent(componentId).queryMessage(message);
            }
        }
        return body;
    }
}
