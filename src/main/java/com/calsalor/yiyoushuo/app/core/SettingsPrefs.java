/*
 * Typed boolean accessors for four user settings stored in their own preferences file. Android
 * returns the same SharedPreferences object for a given file name within a process, so separately
 * constructed instances see each other's writes.
 */
package com.calsalor.yiyoushuo.app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs extends PrefsStore {
    private static final String PREFS_NAME = "cf_app_setting";
    //是否在移动网络下播放视频
    public static final String PLAY_VIDEO_ON_M_NETWORK_KEY = "play_video_on_m_network";
    //是否打开消息铃声
    public static final String MSG_SOUND_SWITCH_KEY = "msg_sound_switch";
    //是否打开在wifi环境下自动播放视频
    public static final String AUTO_PLAY_VIDEO_ON_WIFI_KEY = "auto_play_video_on_wifi";
    //在安装完成后删除安装包
    public static final String AUTO_DELETE_PKG_ON_COMPLETE_KEY = "auto_delete_pkg_on_complete";

    public SettingsPrefs(Context context) {
        super(context);
    }

    @Override
    protected SharedPreferences openPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to false, unlike the other three settings, which default to true when never stored.
     */
    public boolean isPlayVideoOnMobileNetwork() {
        return getBoolean(PLAY_VIDEO_ON_M_NETWORK_KEY, false);
    }

    public void setPlayVideoOnMobileNetwork(boolean on) {
        putBoolean(PLAY_VIDEO_ON_M_NETWORK_KEY, on);
    }

    /**
     * Only persists the value; a push notification builder already configured from the old value
     * is not touched.
     */
    public void setMsgSoundSwitch(boolean on) {
        putBoolean(MSG_SOUND_SWITCH_KEY, on);
    }

    public void setAutoPlayVideoOnWifi(boolean on) {
        putBoolean(AUTO_PLAY_VIDEO_ON_WIFI_KEY, on);
    }

    public void setAutoDeletePkgOnComplete(boolean on) {
        putBoolean(AUTO_DELETE_PKG_ON_COMPLETE_KEY, on);
    }

    public boolean isAutoDeletePkgOnComplete() {
        return getBoolean(AUTO_DELETE_PKG_ON_COMPLETE_KEY, true);
    }

    public boolean isAutoPlayVideoOnWifi() {
        return getBoolean(AUTO_PLAY_VIDEO_ON_WIFI_KEY, true);
    }

    /**
     * Read by SdkInitializer.initPush to decide whether push notifications include sound.
     */
    public boolean isMsgSoundOn() {
        return getBoolean(MSG_SOUND_SWITCH_KEY, true);
    }
}
