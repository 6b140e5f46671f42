package com.calsalor.yiyoushuo.component.imageload;

import android.content.Context;
import android.widget.ImageView;

/**
 * Displays an ImageBuilder through ImageLoader2 on the request manager of a context.
 */
public class ImageLoader {

    private final ImageLoader2 loader;

    private ImageLoader(Context context) {
        loader = ImageLoader2.with(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void display(ImageBuilder imageBuilder, ImageView imageView) {
        loader.display(imageBuilder, imageView);
    }
}
