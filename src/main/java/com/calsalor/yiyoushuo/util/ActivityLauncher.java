/*
 * Starts another activity from an Activity or a support Fragment, with an optional Bundle of
 * extras and request code. Every shorter overload funnels into one of the two four-argument
 * startForResult methods. Plain starts pass -1 as the request code, which Android treats as a
 * launch that delivers no result back.
 */
package com.calsalor.yiyoushuo.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 启动 activity
 */

public class ActivityLauncher
{
    public static void start(Activity activity, Class<?> targetActivityCls) {
        start(activity, targetActivityCls, null);
    }

    public static void startForResult(Activity activity, Class<?> targetActivityCls, int requestCode) {
        startForResult(activity, targetActivityCls, null, requestCode);
    }

    public static void start(Activity activity, Class<?> targetActivityCls, Bundle bundle) {
        startForResult(activity, targetActivityCls, bundle, -1);
    }

    public static void startForResult(Activity activity, Class<?> targetActivityCls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, targetActivityCls);
        // A null bundle adds no extras, so the target activity receives an intent with none.
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, Class<?> targetActivityCls) {
        start(fragment, targetActivityCls, null);
    }

    public static void start(Fragment fragment, Class<?> targetActivityCls, Bundle bundle) {
        startForResult(fragment, targetActivityCls, bundle, -1);
    }

    public static void startForResult(Fragment fragment, Class<?> targetActivityCls, Bundle bundle, int requestCode) {
        // The intent's context comes from the fragment's host activity, so the fragment must be
        // attached when this is called.
        Intent intent = new Intent(fragment.getActivity(), targetActivityCls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Launching through the fragment routes any result to the fragment's own onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }
}
