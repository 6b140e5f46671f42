/*
 * Base class wrapping one SharedPreferences file, with the subclass picking the file in openPrefs.
 * The typed get/put/remove helpers skip writes, and return the supplied default, whenever the key
 * or the opened preferences is null. Each write uses its own editor and apply(), so reads see the
 * new value at once while the disk write happens in the background.
 */
package com.calsalor.yiyoushuo.app.core;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsStore {

    private SharedPreferences prefs;

    /**
     * 构造函数
     *
     * @param context Context
     */
    public PrefsStore(Context context) {
        // openPrefs is called from this constructor, before the subclass's own instance fields are
        // initialized, so implementations may only use static state or the context.
        prefs = openPrefs(context);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void putString(String key, String value) {
        if (key != null && prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        if (key != null && prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public void putInt(String key, int value) {
        if (key != null && prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public void putFloat(String key, float value) {
        if (key != null && prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat(key, value);
            editor.apply();
        }
    }

    /**
     * lastValue is the default returned when the key is absent or null.
     */
    public String getString(String key, String lastValue) {
        if (key != null && prefs != null) {
            return prefs.getString(key, lastValue);
        }
        return lastValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (key != null && prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        if (key != null && prefs != null) {
            return prefs.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        if (key != null && prefs != null) {
            return prefs.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 删除指定键
     */
    public void remove(String key) {
        if (key != null && prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Removes every listed key in a single editor, so one apply() covers the whole batch; a null
     * array does nothing.
     */
    public void removeAll(String[] keys) {
        if (keys != null && prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    /**
     * 创建Preference对象
     */
    protected abstract SharedPreferences openPrefs(Context context);

}
