/*
 * Base for controllers that ComponentManager builds by id. The constructor copies the activity,
 * navigator and MessageHub out of the PageContext once. All three message callbacks do nothing, so
 * queryMessage answers null until a subclass overrides it.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class BaseComponent implements MessageListener, MessageProcessor{

    protected FragmentActivity activity;
    protected FragmentNavigator navigator;
    protected MessageHub messageHub;

    public BaseComponent(PageContext pageContext){
        this.activity = pageContext.getActivity();
        this.navigator = pageContext.getNavigator();
        this.messageHub = pageContext.getMessageHub();
    }

    /**
     * 接收并处理来自其它组件的消息
     * @param message 消息对象
     */
    @Override
    public void onMessage(Message message){

    }

    @Override
    public void onMessageReceived(Message message) {

    }

    @Override
    public Object queryMessage(Message message) {
        return null;
    }

}
