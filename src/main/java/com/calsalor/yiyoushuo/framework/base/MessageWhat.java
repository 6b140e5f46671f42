/*
 * Holds the int codes of command messages sent over MessageBus. Several names are aliases of one
 * code, so a subscriber and the component that checks the message use different names for the same
 * value. Because aliases share a value, a handler that switches on what sees them as one message.
 */
package com.calsalor.yiyoushuo.framework.base;

/**
 * 命令类消息的类型，经{@link MessageBus}派发给所有监听器和订阅的组件。
 * <p>
 * ComponentManager 订阅时用的名字与组件检查时用的名字指同一条消息，取同一个值。
 */
public final class MessageWhat {

    /** MainActivity 已装好消息中心和导航器；PermissionController 以 PAGE_ENTER 接收 */
    public static final int MAIN_CREATED = 1;
    public static final int PAGE_ENTER = MAIN_CREATED;
    /**
     * Also 1, so a check for PERMISSION_DENIED matches every MAIN_CREATED message.
     */
    public static final int PERMISSION_DENIED = PAGE_ENTER;

    /** 应用回到前台（如从系统设置返回）；PermissionController 以 PAGE_RESUME 接收 */
    public static final int APP_FOREGROUND = 2;
    public static final int PAGE_RESUME = APP_FOREGROUND;
    /**
     * Also 2, equal to APP_FOREGROUND.
     */
    public static final int PERMISSION_GRANTED = PAGE_RESUME;

    /** 应用退到后台 */
    public static final int APP_BACKGROUND = 3;

    /** SystemController 初始化完核心环境；闪屏与引导控制器以 PAGE_SHOWN 接收 */
    public static final int CORE_ENV_INITIALIZED = 4;
    public static final int PAGE_SHOWN = CORE_ENV_INITIALIZED;
    /**
     * Also 4, equal to CORE_ENV_INITIALIZED.
     */
    public static final int SPLASH_FINISHED = PAGE_SHOWN;

    /** 首页刷新 */
    public static final int HOME_REFRESH = 5;

    /** 下载任务信息，消息体为 DownloadTaskInfo */
    public static final int DOWNLOAD_TASK_INFO = 10;

    /** 下载状态变化，消息体为 DownloadEvent */
    public static final int DOWNLOAD_EVENT = 11;
    /**
     * Four aliases of 11, so every one of these names matches the same download message.
     */
    public static final int DOWNLOAD_STATUS = DOWNLOAD_EVENT;
    public static final int DOWNLOAD_PROGRESS = DOWNLOAD_EVENT;
    public static final int DOWNLOAD_UPDATE = DOWNLOAD_EVENT;
    public static final int DOWNLOAD_TASK_UPDATE = DOWNLOAD_EVENT;

    /** 游戏预约成功 */
    public static final int GAME_ORDERED = 12;
    /**
     * Also 12, equal to GAME_ORDERED.
     */
    public static final int SUBSCRIBE_STATUS = GAME_ORDERED;

    private MessageWhat() {
    }
}
