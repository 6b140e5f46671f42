/*
 * Names the device's current network and says whether any network is connected at all; both
 * answers come from getNetworkType, which reads the active network from the ConnectivityManager
 * and narrows mobile networks by their subtype.
 */
package com.calsalor.yyslibrary.image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络类型的名称："none"（未连接）、"wifi"、"2G"、"3G"、"4G"，其他连接为"unknow"
 */
public class NetworkUtils {

  public static boolean isConnected(Context context) {
    // Anything but "none" counts as connected, "unknow" included.
    return !getNetworkType(context).equals("none");
  }

  public static String getNetworkType(Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no connectivity service, or no active network, the result is "none" instead of a
    // NullPointerException.
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      return "none";
    }
    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
      return "wifi";
    }
    if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
      return "unknow";
    }
    switch (info.getSubtype()) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return "2G";
      case TelephonyManager.NETWORK_TYPE_LTE:
        return "4G";
      // Every mobile subtype not listed above, such as UMTS or HSPA, is reported as "3G".
      default:
        return "3G";
    }
  }
}
