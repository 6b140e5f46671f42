/*
 * Factory methods for plain, margin and LinearLayout layout params of a given width and height,
 * with the framework's MATCH_PARENT and WRAP_CONTENT re-exported for use as either size.
 */
package com.calsalor.yiyoushuo.util;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutParamsUtils {

    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static LinearLayout.LayoutParams createLinearLayoutParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static ViewGroup.LayoutParams createLayoutParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    public static ViewGroup.MarginLayoutParams createMarginLayoutParams(int width, int height) {
        return new ViewGroup.MarginLayoutParams(width, height);
    }

}
