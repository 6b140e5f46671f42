/*
 * Lets a user pick an image, either by taking a photo or by choosing one from the gallery, after
 * checking runtime permissions. showPicSourceDialog offers the two sources. The chosen source
 * requests its permissions through EasyPermission under its own request code, and the granted
 * callback maps that code to SelectPicHandler's takePhoto or pickFromGallery. Activity results go
 * to the handler, which reports back through onImageSelected or onError; here both only log. The
 * handler's photo file is saved into instance state and restored from it, so it outlives
 * recreation of the fragment.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calsalor.yiyoushuo.app.utils.EasyPermission;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.widget.SelectPicHandler;
import com.ixingfei.helper.ftxd.R;

import java.io.File;
import java.util.List;

public class SelectPicFragment extends Fragment implements EasyPermission.PermissionCallback, SelectPicHandler.SelectCallback {

    private static final String SAVE_CAPTURE_FILE_KEY = "save_capture_file";

    /**
     * Set in onAttach; the cast there throws ClassCastException if the fragment is attached to a
     * Context that is not an Activity.
     */
    protected Activity activity;
    /**
     * Distinct codes let the permission callbacks tell a camera request from a gallery request.
     */
    private static final int REQUEST_CAPTURE_PERMISSION = 0x1001;
    private static final int REQUEST_STORAGE_PERMISSION = 0x1002;

    private SelectPicHandler picker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = new SelectPicHandler(this).setCallback(this);
        // Restores the capture file saved in onSaveInstanceState. The key is absent when no file
        // was held; getSerializable then returns null, and null is passed on to the handler.
        if (savedInstanceState != null) {
            File photoFile = (File) savedInstanceState.getSerializable(SAVE_CAPTURE_FILE_KEY);
            picker.setPhotoFile(photoFile);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        File photoFile = picker.getPhotoFile();
        if (photoFile != null) {
            outState.putSerializable(SAVE_CAPTURE_FILE_KEY, photoFile);
        }
    }

    /**
     * Entry point for subclasses. The list position decides the flow: 0 runs the camera path and 1
     * the gallery path, so the order of pic_selector_items must match. Any other position does
     * nothing.
     */
    protected void showPicSourceDialog() {
        new MaterialDialog.Builder(activity)
                .title(R.string.pic_selector_title)
                .items(R.array.pic_selector_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
                        if (i == 0) {
                            requestCapturePermission();
                        } else if (i == 1) {
                            requestStoragePermission();
                        }
                    }
                })
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void requestCapturePermission() {
        // Taking a photo asks for camera plus read and write storage, all three under
        // REQUEST_CAPTURE_PERMISSION; picking from the gallery asks only for read storage.
        EasyPermission.with(this)
                .requestCode(REQUEST_CAPTURE_PERMISSION)
                .permissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .rationale(activity.getString(R.string.capture_permission_rationale))
                .request();
    }

    private void requestStoragePermission() {
        EasyPermission.with(this)
                .requestCode(REQUEST_STORAGE_PERMISSION)
                .permissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .rationale(activity.getString(R.string.storage_permission_rationale))
                .request();
    }

    @Override
    public void onImageSelected(File imageFile) {
        // Only logs the path; nothing else is done with the selected file here.
        Logger.getPrinter().debug("SelectPicFragment", imageFile.getAbsolutePath());
    }

    @Override
    public void onError(String errorMessage) {
        Logger.getPrinter().debug("SelectPicFragment", errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to picker unfiltered, together with its request code.
        picker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermission is what routes the result to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Maps the request code back to the source chosen in the dialog; an unknown code does
        // nothing.
        if (requestCode == REQUEST_CAPTURE_PERMISSION) {
            picker.takePhoto();
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            picker.pickFromGallery();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Each source passes EasyPermission.checkDeniedPermissions its own denial message, the
        // agree and cancel labels and the list of denied perms.
        if (requestCode == REQUEST_CAPTURE_PERMISSION) {
            EasyPermission.checkDeniedPermissions(this,
                    activity.getString(R.string.capture_permission_camera_deny),
                    R.string.agree,
                    R.string.cancel,
                    null,
                    perms);
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            EasyPermission.checkDeniedPermissions(this,
                    activity.getString(R.string.capture_permission_storage_deny),
                    R.string.agree,
                    R.string.cancel,
                    null,
                    perms);
        }
    }
}
