/*
 * Sorts the active connection into wifi, non-roaming LTE, or other by querying ConnectivityManager
 * and TelephonyManager through AppInfo.app.
 */
package com.galrifen.commom.ladder.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.galrifen.commom.ladder.AppInfo;

public class NetworkType {
    /**
     * These codes differ from DeviceInfo.networkType, where wifi is 2 and mobile is 1.
     */
    public static final int TYPE_WIFI  = 0;
    public static final int TYPE_4G = 1;
    public static final int TYPE_OTHER = 2;

    public static int getNetworkType() {
        int ret = TYPE_OTHER;
        final ConnectivityManager connectivityManager = (ConnectivityManager) AppInfo.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, mobile subtypes other than LTE, and any other connection type all
        // fall back to TYPE_OTHER.
        if (networkInfo == null) {
            ret = TYPE_OTHER;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            ret = TYPE_WIFI;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            final int networkType = networkInfo.getSubtype();
            final TelephonyManager telephonyManager = (TelephonyManager) AppInfo.app.getSystemService(Context.TELEPHONY_SERVICE);
            // only LTE without roaming counts as 4G
            if (networkType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                ret = TYPE_4G;
            }
        }
        return ret;
    }

}
