/*
 * Builds and runs one runtime permission request for an Activity or a support Fragment. with
 * stores the caller, and the chained setters fill in the code, permissions and rationale. request
 * either reports success at once, or asks the system for the permissions still denied, after an
 * optional rationale dialog. The system's answer reaches the caller's onRequestPermissionsResult,
 * which must pass it to the static onRequestPermissionsResult here; that method splits it into
 * granted and denied lists for the callback. The two dialog helpers send the user to the app's
 * system settings page after a denial.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请。调用方（Activity 或 support Fragment）实现 {@link PermissionCallback}，
 * 并在 onRequestPermissionsResult 中把结果交给 {@link #onRequestPermissionsResult}。
 */
public class EasyPermission {

    public interface PermissionCallback {
        /**
         * 申请的权限全部已授予
         */
        void onPermissionsGranted(int requestCode, List<String> perms);

        /**
         * 至少有一项被拒绝，perms 为被拒绝的权限
         */
        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * The Activity or Fragment passed to with. request casts it to PermissionCallback, so it must
     * implement that interface.
     */
    private final Object object;
    /**
     * 0 unless requestCode is called. It is passed back in every callback, so the caller can tell
     * requests apart.
     */
    private int requestCode;
    /**
     * Must be set before request. When nothing is denied, the granted callback receives this whole
     * array as a list.
     */
    private String[] permissions;
    /**
     * Optional. When null or empty, no rationale dialog is shown.
     */
    private String rationale;

    /**
     * Reachable only through the two with overloads, so the caller is always an Activity or a
     * support Fragment.
     */
    private EasyPermission(Object object) {
        this.object = object;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public static EasyPermission with(Fragment fragment) {
        return new EasyPermission(fragment);
    }

    /**
     * Each setter returns this so calls can chain, for example
     * with(this).requestCode(1).permissions(p).request().
     */
    public EasyPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public EasyPermission rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * 已全部授予时直接回调；否则在需要时先说明理由，再向系统申请尚未授予的权限
     */
    public void request() {
        // This activity serves both as the context for the denied-permission check and as the
        // owner of the rationale dialog.
        Activity activity = PermissionUtils.getActivity2(object);
        final List<String> denied = PermissionUtils.getDeniedPermissions(activity, permissions);
        // Nothing is left to ask for, so the callback gets every requested permission and no
        // system request is made.
        if (PermissionUtils.isListEmpty(denied)) {
            ((PermissionCallback) object).onPermissionsGranted(requestCode, Arrays.asList(permissions));
            return;
        }

        // The rationale is shown if the system advises it for at least one denied permission. For
        // example, with two permissions denied and one flagged, the dialog appears.
        boolean showRationale = false;
        for (String perm : denied) {
            showRationale = showRationale || PermissionUtils.shouldShowRationale(object, perm);
        }
        if (showRationale && !TextUtils.isEmpty(rationale)) {
            // The dialog is not cancelable, so the user must pick a button, and exactly one of the
            // two outcomes follows.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks only for the permissions still denied, not the whole requested
                            // set.
                            requestFromSystem(denied);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PermissionCallback) object).onPermissionsDenied(requestCode, denied);
                        }
                    })
                    .show();
        } else {
            // Either no rationale is advised or none was supplied, so the system prompt is shown
            // directly.
            requestFromSystem(denied);
        }
    }

    private void requestFromSystem(List<String> perms) {
        // The system APIs take an array, so the denied list is copied into one of matching size.
        String[] array = perms.toArray(new String[perms.size()]);
        // A Fragment requests through its own requestPermissions so the result returns to that
        // Fragment. An Activity goes through ActivityCompat.
        if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(array, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) object, array, requestCode);
        }
    }

    /**
     * 把系统返回的结果分发给 object 的 {@link PermissionCallback}
     */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // Objects that do not implement the callback are ignored.
        if (!(object instanceof PermissionCallback)) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // The loop stops at the shorter array, so mismatched lengths never index past either
        // array.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An empty result means the request was interrupted, which counts as a denial.
        if (denied.isEmpty() && !granted.isEmpty()) {
            ((PermissionCallback) object).onPermissionsGranted(requestCode, granted);
        } else {
            ((PermissionCallback) object).onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * 提示权限被拒绝，并提供去系统设置中开启的入口
     */
    public static void showPermissionDeniedDialog(Activity activity, String message, @StringRes int positiveButton,
                                                  @StringRes int negativeButton,
                                                  DialogInterface.OnClickListener negativeListener,
                                                  List<String> deniedPerms) {
        showSettingsDialog(activity, message, positiveButton, negativeButton, negativeListener);
    }

    /**
     * 被拒绝的权限中有"不再询问"的，才提示去系统设置中开启
     */
    public static void checkDeniedPermissions(Fragment fragment, String message, @StringRes int positiveButton,
                                              @StringRes int negativeButton,
                                              DialogInterface.OnClickListener negativeListener,
                                              List<String> deniedPerms) {
        // One denied permission that no longer gets a rationale is enough to show the dialog once
        // and stop. For example, with [CAMERA, STORAGE] where only STORAGE returns false, the
        // dialog shows once. An empty list shows nothing.
        for (String perm : deniedPerms) {
            if (!PermissionUtils.shouldShowRationale(fragment, perm)) {
                showSettingsDialog(fragment.getActivity(), message, positiveButton, negativeButton, negativeListener);
                return;
            }
        }
    }

    private static void showSettingsDialog(final Activity activity, String message, @StringRes int positiveButton,
                                           @StringRes int negativeButton,
                                           DialogInterface.OnClickListener negativeListener) {
        // fragment.getActivity() can return null, for example for a detached fragment, and then no
        // dialog is built.
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where permissions can
                        // be granted by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(negativeButton, negativeListener)
                .show();
    }
}
