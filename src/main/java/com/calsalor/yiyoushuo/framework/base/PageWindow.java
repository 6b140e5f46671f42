/*
 * Base class for a page shown by FragmentNavigator. It is not a fragment itself but is wrapped in
 * a TempFragment, which asks it for its content view, background and animation. The navigator
 * reports transitions through onEvent in start/end pairs and toggles setInteractive. The defaults
 * below ignore events, show a plain coloured view and slide in and out.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calsalor.yiyoushuo.util.AppResources;
import com.ixingfei.helper.ftxd.R;

/**
 * Activity中页面窗口的基类
 */
public class PageWindow {

    /**
     * 进入页面事件
     */
    public final static int EVENT_ENTER_START = 1;

    /**
     * 页面进入完成事件
     */
    public final static int EVENT_ENTER_END = 2;

    /**
     * 页面退出事件
     */
    public final static int EVENT_EXIT_START = 3;

    /**
     * 页面退出完成事件
     */
    public final static int EVENT_EXIT_END = 4;

    /**
     * 页面暂停事件
     */
    public final static int EVENT_PAUSE_START = 5;

    /**
     * 页面暂停完成事件
     */
    public final static int EVENT_PAUSE_END = 6;

    /**
     * 页面恢复事件
     */
    public final static int EVENT_RESUME_START = 7;

    /**
     * 页面恢复完成事件
     */
    public final static int EVENT_RESUME_END = 8;

    /**
     * Context used to build views and load animations.
     */
    protected FragmentActivity activity;

    /**
     * Supplied by the creator; the base class only stores it for subclasses.
     */
    protected MessageDispatcher messageDispatcher;

    public PageWindow(FragmentActivity activity, MessageDispatcher messageDispatcher) {
        this.activity = activity;
        this.messageDispatcher = messageDispatcher;
    }

    /**
     * 获取页面主内容区控件
     */
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Default content, a bare view coloured by AppResources.randomColor, for subclasses that
        // do not override this.
        View view = new View(activity);
        view.setBackgroundColor(AppResources.randomColor());
        return view;
    }

    /**
     * 窗口背景是否为透明的
     *
     * @return 如果返回true，则窗口背景为透明；否则，窗口背景为白色
     */
    public boolean isBackgroundTransparent() {
        // Read by TempFragment.onCreateView to choose a transparent or a white frame.
        return false;
    }

    /**
     * 窗口是否为半透明的
     */
    public boolean isTranslucent() {
        return false;
    }

    /**
     * 获取窗口遮罩颜色
     */
    public int getMaskColor() {
        return AppResources.withAlpha(Color.WHITE, 0.5f);
    }

    /**
     * 是否使用动画方式进行推入和弹出窗口
     */
    public boolean isAnimated() {
        // When false, TempFragment.onCreateAnimation returns null and supplies no custom
        // animation.
        return true;
    }

    /**
     * 创建并获取动画实例
     *
     * @param enter 窗口是否进入
     * @return 动画实例
     */
    public Animation createSlideAnimation(boolean enter) {
        // enter is true for the fragment being shown and false for the one leaving, as passed to
        // onCreateAnimation.
        return enter ? AnimationUtils.loadAnimation(activity, R.anim.window_slide_in) :
                AnimationUtils.loadAnimation(activity, R.anim.window_slide_out);
    }

    /**
     * 设置页面的交互行为
     *
     * @param enable true表示开启交互行为，false表示关闭交互行为
     */
    public void setInteractive(boolean enable) {

    }

    /**
     * 回调函数，不同事件会进入这种函数
     *
     * @param event 事件类型，取值为EVENT_*常量
     */
    public void onEvent(int event) {

    }

}
