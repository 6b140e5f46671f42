/*
 * Holds the string constants that BannerTracker passes as event name, page and category when it
 * reports banner events.
 */
package com.calsalor.yyslibrary.analytics.banner;

public class TrackKeys {

    /**
     * 操作
     */
    public static final String SLIDE_BANNER = "slide_banner";
    public static final String BTN_BANNER_AXIS = "btn_banneraxis";
    public static final String SLIDE_BANNER_AXIS = "slide_banneraxis";
    public static final String BTN_CLICK_TAB = "btn_clicktab";

    /**
     * 页面
     */
    public static final String HOME = "home";

    /**
     * 分类
     */
    public static final String BANNER = "banner";

}
