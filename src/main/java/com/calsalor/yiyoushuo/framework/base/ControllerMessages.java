/*
 * Defines int message codes as compile-time constants grouped by hundreds, the hundreds digit
 * matching the component number in each group's comment, so 101 and 102 go with component 1 and
 * 501 and 502 with component 5.
 */
package com.calsalor.yiyoushuo.framework.base;

/**
 * 请求类消息的类型，经{@link MessageHub}递交给注册该类型的唯一组件。
 * <p>
 * ComponentManager 注册时用的名字与控制器检查时用的名字指同一条消息，取同一个值。
 */
public final class ControllerMessages {

    /** 组件1（权限）：权限申请结果，消息体为 Pair&lt;String[], int[]&gt; */
    public static final int PERMISSION_CHECK = 101;
    /**
     * Each alias is assigned from another constant, so both names compile to the same value and a
     * receiver cannot tell them apart.
     */
    public static final int PERMISSION_RESULT = PERMISSION_CHECK;
    public static final int MSG_PERMISSION_RESULT = PERMISSION_CHECK;

    /** 权限被拒绝，由组件1（权限）接收 */
    public static final int MSG_PERMISSION_DENIED = 102;

    /** 组件2（系统） */
    public static final int SYSTEM_CHANNEL = 201;
    /**
     * This and SYSTEM_CHANNEL are both 201, so a switch over these codes can use only one of the
     * two as a case label.
     */
    public static final int MSG_INIT_CORE_ENV = SYSTEM_CHANNEL;
    public static final int SYSTEM_APP_VERSION = 202;
    public static final int MSG_EXIT_APP = SYSTEM_APP_VERSION;
    public static final int SYSTEM_DEVICE_ID = 203;
    public static final int MSG_EXIT_FULL_SCREEN = SYSTEM_DEVICE_ID;
    public static final int SYSTEM_NETWORK_STATE = 204;
    public static final int MSG_ENTER_FULL_SCREEN = SYSTEM_NETWORK_STATE;

    /** 组件3（闪屏） */
    public static final int SPLASH_SHOW = 301;
    public static final int MSG_SHOW_SPLASH = SPLASH_SHOW;

    /** 组件4（引导） */
    public static final int GUIDE_SHOW = 401;
    public static final int MSG_SHOW_GUIDE = GUIDE_SHOW;
    public static final int GUIDE_IS_SHOWING = 402;
    public static final int MSG_QUERY_GUIDE_SHOWN = GUIDE_IS_SHOWING;

    /** 组件5（首页）：权限已获得，开始启动流程 */
    public static final int HOME_SHOW = 501;
    public static final int MSG_PERMISSION_GRANTED = HOME_SHOW;

    /** 组件5（首页）：闪屏或引导结束 */
    public static final int HOME_CURRENT_TAB = 502;
    public static final int MSG_STEP_DONE = HOME_CURRENT_TAB;

    /**
     * The private constructor keeps this class from being instantiated.
     */
    private ControllerMessages() {
    }
}
