/*
 * Holds fixed build values and answers which environment the app runs in. currentEnv() returns
 * ENV_PROD, so isDev() and isBox() are false, getEnvName() yields "prod" and isProd() is true.
 */
package com.calsalor.yiyoushuo.app.core;

public final class AppConfig {
    public static final int ENV_BOX = 2;
    public static final int ENV_PROD = 3;
    public static final int ENV_DEV = 1;
    private static final int DEFAULT_ENV = ENV_BOX;
    public static String versionName = "2.0.2.004";
    public static int versionCode = 4;
    public static String packageName = "com.ixingfei.helper.ftwx";
    /**
     * Computed once at class initialization from packageName, which is assigned on the line above;
     * later changes to packageName do not alter it.
     */
    public static final String fileProviderAuthority = packageName + ".fileProvider";

    public static int currentEnv() {
        return ENV_PROD;
    }

    public static String getEnvName() {
        return isDev() ? "dev" : isBox() ? "box" : "prod";
    }

    public static boolean isDev() {
        return currentEnv() == ENV_DEV;
    }

    public static boolean isBox() {
        return currentEnv() == ENV_BOX;
    }

    public static boolean isProd() {
        return !isDev() && !isBox();
    }

    public static boolean isDebugBuild() {
        // Compares two different string literals, so it returns false.
        return "release".equals("debug");
    }
}
