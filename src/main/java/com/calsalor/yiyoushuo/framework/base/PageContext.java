/*
 * Mutable holder of the activity, navigator and MessageHub shared with controllers. BaseComponent
 * copies these values when a controller is constructed, so all setters should run before
 * ComponentManager builds one; later changes do not reach existing controllers.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.support.v4.app.FragmentActivity;

public class PageContext {

    private FragmentActivity activity;

    private FragmentNavigator navigator;

    private MessageHub messageHub;

    public PageContext(){

    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public MessageHub getMessageHub() {
        return messageHub;
    }

    public void setMessageHub(MessageHub messageHub) {
        this.messageHub = messageHub;
    }

    public FragmentNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(FragmentNavigator navigator) {
        this.navigator = navigator;
    }
}
