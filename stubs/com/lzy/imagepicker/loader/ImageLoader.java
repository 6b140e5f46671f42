/*
 * Stand-in for lzy imagepicker's com.lzy.imagepicker.loader.ImageLoader (not served by any
 * registry): how the picker shows a picture file; the app implements it (ImagePickerLoader).
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the picture at path in a grid cell. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Shows the picture at path full size, for the preview. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
