/*
 * Static wrapper over a private SharedPreferences file of settings, with typed getters and setters
 * keyed by string. init must be called before any other method, as all of them use the preferences
 * it stores.
 */
package com.calsalor.yiyoushuo.component.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingPrefs {
    private static final String PREFS_NAME = "setting_flags";
    private static SharedPreferences preferences;

    public static void init(Application application) {
        preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

    }

    /**
     * Writes use apply, which updates the in-memory values at once and saves to disk in the
     * background without reporting errors.
     */
    public static void putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Same as putString2. putLong likewise forwards to putLong2, while ints and booleans have only
     * the suffixed writers.
     */
    public static void putString(String key, String value) {
        putString2(key, value);
    }

    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putInt2(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Absent keys read as 0 here, false for getBoolean and null for getString; use contains to
     * tell a stored default from a missing key.
     */
    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putLong2(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void putLong(String key, long value) {
        putLong2(key, value);
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Deletes the key, after which the getters return their defaults.
     */
    public static void remove2(String key) {
        preferences.edit().remove(key).apply();
    }
}
