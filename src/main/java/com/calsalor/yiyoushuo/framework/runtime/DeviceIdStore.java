/*
 * Saves the value of b_2.a for the app object as device_id in SettingPrefs; getDeviceId only reads
 * it back, so saveDeviceId must run first.
 */
package com.calsalor.yiyoushuo.framework.runtime;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.eagle.mixsdk.sdk.b_2;

public class DeviceIdStore {

    public static void saveDeviceId() {
        SettingPrefs.putString2("device_id", b_2.a(AppEnvironment.app));
    }

    public static String getDeviceId() {
        return SettingPrefs.getString("device_id");
    }
}
