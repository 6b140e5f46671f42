/*
 * Reports connectivity either as an int constant or as a name string. The no-argument methods use
 * the ConnectivityManager stored by init, so init must be called first. The Context overloads look
 * the manager up on each call and tolerate a null manager. The two classifications differ: the int
 * form counts LTE as 4G only when not roaming and reports any other connected type as mobile. The
 * string form ignores roaming and names other types "unknow".
 */
package com.calsalor.yiyoushuo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.galrifen.commom.ladder.AppInfo;

/**
 * 网络状态检测
 */


public class NetworkUtils
{
    /**
     * Values returned by getNetworkType(); NETWORK_NONE means no active, connected network.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_4G = 2;
    public static final int NETWORK_MOBILE = 3;

    private static ConnectivityManager connectivityManager;

    /**
     * Must run before isConnected(), isWifi() or getNetworkType() are called.
     */
    public static void init(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 是否已连接网络
     */
    public static boolean isConnected() {
        return getNetworkType() != NETWORK_NONE;
    }

    public static boolean isConnected(Context context) {
        // Compares against the "none" name produced by the string classifier.
        return !"none".equals(getNetworkType(context));
    }

    /**
     * 是否连接到Wifi
     */
    public static boolean isWifi() {
        return getNetworkType() == NETWORK_WIFI;
    }

    /**
     * 获取网络类型，非漫游的 LTE 视为 4G
     */
    public static int getNetworkType() {
        // Reads the manager cached by init rather than a passed context.
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NETWORK_NONE;
        }

        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE: {
                int subtype = networkInfo.getSubtype();
                // The roaming check gets the telephony service from AppInfo.app, not from a
                // caller's context.
                TelephonyManager mTelephonyManager = (TelephonyManager) AppInfo.app.getSystemService(Context.TELEPHONY_SERVICE);
                if (subtype == TelephonyManager.NETWORK_TYPE_LTE && !mTelephonyManager.isNetworkRoaming()) {
                    return NETWORK_4G;
                }
            }

        }

        // Reached for mobile networks other than non-roaming LTE, and for any connected type other
        // than wifi or mobile.
        return NETWORK_MOBILE;
    }

    /**
     * 网络类型的名称："none"、"wifi"、"4g"、"mobile"，其它连接为 "unknow"
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "none";
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                // Roaming is not considered here, so roaming LTE is still "4g".
                return networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? "4g" : "mobile";
            default:
                return "unknow";
        }
    }


}
