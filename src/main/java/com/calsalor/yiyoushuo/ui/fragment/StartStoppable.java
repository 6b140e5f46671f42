package com.calsalor.yiyoushuo.ui.fragment;

/**
 * 可start, stop的 presenter 接口
 */
public interface StartStoppable extends ArgumentsReceiver, Destroyable {

    /**
     * Called from the host fragment's onStart; stop() is called from its onStop.
     */
    void start();

    void stop();
}
