/*
 * Two static helpers: one writes a bitmap to a file as PNG, and the other reads a file back,
 * scaled down by a sample factor.
 */
package com.calsalor.yiyoushuo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图的读写
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 以 PNG 保存位图，成功返回 true
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality 100 has no effect. The result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, so the stream is closed even when compress returns false.
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * 按采样率解码文件，文件不存在或无法解码时返回 null
     */
    public static Bitmap decodeFile(String path, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // E.g. 4 decodes a quarter of the width and height, 1/16 of the pixels.
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
