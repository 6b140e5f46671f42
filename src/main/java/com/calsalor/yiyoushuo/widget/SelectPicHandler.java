/*
 * Lets an Activity or Fragment obtain an image by camera capture or gallery pick, runs it through
 * a square UCrop crop, and hands the cropped file to a SelectCallback. Camera photos and crop
 * outputs share one temp directory under the external cache; the constructors create it and
 * deleteTempFile empties it. The host must forward its onActivityResult calls here, because every
 * step (capture or pick, then crop, then callback) moves on only from there. The lazily built
 * PhotographHelper holds the photo path, which getPhotoFile and setPhotoFile let the host save and
 * restore.
 */
package com.calsalor.yiyoushuo.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.ixingfei.helper.ftxd.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SelectPicHandler {
    /**
     * These request codes are case labels in one switch together with UCrop.REQUEST_CROP, so all
     * three must stay distinct.
     */
    private static final int REQUEST_TAKE_PHOTO = 100;
    private static final int REQUEST_PICK_IMAGE = 101;
    private static final String TEMP_DIR_NAME = "temp_upload_avatar";
    private static final String TAG = "SelectPicHandler";

    /**
     * Holds both camera photos and crop outputs, so one deleteTempFile call clears both.
     */
    private File tempDir;
    private PhotographHelper photoHelper;
    private Fragment fragment;
    private Activity activity;
    private SelectCallback callback;
    /**
     * Built on the first crop and reused for later crops.
     */
    private UCrop.Options cropOptions;

    /**
     * File.delete removes a directory only when it is empty, so the photo and crop files inside
     * tempDir are removed first.
     */
    public void deleteTempFile() {
        if (null != tempDir && tempDir.exists()) {
            File[] files = tempDir.listFiles();
            if (null != files) {
                for (File file : files) {
                    file.delete();
                }
            }
            tempDir.delete();
        }
    }

    // 设置回调
    public SelectPicHandler setCallback(SelectCallback callback) {
        this.callback = callback;
        return this;
    }


    // 获取拍照的临时文件
    public File getPhotoFile() {
        // Returns null until takePhoto or setPhotoFile has created the helper.
        return photoHelper != null ? photoHelper.getPhotoFile() : null;
    }

    // 恢复临时文件路径的保存状态
    public void setPhotoFile(File photoFile) {
        // Creating the helper here lets a restored path reach onActivityResult even when takePhoto
        // never ran in this instance, such as after the host was recreated.
        if (null == photoHelper) {
            photoHelper = createPhotoHelper();
        }
        photoHelper.setPhotoFile(photoFile);
    }

    // 构造函数
    public SelectPicHandler(Activity activity) {
        this.activity = activity;
        // The check must come before getExternalCacheDir below, which would otherwise throw on a
        // null activity.
        if (null == activity) {
            throw new IllegalArgumentException("activity is null");
        }
        tempDir = new File(activity.getExternalCacheDir(), TEMP_DIR_NAME);
        if (!tempDir.exists()) tempDir.mkdirs();
    }

    public SelectPicHandler(Fragment fragment) {
        this.fragment = fragment;
        // A null fragment and a fragment with no activity both end in the exception below.
        if (null != this.fragment) {
            this.activity = fragment.getActivity();
        }
        if (null == activity) {
            throw new IllegalArgumentException("fragment has detached");
        }
        tempDir = new File(activity.getExternalCacheDir(), TEMP_DIR_NAME);
        if (!tempDir.exists()) tempDir.mkdirs();
    }

    // 拍照辅助类
    private class PhotographHelper {
        private static final String TAG = "PhotographHelper";
        private static final String JPG_SUFFIX = ".jpg";
        private static final String DATE_PATTERN = "yyyy_MM_dd_HH_mm_ss";

        private Fragment fragment;
        private Activity activity;
        private File photoDir;
        private File photoFile;
        private int requestCode;

        /**
         * Requires an attached fragment; the activity is needed for the PackageManager lookup and
         * FileProvider.
         */
        PhotographHelper(Fragment fragment, File photoDir, int requestCode) {
            FragmentActivity activity = fragment.getActivity();
            if (null == activity) {
                throw new IllegalArgumentException("Activity is null");
            }
            this.activity = activity;
            this.fragment = fragment;
            this.photoDir = photoDir;
            this.requestCode = requestCode;
        }

        PhotographHelper(Activity activity, File photoDir, int requestCode) {
            this.activity = activity;
            this.photoDir = photoDir;
            this.requestCode = requestCode;
        }

        public void takePhoto() {
            if (!isCameraAvailable()) {
                Logger.getPrinter().debug(TAG, "platform unsupport take photos");
            } else if (!createPhotoFile()) {
                Logger.getPrinter().debug(TAG, "can not create temp file");
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The camera app gets a content URI rather than a file path, and the authority
                // must match a FileProvider the app declares.
                Uri photoUri = FileProvider.getUriForFile(activity, "com.calsalor.yiyoushuo.fileProvider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Launching through the fragment sends the result to the fragment's
                // onActivityResult instead of the activity's.
                if (null != fragment) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (null != activity) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    Logger.getPrinter().debug(TAG, "fragment or activity can not null");
                }
            }
        }

        private boolean createPhotoFile() {
            if (photoDir == null) {
                Logger.getPrinter().debug(TAG, "photo dir is null");
                return false;
            }
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }

            // Names have one-second resolution, so a second photo in the same second gets the same
            // name, createNewFile returns false, and no camera is launched.
            String dateStamp = new SimpleDateFormat(DATE_PATTERN).format(new Date());
            String name = dateStamp + JPG_SUFFIX;

            boolean isCreate = false;
            photoFile = new File(photoDir, name);
            try {
                // Both an existing file and an IOException leave isCreate false.
                isCreate = photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return isCreate;
        }

        private boolean isCameraAvailable() {
            PackageManager packageManager = activity.getPackageManager();
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app handles image capture.
            return takePictureIntent.resolveActivity(packageManager) != null;
        }

        public File getPhotoFile() {
            return photoFile;
        }

        public void setPhotoFile(File photoFile) {
            this.photoFile = photoFile;
        }
    }

    private PhotographHelper createPhotoHelper() {
        if (null != fragment) {
            return new PhotographHelper(fragment, tempDir, SelectPicHandler.REQUEST_TAKE_PHOTO);
        } else {
            return new PhotographHelper(activity, tempDir, SelectPicHandler.REQUEST_TAKE_PHOTO);
        }
    }

    // 拍照
    public void takePhoto() {
        if (null == photoHelper) {
            photoHelper = createPhotoHelper();
        }
        photoHelper.takePhoto();
    }

    // 从相册选择
    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            if (null != fragment) {
                fragment.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.open_gallery_title)),
                        SelectPicHandler.REQUEST_PICK_IMAGE);
            } else {
                activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.open_gallery_title)),
                        SelectPicHandler.REQUEST_PICK_IMAGE);
            }
        } else {
            Logger.getPrinter().debug(TAG, "system can not support gallery");
        }
    }

    // 裁剪
    private void startCrop(Uri source) {
        // A random name keeps repeated crops from overwriting each other, and placing the file in
        // tempDir lets deleteTempFile remove it.
        File cropOutput = new File(tempDir, UUID.randomUUID().toString() + ".jpg");
        if (null == cropOptions) {
            cropOptions = new UCrop.Options();
            cropOptions.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
            cropOptions.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }

        // Passing the fragment routes UCrop's result to the fragment rather than the activity.
        if (null != fragment) {
            UCrop.of(source, Uri.fromFile(cropOutput))
                    .withOptions(cropOptions)
                    .withAspectRatio(9, 9) // 设置裁剪的宽高比为9:9
                    .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight) // 设置裁剪的最大宽高为maxWidth,maxHeight
                    .start(activity, fragment);
        } else {
            UCrop.of(source, Uri.fromFile(cropOutput))
                    .withOptions(cropOptions)
                    .withAspectRatio(9, 9) // 设置裁剪的宽高比为9:9
                    .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight) // 设置裁剪的最大宽高为maxWidth,maxHeight
                    .start(activity);
        }
    }

    // 处理拍照、相册和裁剪的返回结果；未成功时依次落入 default 报错
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Needs photoHelper set, either by takePhoto in this instance or by a
                    // restoring setPhotoFile call; otherwise this throws.
                    Uri source = Uri.fromFile(photoHelper.getPhotoFile());

                    startCrop(source);
                    break;
                }
            // A cancelled capture arrives here by fall-through: with RESULT_CANCELED each
            // RESULT_OK check fails in turn until default reports the error.
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked image arrives as a content URI, which UCrop reads directly.
                    Uri source = data.getData();
                    startCrop(source);
                    break;
                }
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    if (null != callback) {
                        // The output is the file URI built in startCrop, so getPath gives the path
                        // of the crop file in tempDir.
                        final Uri resultUri = UCrop.getOutput(data);
                        callback.onImageSelected(new File(resultUri.getPath()));
                    }
                    break;
                }
            default:
                // Only a UCrop error result carries a Throwable in data; cancellations and other
                // failures bring none.
                if (UCrop.REQUEST_CROP == requestCode && resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    cropError.printStackTrace();
                }

                // Any request code not matched above also lands here and is reported as an error.
                if (null != callback) {
                    callback.onError(activity.getString(R.string.select_pic_error));
                }
                Logger.getPrinter().debug(TAG, "select image error");
        }
    }

    public interface SelectCallback {
        void onImageSelected(File imageFile);

        void onError(String reason);
    }
}
