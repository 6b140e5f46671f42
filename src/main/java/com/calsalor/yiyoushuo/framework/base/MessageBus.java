/*
 * Publish-subscribe bus for command messages, delivered on the main thread. Subscribers are either
 * listener objects, held through weak references, or component ids. Ids are resolved through
 * ComponentManager on each dispatch, so a component is built the first time a message reaches it.
 * post hops to the main looper when called from another thread and otherwise dispatches
 * synchronously; listeners are called in registration order before components.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.MessageFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 消息总线
 */
public class MessageBus {

    /** 消息类型-监听器列表字典 */
    private SparseArray<List> listenersByWhat;

    /**
     * Maps a message type to a list of component ids; duplicates are kept and each one receives a
     * delivery.
     */
    private SparseArray<List> componentIdsByWhat;

    private MessageBus(){
        listenersByWhat = new SparseArray<>();
        componentIdsByWhat = new SparseArray<>();
    }

    private static class InstanceHolder {
        static MessageBus INSTANCE = new MessageBus();
    }

    public static MessageBus getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * 清空消息类型与监听器的映射关系
     */
    public void clear(){
        listenersByWhat.clear();
        componentIdsByWhat.clear();
    }

    /**
     * 注册消息类型与监听器的映射关系
     * @param what 消息类型
     * @param listener 监听器
     */
    public void addListener(int what, MessageListener listener){
        if(listenersByWhat.get(what) == null){
            listenersByWhat.put(what, new ArrayList());
        }

        // Only a weak reference is kept, so the caller must hold the listener strongly or it stops
        // receiving once collected; registering the same listener twice delivers twice.
        listenersByWhat.get(what).add(new WeakReference<MessageListener>(listener));
    }

    /**
     * 注册为组件方式
     *
     * @param what 消息类型
     * @param componentId 组件id
     */
    public void addComponentListener(int what, int componentId){
        if(componentIdsByWhat.get(what) == null){
            componentIdsByWhat.put(what, new ArrayList());
        }

        componentIdsByWhat.get(what).add(componentId);
    }

    /**
     * 递交消息
     * @param what 消息类型
     */
    public void post(int what){
        post(MessageFactory.obtain(what));
    }

    /**
     * 递交消息
     * @param what 消息类型
     * @param body 消息内容
     */
    public void post(int what, Object body){
        post(MessageFactory.obtain(what, body));
    }

    /**
     * 递交消息
     * @param message 消息体
     */
    public void post(final Message message){
        // On the main thread delivery finishes before post returns; from other threads it is
        // queued and post returns at once.
        if(Looper.myLooper() != Looper.getMainLooper()){
            ThreadDispatcher.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }else{
            dispatch(message);
        }

    }

    /**
     * 派发消息
     * @param message 消息体
     */
    public void dispatch(Message message){
        int what = message.what;

        // 分发至监听器
        List<WeakReference<MessageListener>> listeners = listenersByWhat.get(what);
        if(listeners != null){
            Iterator<WeakReference<MessageListener>> iterator = listeners.iterator();
            while(iterator.hasNext()){
                MessageListener listener = iterator.next().get();
                if(listener != null){
                    listener.onMessage(message);
                }else{
                    // Cleared references are pruned through the iterator during dispatch, which
                    // avoids a ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }

        // 分发至组件
        List<Integer> componentIds = componentIdsByWhat.get(what);
        // Ids outside 1 to 5 yield null from getComponent and are skipped.
        if(ListUtils.isNotEmpty(componentIds)){
            for(int componentId : componentIds){
                BaseComponent component = ComponentManager.getInstance().getComponent(componentId);
                if(component != null){
                    component.onMessage(message);
                }
            }
        }
    }

}
