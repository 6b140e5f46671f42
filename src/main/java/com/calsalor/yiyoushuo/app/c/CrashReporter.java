/*
 * Logs a failed HTTP request's URL, method, headers and params to Bugly's log, sets the user scene
 * tag, then posts the throwable as a caught exception. reportRequestError is the public entry
 * point and returns early when the response or its request is null. The private report overloads
 * return early when the app context is null or when there is nothing to report.
 */
package com.calsalor.yiyoushuo.app.c;

import android.app.Application;
import android.content.Context;

import com.calsalor.yiyoushuo.app.core.AppConfig;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.exception.ReportException;
import com.calsalor.yiyoushuo.data.remote.request.KeyValue;
import com.calsalor.yiyoushuo.data.remote.request.RequestConfig;
import com.calsalor.yiyoushuo.data.remote.request.HttpResponse;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporter {

    private static final String TAG = "ErrorReporter";
    /**
     * The scene tag differs between production and other builds; both numbers are passed to Bugly
     * unchanged.
     */
    public static final int SCENE_TAG = AppConfig.isProd() ? 32105 : 32107;
    public static final int ERROR_CODE = 501;

    private static void report(Context context, Throwable e) {
        report(context, null, e);
    }

    private static void report(Context app, String message, Throwable e) {
        if (app == null) {
            return;
        }
        // With a message, the throwable is wrapped in a ReportException. With only a throwable, it
        // is posted as is. With neither, nothing is sent.
        if (message != null || e != null) {
            if (message != null) {
                CrashReport.postCatchedException(new ReportException(message, e));
            } else {
                CrashReport.postCatchedException(e);
            }
        }
    }

    public static void reportRequestError(HttpResponse response, Throwable e) {
        if (response == null) {
            return;
        }
        RequestConfig request = response.getRequest();
        if (request != null) {
            BuglyLog.e(TAG, String.format("url: %s, method: %s", request.getUrl(), request.getMethod()));
            BuglyLog.e(TAG, String.format("headers :  %s", formatParams(request.getHeaders())));
            BuglyLog.e(TAG, String.format("params :  %s", formatParams(request.getParams())));
        } else {
            // Without a request nothing is logged, tagged or reported, even when a throwable was
            // passed.
            return;
        }
        Application app = AppEnvironment.app;
        // The tag is set before posting so the report that follows is filed under this scene.
        CrashReport.setUserSceneTag(app, SCENE_TAG);
        report(app, e);
    }

    /**
     * Joins each KeyValue's toString with a trailing comma, so entries A and B give "A,B,". Null
     * or empty input returns an empty string.
     */
    private static String formatParams(KeyValue[] keyValues) {
        String result = "";
        if (keyValues != null && keyValues.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i != keyValues.length; i++) {
                builder.append(keyValues[i].toString()).append(",");
            }
            result = builder.toString();
        }
        return result;
    }
}
