/*
 * Tracks whether any activity of the app is started by counting start and stop callbacks on one
 * shared instance, which LadderClient.start registers. When the count falls to zero the app is
 * marked background and the client's stop is called, which asks the tracker to upload. Resuming
 * any activity marks the app foreground again.
 */
package com.galrifen.commom.ladder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Rises in onActivityStarted and falls in onActivityStopped. For example, A starts (1), B
     * starts (2), A stops (1), and B stops (0), which takes the background path.
     */
    private int startedCount = 0;
    /**
     * Starts as true, so the first resume after launch logs nothing.
     */
    private boolean inForeground = true;

    /**
     * The instance is built the first time getInstance touches Holder, and class initialisation
     * makes that creation thread-safe.
     */
    private static class Holder {
        static ActivityTracker instance = new ActivityTracker();
    }

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return Holder.instance;
    }

    public boolean isForeground() {
        return inForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!inForeground) {
            inForeground = true;
            DebugLog.logDebug("goto foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            inForeground = false;
            DebugLog.logDebug("goto background");
            LadderClient.getInstance().stop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs only when no activity is started, so a destroy that follows the last stop calls the
        // client's stop a second time.
        if (startedCount == 0) {
            DebugLog.logDebug("all activity destroyed");
            LadderClient.getInstance().stop();
        }
    }
}
