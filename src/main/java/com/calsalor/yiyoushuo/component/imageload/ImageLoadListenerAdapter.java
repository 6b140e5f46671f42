/*
 * Gives all four ImageLoadListener callbacks empty bodies, so a subclass overrides only the
 * callbacks it needs.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.graphics.Bitmap;

public abstract class ImageLoadListenerAdapter implements ImageLoadListener {

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {

    }

    @Override
    public void onLoadFailed(String url, Exception e) {

    }

    @Override
    public void onLoadFinished() {

    }
}
