/*
 * Stand-in for Umeng social's com.umeng.socialize.UMShareAPI (Umeng sign-in is a service no
 * registry serves: this is a plain stand-in). Third-party sign-in is not available here, so
 * getPlatformInfo answers the listener's onError (on the main thread), and the app's error path
 * runs.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;
    private static String appKey;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new IllegalStateException(platform.getShowWord() + " sign-in is not available"
                                + (appKey == null ? " (share SDK not initialised)" : "")));
            }
        });
    }

    /** Results of a platform's sign-in screen; no such screen is opened here, so there is none to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
