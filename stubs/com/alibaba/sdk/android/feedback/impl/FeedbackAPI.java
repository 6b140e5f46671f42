/*
 * Stand-in for Alibaba feedback's com.alibaba.sdk.android.feedback.impl.FeedbackAPI (a hosted
 * feedback service no registry serves: a plain stand-in). It keeps the app key and the extra info
 * the app attaches; openFeedbackActivity() opens FeedbackActivity, a plain screen where a message
 * is written and kept here with that extra info (no feedback server is reached).
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAPI {

    private static Application app;
    private static String appKey;
    private static JSONObject appExtInfo;
    private static final List<String> sent = new ArrayList<>();

    public static void init(Application application, String key) {
        app = application;
        appKey = key;
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    public static void openFeedbackActivity() {
        if (app == null) {
            throw new IllegalStateException("FeedbackAPI.init was not called");
        }
        app.startActivity(new Intent(app, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static JSONObject getAppExtInfo() {
        return appExtInfo;
    }

    /** Keeps a written message, with the extra info attached when it was written. */
    static void send(String message) {
        sent.add(appExtInfo == null ? message : appExtInfo + "\n" + message);
    }
}
