/*
 * Caches remote images as files under the app's external Pictures directory, in one subfolder per
 * caller, naming each file by the MD5 hex of its URL. downloadBitmap fetches and writes the file
 * and reports through CaptureCallback. isBitmapCached and loadBitmap rebuild the same path to
 * check for or decode the file, so all three must keep the same folder and naming rule.
 */
package com.calsalor.yiyoushuo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.component.imageload.ImageLoadListenerAdapter;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.component.imageload.ImageOptionsBuilder;

import java.io.File;

public class BitmapHelper {

    private static final String TAG = "BitmapHelper";

    /**
     * Subfolder name that callers can pass as the folder argument.
     */
    public static final String AD_FOLDER = "ad";

    public static void downloadBitmap(Context context, final String url, final String folder, final CaptureCallback callback) {
        // The target folder is created before loading starts so that saveBitmap has somewhere to
        // write; passing true makes the path itself the directory.
        FileUtils.createDirectory(AppEnvironment.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + folder, true);
        ImageLoader2.with(context).load(ImageOptionsBuilder.create(url), new ImageLoadListenerAdapter() {

            @Override
            public void onLoadSuccess(String uri, Bitmap bitmap) {
                super.onLoadSuccess(uri, bitmap);
                Logger.debug(TAG, " --  Image loadSuccess --" + uri);
                String saveFile = AppEnvironment.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + folder;
                // The name comes from the uri the loader reports, so a later lookup finds the file
                // only if the same string is passed to loadBitmap or isBitmapCached.
                File file = new File(saveFile, Md5Utils.md5(uri));
                boolean success = BitmapUtils.saveBitmap(bitmap, file);
                if (success) {
                    Logger.debug(TAG, " --  Image saveSuccess --" + uri);
                    // The callback must be non-null. Exactly one of onBitmapCaptureSucceed or
                    // onBitmapCaptureFailed is called for each load.
                    callback.onBitmapCaptureSucceed(uri);
                } else {
                    Logger.debug(TAG, " --  Image saveFailed --" + uri);
                    callback.onBitmapCaptureFailed(uri);
                }
            }

            @Override
            public void onLoadFailed(String uri, Exception e) {
                super.onLoadFailed(uri, e);
                callback.onBitmapCaptureFailed(uri);
                Logger.debug(TAG, " --  Image loadFail --" + uri);
            }
        });
    }

    public static Bitmap loadBitmap(Context context, String uri, String folder) {
        String saveFile = AppEnvironment.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + folder;
        String file = saveFile + File.separator + Md5Utils.md5(uri);
        // Decodes straight from the computed path; call isBitmapCached first to learn whether the
        // file was ever written.
        Bitmap bitmap = BitmapUtils.decodeFile(file, 1);
        return bitmap;
    }


    public interface CaptureCallback {
        void onBitmapCaptureSucceed(String url);

        void onBitmapCaptureFailed(String url);
    }

    public static boolean isBitmapCached(Context context, String url, String folder) {
        String saveFile = AppEnvironment.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + folder;
        File file = new File(saveFile + File.separator + Md5Utils.md5(url));
        // The isFile check keeps a directory that happens to carry the hashed name from counting
        // as cached.
        return file.exists() && file.isFile();
    }
}
