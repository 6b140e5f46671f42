/*
 * Bridges SettingEntry, the object the settings screen works with, and SettingsPrefs storage.
 * getSettings fills an entry from the prefs plus read-only values from AppConfig, UpgradeHelper
 * and SystemUtils. saveSettings and the single-field setters write back through a new
 * SettingsPrefs built from the held Context on every call, so no prefs object is kept between
 * calls.
 */
package com.calsalor.yiyoushuo.data.local.setting;

import android.content.Context;

import com.calsalor.yiyoushuo.app.core.AppConfig;
import com.calsalor.yiyoushuo.app.core.SettingsPrefs;
import com.calsalor.yiyoushuo.app.c.UpgradeHelper;
import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.data.entity.setting.SettingEntry;

public class SettingStore {

    private Context context;

    public SettingStore(Context context) {
        this.context = context;
    }

    /**
     * Version, the upgrade flag and cache size are computed fresh on each call and are never
     * written back by saveSettings, so changing them on the returned entry does not reach storage.
     */
    public SettingEntry getSettings() {
        SettingsPrefs prefs = new SettingsPrefs(context);
        SettingEntry setting = new SettingEntry();
        setting.setPlayVideoOnMNet(prefs.isPlayVideoOnMobileNetwork());
        setting.setVersion(AppConfig.versionName);
        setting.setNewVersion(UpgradeHelper.hasUpgrade());
        setting.setCacheSize(SystemUtils.getCacheSize());
        setting.setAutoPlayVideo(prefs.isAutoPlayVideoOnWifi());
        setting.setAutoDeletePkg(prefs.isAutoDeletePkgOnComplete());
        setting.setMsgSoundOn(prefs.isMsgSoundOn());
        return setting;
    }

    /**
     * Writes back exactly the four switches that getSettings read from prefs; a null setting
     * throws NullPointerException on the first getter.
     */
    public void saveSettings(SettingEntry setting) {
        SettingsPrefs settingsPrefs = new SettingsPrefs(context);
        settingsPrefs.setPlayVideoOnMobileNetwork(setting.isPlayVideoOnMNet());
        settingsPrefs.setAutoPlayVideoOnWifi(setting.isAutoPlayVideo());
        settingsPrefs.setAutoDeletePkgOnComplete(setting.isAutoDeletePkg());
        settingsPrefs.setMsgSoundSwitch(setting.isMsgSoundOn());
    }

    public void setPlayVideoOnMNet(boolean play) {
        SettingsPrefs settingsPrefs = new SettingsPrefs(context);
        settingsPrefs.setPlayVideoOnMobileNetwork(play);
    }

    public void setAutoInstallPkg(boolean autoInstall) {
        SettingsPrefs settingsPrefs = new SettingsPrefs(context);
        settingsPrefs.setMsgSoundSwitch(autoInstall);
    }

    public void setAutoDeletePkg(boolean auto) {
        SettingsPrefs settingsPrefs = new SettingsPrefs(context);
        settingsPrefs.setAutoDeletePkgOnComplete(auto);
    }

    public void setAutoPlayVideo(boolean auto) {
        SettingsPrefs settingsPrefs = new SettingsPrefs(context);
        settingsPrefs.setAutoPlayVideoOnWifi(auto);
    }
}
