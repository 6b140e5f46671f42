/*
 * Reports an image load's start, its success or failure for a URL, and its end.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void onLoadStart();

    void onLoadSuccess(String url, Bitmap bitmap);

    void onLoadFailed(String url, Exception e);

    void onLoadFinished();
}
