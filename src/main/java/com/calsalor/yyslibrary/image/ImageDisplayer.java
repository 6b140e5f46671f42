package com.calsalor.yyslibrary.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a url in an image view; the app hands one out through ImageLoaderFactory.
 */
public interface ImageDisplayer {

  void loadBlur(String url, ImageView imageView);

  void loadWithPlaceholder(String url, ImageView imageView, Drawable holder);

}
