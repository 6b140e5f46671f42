/*
 * Preferences file named after AppConfig.packageName, storing the signed-in user's fields under
 * the keys below for UserManager. The singleton uses double-checked locking and passes
 * AppEnvironment.app to the base constructor, so AppEnvironment.init must run before the first
 * getInstance.
 */
package com.calsalor.yiyoushuo.app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserPrefs extends PrefsStore {
    /**
     * Not a compile-time constant, but static fields are set at class initialization, before
     * openPrefs reads it from the base constructor.
     */
    private static final String PREFS_NAME = AppConfig.packageName;
    public static final String USER_TOKEN_KEY = "user_token";
    public static final String USER_UID_KEY = "user_uid";
    public static final String USER_NAME_KEY = "user_name";
    public static final String USER_GENDER_KEY = "user_gender";
    public static final String USER_AVATAR_KEY = "user_avatar";
    public static final String IM_TOKEN_KEY = "im_token";
    public static final String HAS_BOUND_PHONE_KEY = "has_bound_phone";

    private static UserPrefs instance;

    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }

    private UserPrefs() {
        super(AppEnvironment.app);
    }


    @Override
    public SharedPreferences openPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


}
