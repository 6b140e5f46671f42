/*
 * Reads facts about an image file without loading its pixels: the EXIF rotation, and the stored
 * width and height.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * 图片文件信息
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * 读取 EXIF 中记录的旋转角度：0、90、180 或 270；读取失败为 0
     */
    public static int readPictureDegree(File image) {
        try {
            ExifInterface exif = new ExifInterface(image.getAbsolutePath());
            // A missing orientation tag counts as ORIENTATION_NORMAL and gives 0. Flipped or
            // transposed orientations also give 0, because only the three plain rotations are
            // matched.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF cannot be read is logged and treated as unrotated.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 不解码像素，只读取图片的宽和高：{width, height}；无法解码时为 -1
     */
    public static int[] getImageSize(File image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without returning a
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
