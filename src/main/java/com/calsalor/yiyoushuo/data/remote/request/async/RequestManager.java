/*
 * Hands out one shared request fragment per FragmentManager, found by a fixed tag in a fragment's
 * child manager or an activity's support manager, so requests follow that host's lifecycle.
 */
package com.calsalor.yiyoushuo.data.remote.request.async;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public final class RequestManager {

    private static final String TAG = "com.calsalor.yiyoushuo.asyncrequest.manager";

    private RequestManager() {
    }

    public static AsyncRequester get(Fragment fragment) {
        return findOrCreate(fragment.getChildFragmentManager());
    }

    public static AsyncRequester get(FragmentActivity activity) {
        return findOrCreate(activity.getSupportFragmentManager());
    }

    private static AsyncRequester findOrCreate(FragmentManager fm) {
        SupportRequestFragment requester = (SupportRequestFragment) fm.findFragmentByTag(TAG);
        // A new one is added only when none is found and the manager is alive; if the manager is
        // destroyed, null is returned.
        if (requester == null && !fm.isDestroyed()) {
            requester = SupportRequestFragment.newInstance();
            fm.beginTransaction().add(requester, TAG).commitAllowingStateLoss();
        }
        return requester;
    }
}
