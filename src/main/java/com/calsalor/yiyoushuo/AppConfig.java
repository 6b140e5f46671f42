/*
 * Compile-time constants for the release build: application id, distribution channel, flavor,
 * debug flag, and version code and name.
 */
package com.calsalor.yiyoushuo;

public final class AppConfig {
    public static final String APPLICATION_ID = "com.example.helper.ftwx";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "gw_5479_yys";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "ftwx";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "2.0.2.004";
}
