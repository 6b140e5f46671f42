/*
 * Holds the flow until external storage write permission is granted. On PAGE_ENTER it either
 * proceeds at once, sending MSG_PERMISSION_GRANTED, or pushes a PermissionWindow and waits. The
 * window calls back through this controller as its MessageDispatcher: REQUEST_PERMISSIONS starts
 * the system request, and GO_TO_SETTINGS opens the app's details settings. The request outcome
 * arrives as MSG_PERMISSION_RESULT with a Pair of permissions and results. A full grant proceeds;
 * a denial stores whether the system will ask again and sends MSG_PERMISSION_DENIED, which this
 * controller answers by replacing the window.
 */
package com.calsalor.yiyoushuo.business.guide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.Pair;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.calsalor.yiyoushuo.framework.base.BaseComponent;
import com.calsalor.yiyoushuo.framework.base.ControllerMessages;
import com.calsalor.yiyoushuo.framework.base.MessageDispatcher;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.framework.base.PageContext;

public class PermissionController extends BaseComponent implements MessageDispatcher {

    /**
     * Codes sent by PermissionWindow's buttons to deliverMessage; they only need to be distinct
     * from each other.
     */
    public static final int GO_TO_SETTINGS = 1;
    public static final int REQUEST_PERMISSIONS = 2;

    /**
     * Passed to requestPermissions to identify this request.
     */
    public static final int REQUEST_CODE = 1;

    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created lazily by getPermissionWindow and reused for every push.
     */
    private PermissionWindow permissionWindow;
    private boolean awaitingResult;

    public PermissionController(PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void onMessageReceived(Message msg) {
        if (msg.what == ControllerMessages.MSG_PERMISSION_RESULT) {
            Logger.debug("lol", "permission result");
            //noinspection unchecked
            Pair<String[], int[]> arg = (Pair<String[], int[]>) msg.obj;
            onRequestResult(arg.first, arg.second);
        } else if (msg.what == ControllerMessages.MSG_PERMISSION_DENIED) {
            // The window is built anew, so it reads the flag stored with the denial.
            navigator.pop();
            navigator.push(getPermissionWindow());
        }
    }

    @Override
    public void onMessage(Message msg) {
        int what = msg.what;
        if (what == MessageWhat.PAGE_RESUME) {
            // Coming back from system settings produces a resume, not a result. awaitingResult
            // makes that path proceed only once, and not after a granted request has proceeded.
            if (awaitingResult && hasPermissions(activity, STORAGE_PERMISSIONS)) {
                proceed();
            }
        } else if (what == MessageWhat.PAGE_ENTER) {
            if (!hasPermissions(activity, STORAGE_PERMISSIONS)) {
                // Set before pushing so a later PAGE_RESUME after visiting settings can proceed.
                awaitingResult = true;
                navigator.push(getPermissionWindow());
            } else {
                proceed();
            }
        }
    }

    private void proceed() {
        // Cleared first so a following PAGE_RESUME cannot send the granted message a second time.
        awaitingResult = false;
        messageHub.send(ControllerMessages.MSG_PERMISSION_GRANTED);
    }

    private boolean hasPermissions(Context context, String... permissions) {
        // Below API 23 permissions are granted at install, so the method returns true. It also
        // returns true for a null context, null permissions or an empty array.
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                // A single missing permission makes the whole check fail.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private PermissionWindow getPermissionWindow() {
        if (permissionWindow == null) {
            permissionWindow = new PermissionWindow(activity, this);
        }
        return permissionWindow;
    }

    private void onRequestResult(String[] permissions, int[] grantResults) {
        // Example: result DENIED with rationale false, meaning the system will not ask again, sets
        // this to true and the success flag to false, so true is stored and the rebuilt window
        // shows the settings button.
        boolean hasShowPermissionGotoSettingOption = false;
        boolean hasRequstPermOneTime = grantResults != null && grantResults.length > 0;
        // Null or empty results give length 0. The request was interrupted, so hasRequstPermOneTime
        // is false and the flow does not proceed.
        int length = grantResults == null ? 0 : grantResults.length;
        for (int i = 0; i < length; i++) {
            // Indexes permissions in step with grantResults, so permissions must be at least as
            // long.
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    hasShowPermissionGotoSettingOption = true;
                    hasRequstPermOneTime = false;
                } else {
                    hasRequstPermOneTime = false;
                }
            }
        }
        // Only true when there was at least one result and none was DENIED, for example a single
        // GRANTED result.
        if (hasRequstPermOneTime) {
            proceed();
        } else {
            /*
            如果权限被用户拒绝过,那就看看用户是不是勾了永远不再询问?
            如果勾了永远不再询问，那就弹出去setting的去dialog
             */
            SettingPrefs.putBoolean2("permission_not_ask_again", hasShowPermissionGotoSettingOption);
            // Sent after the preference is written, so the window rebuilt by the denial handler
            // reads the new value.
            messageHub.send(ControllerMessages.MSG_PERMISSION_DENIED);
        }
    }

    @Override
    public void deliverMessage(Message msg) {
        if (msg.what == GO_TO_SETTINGS) {
            // Opens this app's details page in system settings; the user's return arrives as
            // PAGE_RESUME and is handled in onMessage.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", AppEnvironment.app.getPackageName(), null);
            // NEW_TASK starts the settings screen in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            activity.startActivity(intent);
        } else if (msg.what == REQUEST_PERMISSIONS) {
            // onRequestResult handles the outcome once it arrives as MSG_PERMISSION_RESULT.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE);
        }
    }

    @Override
    public Object requestMessage(Message msg) {
        // The window asks nothing synchronously, so every query gets null.
        return null;
    }
}
