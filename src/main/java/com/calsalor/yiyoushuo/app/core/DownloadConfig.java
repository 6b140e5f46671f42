/*
 * Reads the download-module setting from SettingPrefs under a fixed key, giving 1 when it was
 * never stored.
 */
package com.calsalor.yiyoushuo.app.core;

import com.calsalor.yiyoushuo.component.storage.SettingPrefs;

public class DownloadConfig {

    /**
     * 获取下载模块配置，默认为1
     */
    public static int getDownloadModuleConfig() {
        return SettingPrefs.getInt("config_show_download_module", 1);
    }
}
