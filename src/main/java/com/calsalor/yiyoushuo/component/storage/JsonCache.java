/*
 * Static cache that stores objects as fastjson strings in a private SharedPreferences file and
 * reads them back into a given class. init must run first, since both methods use the preferences
 * it sets. Writes run on a worker thread, so a read made right after putObject may still see the
 * old value.
 */
package com.calsalor.yiyoushuo.component.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.util.StringUtils;

public class JsonCache {
    public static final String CACHE_NAME = "cache_content";
    private static SharedPreferences preferences;

    public static void init(Application application) {
        preferences = application.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
    }

    public static <T> void putObject(final String key, final T value) {
        ThreadDispatcher.getInstance().postWorker(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(key)) {
                    // Thrown on the worker thread, not to the caller of putObject.
                    throw new IllegalArgumentException("key must not empty");
                }
                SharedPreferences.Editor editor = preferences.edit();
                String serialized = JSON.toJSONString(value);

                editor.putString(key, serialized).commit();
            }
        });
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        T result = null;
        if (StringUtils.isEmpty(key)) {
            return result;
        }

        String json = preferences.getString(key, "");
        // A missing key is read as an empty string and, like a stored empty one, gives null.
        if (TextUtils.isEmpty(json)) {
            return result;
        }

        try {
            result = JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }
}
