/*
 * Stand-in for lzy imagepicker's com.lzy.imagepicker.ImagePicker (not served by any registry),
 * with only the members the app calls, under the names it calls them: the picker's settings
 * (image loader, several or one picture, camera cell, how many) read by ImageGridActivity, and
 * the result contract: ImageGridActivity answers RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS,
 * ImagePreviewDelActivity answers RESULT_CODE_BACK with EXTRA_IMAGE_ITEMS.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean showCamera = true;
    private int selectLimit = 9;

    public static ImagePicker a() {
        return INSTANCE;
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** Sets how pictures are shown. */
    public void a(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** true: pick several pictures and confirm; false: the first tap picks one. */
    public void c(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** Whether the grid starts with a cell that takes a photo. */
    public void b(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** How many pictures may be picked at most. */
    public void a(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
