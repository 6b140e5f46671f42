/*
 * String constants naming preference entries, from device and channel identity through upgrade, ad
 * window and download settings. Their values are inlined where used, so editing one orphans
 * whatever was saved under the old string.
 */
package com.calsalor.yiyoushuo.data.constants;

public class PreferenceKeys {

    public static final String deviceId = "device_id";
    public static final String apkChannel = "apk_channel";
    /**
     * A separate entry from apkChannel, so the two can hold different values at once.
     */
    public static final String apkFirstChannel = "apk_first_channel";
    /**
     * 升级用
     */
    public static final String lastVersionCode = "last_version_code";
    public static final String hasShownGuide = "has_shown_guide";
    /**
     * notice pull中预设的游戏
     */
    public static final String presetProtocol = "preset_protocol";
    public static final String presetGameId = "preset_game_id";
    /**
     * info 刷新
     */
    public static final String infoLastRefresh = "info_last_refresh";
    /**
     * 激活服务成功
     */
    public static final String activateSuccess = "activate_success";

    public static final String permissionNotAskAgain = "permission_not_ask_again";

    public static final String autoDownloadOnWifi = "auto_download_on_wifi";

    /**
     * 广告页
     */
    public static final String adWindowLast = "ad_window_last";
    public static final String adWindowLastDate = "ad_window_last_date";

    public static final String configShowDownloadModule = "config_show_download_module";



}
