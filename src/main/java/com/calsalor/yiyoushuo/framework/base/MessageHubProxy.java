/*
 * Process-wide singleton that forwards send and request to whichever MessageHub was last passed to
 * setHub.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.os.Message;

/**
 * 消息中心
 */
public class MessageHubProxy {

    private MessageHub hub;

    private MessageHubProxy(){

    }

    private static class InstanceHolder{
        static MessageHubProxy INSTANCE = new MessageHubProxy();
    }

    public static MessageHubProxy getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void setHub(MessageHub hub){
        this.hub = hub;
    }

    /**
     * 发送消息
     */
    @Deprecated
    public void send(Message message){
        hub.send(message);
    }

    /**
     * 请求消息
     */
    public Object request(Message message){
        return hub.request(message);
    }

    /**
     * hub stays null until setHub runs, and send or request would fail before then, so callers
     * check this first.
     */
    public boolean isHubReady(){
        return hub != null;
    }

}
