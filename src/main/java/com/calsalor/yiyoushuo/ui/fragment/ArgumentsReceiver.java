/*
 * Presenter interface for receiving a fragment's arguments Bundle; BaseFragment calls it in
 * onCreate.
 */
package com.calsalor.yiyoushuo.ui.fragment;

import android.os.Bundle;

public interface ArgumentsReceiver extends BasePresenter {

    /**
     * onCreate 方法中接收从Fragment或Activity传递进来的参数.
     */
    void receiveArguments(Bundle arguments);
}
