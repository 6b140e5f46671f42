/*
 * As an application-wide lifecycle listener, keeps ActivityStack in step with created and
 * destroyed activities. It also turns the count of started activities into foreground and
 * background events on MessageBus. When the count falls to zero the app is treated as
 * backgrounded, and the next resume posts APP_FOREGROUND.
 */
package com.calsalor.yiyoushuo.app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calsalor.yiyoushuo.activity.ActivityStack;
import com.calsalor.yiyoushuo.activity.MainActivity;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {


    /**
     * Number of activities between onStart and onStop. When moving from A to B, B starts (count 2)
     * before A stops (count 1), so no background event fires mid-transition.
     */
    private int activityCount;
    /**
     * Starts true so the very first resume posts no APP_FOREGROUND.
     */
    private boolean foreground = true;

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // With nothing tracked yet, any activity other than MainActivity is finished without being
        // recorded, and MainActivity is launched in its place.
        if (ActivityStack.getInstance().isEmpty() && !(activity instanceof MainActivity)) {
            activity.finish();
            Logger.info("AppLifecycle", "start main from activity manager");
            Context context = AppEnvironment.app;
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            // NEW_TASK is required because the start comes from the application context rather
            // than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            ActivityStack.getInstance().addActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        Logger.info("AppLifecycle", "activity started:" + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.info("AppLifecycle", "activity resumed:" + activity);
        if (!foreground) {
            foreground = true;
            ActivityStack.getInstance().setExiting(true);
            MessageBus.getInstance().post(MessageWhat.APP_FOREGROUND);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.info("AppLifecycle", "activity stoped:" + activity);
        activityCount--;
        if (activityCount == 0) {
            foreground = false;
            ActivityStack.getInstance().setExiting(false);
            MessageBus.getInstance().post(MessageWhat.APP_BACKGROUND);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
    }
}
