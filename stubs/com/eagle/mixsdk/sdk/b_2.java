/*
 * Stand-in for the channel SDK's device id helper, called by the app as com.eagle.mixsdk.sdk.b_2
 * (not served by any registry): a(context) is the device's ANDROID_ID, or, where the device has
 * none (or the one many devices share), a random id made once and kept in the app's preferences.
 */
package com.eagle.mixsdk.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class b_2 {

    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    public static String a(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !SHARED_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("mixsdk_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
