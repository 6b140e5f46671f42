/*
 * A lazily created singleton that owns three Handlers, one on the main looper and two on
 * HandlerThreads started in the constructor, and posts runnables to the chosen one, either at once
 * or after a delay. Each handler runs its runnables one at a time in posting order on its thread,
 * so a slow task delays later ones on the same thread.
 */
package com.calsalor.yiyoushuo.framework.runtime;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadDispatcher {

    //handler
    private Handler mainHandler;
    private Handler workerHandler;
    private Handler backgroundHandler;

    //线程优先级
    private static final int WORKER_PRIORITY = 10;
    /**
     * On the android.os.Process scale a larger value means lower priority, so the worker thread
     * (10) runs below the background thread (0).
     */
    private static final int BACKGROUND_PRIORITY = 0;

    /**
     * The JVM creates INSTANCE when getInstance first touches this holder class, and class
     * initialisation is thread-safe.
     */
    private static class HolderInstance {
        static ThreadDispatcher INSTANCE = new ThreadDispatcher();
    }

    public static ThreadDispatcher getInstance() {
        return HolderInstance.INSTANCE;
    }

    private ThreadDispatcher() {
        mainHandler = new Handler(Looper.getMainLooper());

        //创建工作线程
        HandlerThread workerHandlerThread = new HandlerThread("worker", WORKER_PRIORITY);
        workerHandlerThread.start();
        workerHandler = new Handler(workerHandlerThread.getLooper());

        //创建后台线程
        HandlerThread backgroundThread = new HandlerThread("background", BACKGROUND_PRIORITY);
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * 主线程
     */
    public void postMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 主线程, 延迟执行
     */
    public void postMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 工作线程, 队列化的任务不要太重
     */
    public void postWorker(Runnable runnable) {
        workerHandler.post(runnable);
    }

    /**
     * 工作线程, 延迟执行
     */
    public void postWorkerDelayed(Runnable runnable, long delayMillis) {
        workerHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 后台线程, 只适用于耗时任务
     */
    public void postBackground(Runnable runnable) {
        backgroundHandler.post(runnable);
    }

    /**
     * 后台线程, 延迟执行
     */
    public void postBackgroundDelayed(Runnable runnable, long delayMillis) {
        backgroundHandler.postDelayed(runnable, delayMillis);
    }
}
