/*
 * Gathers the styleable attribute arrays of the app's custom views under one app-level name, so
 * view code can read its XML attributes without importing the ftxd package's resource class. Each
 * field refers to the array of the same name in the imported styleable table; the array is not
 * copied or reordered.
 */
package com.calsalor.yiyoushuo;

import com.ixingfei.helper.ftxd.R;

/**
 * The XML attributes of the custom views: the styleables declared in res/values/attrs.xml. Each
 * array lists its attributes in the order the views read their indexes.
 */
public final class AppAttrs {

    /**
     * Holds only constants, so it is never instantiated.
     */
    private AppAttrs() {
    }

    /**
     * The fields are assigned once when the class loads. Arrays are mutable, so writing into an
     * element would change the shared array that every view reads.
     */
    public static final class Styleable {
        public static final int[] AutoNextLineLayout = R.styleable.AutoNextLineLayout;
        public static final int[] BannerDotsWidget = R.styleable.BannerDotsWidget;
        public static final int[] CircleView = R.styleable.CircleView;
        public static final int[] CompatTextView = R.styleable.CompatTextView;
        public static final int[] CopyTextView = R.styleable.CopyTextView;
        public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
        public static final int[] ImageSlider = R.styleable.ImageSlider;
        public static final int[] LineLayout = R.styleable.LineLayout;
        public static final int[] LoadMoreRecycleView = R.styleable.LoadMoreRecycleView;
        public static final int[] ProgressTextView = R.styleable.ProgressTextView;
        public static final int[] QuadrilateralBgLayout = R.styleable.QuadrilateralBgLayout;
        public static final int[] RatingLayout = R.styleable.RatingLayout;
        public static final int[] RollView = R.styleable.RollView;
        public static final int[] ScaleImageView = R.styleable.ScaleImageView;
        public static final int[] SimplePercentView = R.styleable.SimplePercentView;
        public static final int[] SlidingTabLayout = R.styleable.SlidingTabLayout;
        public static final int[] TagFlowLayout = R.styleable.TagFlowLayout;

        private Styleable() {
        }
    }
}
