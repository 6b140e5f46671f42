/*
 * Runtime-permission helpers. They report whether the OS has runtime permissions and which of the
 * given permissions are not granted. They also accept either an Activity, a support Fragment or a
 * platform Fragment as a plain Object, and ask it for the rationale flag or its host Activity.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * 是否支持运行时权限
     */
    public static boolean supportsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * Returns a list of denied permissions.
     */
    @TargetApi(23)
    public static List<String> getDeniedPermissions(Activity activity, String... permsToCheck) {
        List<String> deniedPerms = new ArrayList<>();
        // Below API 23 permissions are granted at install time, so the list stays empty and every
        // permission counts as granted.
        if (supportsRuntimePermissions()) {
            for (String permToCheck : permsToCheck) {
                if (activity.checkSelfPermission(permToCheck) != PackageManager.PERMISSION_GRANTED) {
                    deniedPerms.add(permToCheck);
                }
            }
        }
        return deniedPerms;
    }

    /**
     * 是否显示Rationale
     */
    @TargetApi(23)
    public static boolean shouldShowRationale(Object object, String perm) {
        // The checks run Activity, then support Fragment, then platform Fragment. Any other object
        // yields false.
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, perm);
        }
        if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        }
        if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).shouldShowRequestPermissionRationale(perm);
        }
        return false;


    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Activity getActivity2(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getActivity();
        } else {
            return null;
        }
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
