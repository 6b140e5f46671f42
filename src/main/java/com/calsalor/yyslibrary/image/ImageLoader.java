package com.calsalor.yyslibrary.image;

import android.widget.ImageView;

/**
 * Loads a url into an image view; the app hands one out through ImageLoaderFactory.
 */
public interface ImageLoader {

  void load(String url, ImageView imageView);

  void loadCircle(String url, ImageView imageView);

  void loadBlur(String url, ImageView imageView);

}
