/*
 * Sets up the feedback SDK lazily on the first openFeedback call and attaches the current user's
 * id and nickname as extra info. The initialized flag makes init run once, before the feedback
 * screen first opens.
 */
package com.calsalor.yiyoushuo.app.c;

import android.app.Application;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;

import org.json.JSONException;
import org.json.JSONObject;


public class FeedbackHelper {

    /**
     * Set only after init returns, so if init throws, the next openFeedback call tries again.
     */
    private static boolean initialized = false;

    static void init(Application app) {
        FeedbackAPI.init(app, AppKeys.FEEDBACK_APP_KEY);

        UserEntity user = UserManager.getInstance().getUser();
        if (user != null) {
            setUserInfo(user);
        }
    }

    /**
     * Expects a non-null user. On a JSONException the stack trace is printed and setAppExtInfo is
     * skipped, leaving the earlier extra info in place.
     */
    public static void setUserInfo(UserEntity user) {
        try {
            JSONObject appInfo = new JSONObject();
            appInfo.put("用户ID", user.getUserId());
            appInfo.put("用户名", user.getNickname());
            FeedbackAPI.setAppExtInfo(appInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the extra info with null.
     */
    public static void clearUserInfo() {
        FeedbackAPI.setAppExtInfo(null);
    }

    public static void openFeedback() {
        if (!initialized) {
            init(AppEnvironment.app);
            initialized = true;
        }
        FeedbackAPI.openFeedbackActivity();
    }
}
