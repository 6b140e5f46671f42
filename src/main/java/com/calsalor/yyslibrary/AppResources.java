/*
 * Groups library resource ids by type in nested classes named like R's own, each field copying the
 * same-named field of R. Code elsewhere can then refer to them as AppResources.id.x without
 * importing that R. A resource that callers reach through this class needs a matching field here.
 */
package com.calsalor.yyslibrary;

/**
 * The resource ids of this library's views, taken from the R that aapt generates for the
 * library package.
 */
public final class AppResources {

    /**
     * Private so the holder is never instantiated; only its static fields are used.
     */
    private AppResources() {
    }

    /**
     * Nested class names are lower case to match R's, so a reference differs from the R one only
     * in its outer class.
     */
    public static final class color {
        /**
         * Unqualified R resolves to the R of this class's own package, com.calsalor.yyslibrary.
         */
        public static final int colorPrimary = R.color.colorPrimary;
        public static final int dynamic_menu_text_color_content = R.color.dynamic_menu_text_color_content;
    }

    /**
     * Dimension ids; resolve them with Resources.getDimension or getDimensionPixelSize to get
     * sizes.
     */
    public static final class dimen {
        public static final int font_54 = R.dimen.font_54;
        public static final int height_dynamic_tab_menu_content = R.dimen.height_dynamic_tab_menu_content;
        public static final int height_dynamic_tab_menu_line = R.dimen.height_dynamic_tab_menu_line;
        public static final int width_timeline_item_margin = R.dimen.width_timeline_item_margin;
        public static final int width_timeline_item_tail = R.dimen.width_timeline_item_tail;
    }

    public static final class drawable {
        public static final int bg_home_banner_default = R.drawable.bg_home_banner_default;
    }

    public static final class id {
        public static final int bt_banner_title = R.id.bt_banner_title;
        public static final int image_position = R.id.image_position;
        public static final int iv_banner_bg1 = R.id.iv_banner_bg1;
        public static final int iv_banner_bg2 = R.id.iv_banner_bg2;
        public static final int ll_ppw_menu_content = R.id.ll_ppw_menu_content;
        public static final int qbl_banner_tag1 = R.id.qbl_banner_tag1;
        public static final int qbl_banner_tag2 = R.id.qbl_banner_tag2;
        public static final int qmvp_banner = R.id.qmvp_banner;
        public static final int tv_banner_tag1 = R.id.tv_banner_tag1;
        public static final int tv_banner_tag2 = R.id.tv_banner_tag2;
        public static final int tv_home_banner_tag = R.id.tv_home_banner_tag;
        public static final int tv_home_banner_text = R.id.tv_home_banner_text;
        public static final int tv_home_banner_time = R.id.tv_home_banner_time;
        public static final int tv_ppw_menu_cancel = R.id.tv_ppw_menu_cancel;
        public static final int tv_ppw_menu_title = R.id.tv_ppw_menu_title;
        public static final int view_home_banner_head = R.id.view_home_banner_head;
        public static final int view_home_banner_line = R.id.view_home_banner_line;
        public static final int view_home_banner_tail = R.id.view_home_banner_tail;
    }

    /**
     * Layout ids, passed wherever an R.layout id would go, such as to a LayoutInflater.
     */
    public static final class layout {
        public static final int layout_rich_anim_banner = R.layout.layout_rich_anim_banner;
        public static final int listitem_banner_timeline = R.layout.listitem_banner_timeline;
        public static final int listitem_timeline_footer = R.layout.listitem_timeline_footer;
        public static final int ppw_menu = R.layout.ppw_menu;
    }

    public static final class style {
        public static final int Animation_PopUpMenu = R.style.Animation_PopUpMenu;
    }
}
