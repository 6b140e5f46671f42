/*
 * Gathers device, network and locale facts into public static fields and packs them into a keyed
 * parameter map. collectDeviceInfo fills the fields from Android system services and Build
 * constants. buildParams runs it only on its first call, then on every call copies each field plus
 * the provider's device id into one shared ParamMap under short keys. Because the fields are
 * public shared state, later calls reflect any change made to them elsewhere, while the device
 * facts themselves are not read again.
 */
package com.galrifen.commom.ladder.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.galrifen.commom.ladder.AppInfo;
import com.galrifen.commom.ladder.DebugLog;
import com.galrifen.commom.ladder.DeviceInfoProvider;
import com.galrifen.commom.ladder.ParamMap;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DeviceInfo {
    public static String  carrier;
    public static int     rooted;
    public static String  timeZone;
    public static String  language;
    public static int     screenWidth;
    public static int     screenHeight;
    public static String  macAddress;
    public static int     networkType;
    public static String  model;
    public static int     osType;
    public static String  osVersion;
    public static int     apiLevel;
    public static String  idfa;
    public static String  idfv;
    public static String  imei;
    public static String  ipAddress;
    public static String  wifiSsid;
    public static String  brand;
    public static String  manufacturer;
    /**
     * Created lazily by buildParams and reused on later calls; a non-null value also marks that
     * collectDeviceInfo has already run.
     */
    private static ParamMap cachedParams = null;

    /**
     * The provider must not be null, since getDeviceId is called on it every time; the device id
     * is the only value fetched fresh on each call.
     */
    public static Map<String, Object> buildParams(final DeviceInfoProvider deviceInfoProvider) {
        if (cachedParams == null) {
            cachedParams = new ParamMap();
            collectDeviceInfo();
        }
        cachedParams.put("carrier", carrier);
        cachedParams.put("jbk", rooted);
        cachedParams.put("tz", timeZone);
        cachedParams.put("lang", language);
        cachedParams.put("width", screenWidth);
        cachedParams.put("height", screenHeight);
        cachedParams.put("mac", macAddress);
        cachedParams.put("net", networkType);
        cachedParams.put("model", model);
        cachedParams.put("os", osType);
        cachedParams.put("osver", osVersion);
        cachedParams.put("apil", apiLevel);
        cachedParams.put("idfa", idfa);
        cachedParams.put("idfv", idfv);
        cachedParams.put("imei", imei);
        cachedParams.put("ip", ipAddress);
        cachedParams.put("wifi", wifiSsid);
        cachedParams.put("brand", brand);
        cachedParams.put("factory", manufacturer);
        cachedParams.put("did", deviceInfoProvider.getDeviceId());
        return cachedParams.getParams();
    }

    /**
     * Relies on AppInfo.app being set, and uses the window and connectivity services without null
     * checks.
     */
    public static void collectDeviceInfo() {
        // 0. 运营商
        // 中国移动：46000、46002,46007
        // 中国联通：46001，46006
        // 中国电信：46003、46005
        // 1. 是否越狱
        // 2.时区 + 10 格式
        // 3.系统语言
        // 4.屏幕尺寸 宽x高
        // 5.WIFI的mac地址
        // 6.网络类型， 0：未连接或其他，1：移动网络，2：wifi
        // 7.手机型号
        // 8.系统类型， 1:Android
        // 9.系统版本
        // 10.系统api level
        // 11.广告追踪标识ID
        // 12.应用开发商标识
        // 13.imei
        // 14.ip地址
        // 15.WIFI的SSID
        // 16.brand 端末名.brand
        // 17.factory, 端末製造メーカ名
        final TelephonyManager manager = (TelephonyManager) AppInfo.app.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            // A null subscriber id or a missing-permission SecurityException is swallowed here.
            // Any prefix outside the three lists leaves carrier unchanged, which is null on the
            // first run.
            try {
                final String iMSI = manager.getSubscriberId();
                if (iMSI.startsWith("46000") || iMSI.startsWith("46002") || iMSI.startsWith("46007")) {
                    carrier = "中国移动";
                } else if (iMSI.startsWith("46001") || iMSI.startsWith("46006")) {
                    carrier = "中国联通";
                } else if (iMSI.startsWith("46003") || iMSI.startsWith("46005")) {
                    carrier = "中国电信";
                }
            } catch (Exception e) {
            }
        }
        // Root is judged only by an su binary in two system directories; see hasBinary.
        rooted = isRooted()? 1 : 0;
        DebugLog.logDebug("is rooted:" + rooted);
        // getRawOffset ignores daylight saving, and integer division drops minutes. An offset of
        // 19800000 ms gives "+5", and a zero offset falls to the else branch and gives "-0".
        final int rawOffset = TimeZone.getDefault().getRawOffset();
        if (rawOffset > 0) {
            timeZone = "+" + Math.abs(rawOffset) / 1000 / 3600;
        } else {
            timeZone = "-" + Math.abs(rawOffset) / 1000 / 3600;
        }
        language = Locale.getDefault().getLanguage();
        final WindowManager wm = (WindowManager) AppInfo.app.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // Reset first so that a missing WifiManager or connection info leaves an empty string
        // rather than the previous value.
        macAddress = "";
        final WifiManager wifi = (WifiManager) AppInfo.app.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            final WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                macAddress = info.getMacAddress();
            }
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) AppInfo.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // 0：未连接或其他，1：移动网络，2：wifi
        networkType = 0;
        if (networkInfo != null && networkInfo.isConnected()) {
            final String netType = networkInfo.getTypeName();
            // Matched by type name, so any other connected type such as ethernet keeps 0.
            if (netType.equalsIgnoreCase("WIFI")) {
                networkType = 2;
            } else if (netType.equalsIgnoreCase("MOBILE")) {
                networkType = 1;
            }
        }
        model = Build.MODEL;
        osType = 1;
        osVersion = Build.VERSION.RELEASE;
        apiLevel = Build.VERSION.SDK_INT;
        // osType is fixed at 1 for Android above; idfa and idfv are always empty.
        idfa = "";
        idfv = "";
        imei = "";
        // A failure in getDeviceId is swallowed and imei keeps its empty default; a null return is
        // stored as null.
        if (manager != null) {
            try {
                imei = manager.getDeviceId();
            } catch (Exception e) {
            }
        }

        ipAddress = getLocalIpAddress();
        wifiSsid = "";
        // getSSID wraps names in double quotes, so a value like "\"home\"" becomes home; unquoted
        // or null values pass through unchanged.
        if (wifi != null && wifi.getConnectionInfo() != null) {
            wifiSsid = wifi.getConnectionInfo().getSSID();
            if (wifiSsid != null && wifiSsid.startsWith("\"") && wifiSsid.endsWith("\"")) {
                wifiSsid = wifiSsid.substring(1, wifiSsid.length() - 1);
            }
        }
        brand = Build.BRAND;
        manufacturer = Build.MANUFACTURER;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is not loopback, so with several active interfaces the pick depends on that order. An
     * error, or no match, yields 0.0.0.0.
     */
    private static String getLocalIpAddress() {
        try {
            for (final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                final NetworkInterface intf = en.nextElement();
                for (final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    final InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (final Exception ex) {
        }
        return "0.0.0.0";
    }

    private static boolean isRooted() {
        return hasBinary("su");
    }

    /**
     * Stops at the first directory holding the file; only existence is checked, not whether the
     * file can run.
     */
    private static boolean hasBinary(final String binaryName) {
        boolean found = false;
        final String[] places = { "/system/bin/", "/system/xbin/" };
        for (final String place : places) {
            if (new File(place, binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }
}
