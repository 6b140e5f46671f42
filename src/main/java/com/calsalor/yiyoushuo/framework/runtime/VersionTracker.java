/*
 * Compares the version code stored by save with the running one: load must run before the checks,
 * and calling save afterwards makes the next launch see no change.
 */
package com.calsalor.yiyoushuo.framework.runtime;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;

public class VersionTracker {
    private static int lastVersionCode;

    public static void load() {
        lastVersionCode = SettingPrefs.getInt("last_version_code", 0);
    }

    public static boolean isVersionChanged() {
        return lastVersionCode != AppEnvironment.versionCode;
    }

    /**
     * 是否首次启动app
     */
    public static boolean isFirstLaunch() {
        return lastVersionCode == 0;
    }

    /**
     * 是否刚刚升级app
     */
    public static boolean isUpgrade() {
        // Example: stored 12 and running 13 gives true; no stored value reads as 0, which counts
        // as a first launch, not an upgrade.
        return lastVersionCode != 0 && lastVersionCode != AppEnvironment.versionCode;
    }

    public static void restore() {
        if (SettingPrefs.contains("last_version_code")) {
            lastVersionCode = SettingPrefs.getInt("last_version_code");
        }
    }

    public static void save() {
        SettingPrefs.putInt2("last_version_code", AppEnvironment.versionCode);
    }
}
