/*
 * Holds the string keys that ActionTracker uses to build PageEvent reports: event names passed to
 * PageEvent.create, and page and category values passed to setPage and setCategory. The string
 * values, not the Java names, are what goes into each report, so editing a value changes the
 * reported data while renaming a constant does not. Some names and values are spelled differently,
 * such as LOGIN_SUCCESS holding "loginsuces" and PAGE_TOPIC_SUBJECT holding "page_topicsub", so
 * search by value when matching reports to code.
 */
package com.calsalor.yiyoushuo.app.comment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Constants only. Every field is a public static final String, which makes it a compile-time
 * constant that the compiler copies into each caller.
 */
public class ActionNames {

    /**
     * Source-retention annotation with no members. The compiler discards it, so it has no effect
     * at runtime or in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionNameDef {
    }

    /**
     * 页面：home
     */
    public static final String HOME = "home";
    /**
     * 页面：rank
     */
    public static final String RANK = "rank";

    /**
     * 页面：game
     */
    public static final String GAME = "game";

    /**
     * 页面：post
     */
    public static final String POST = "post";

    /**
     * 页面：discovery
     */
    public static final String DISCOVERY = "discovery";

    /**
     * 页面：startup
     */
    public static final String STARTUP = "startup";

    /**
     * loginsuces
     */
    public static final String LOGIN_SUCCESS = "loginsuces";

    /**
     * btn_navigation
     */
    public static final String BTN_NAVIGATION = "btn_navigation";

    /**
     * btn_banner
     */
    public static final String BTN_BANNER = "btn_banner";

    /**
     * viewtime
     */
    public static final String VIEW_TIME = "viewtime";


    /**
     * btn_clicktab
     */
    public static final String BTN_CLICK_TAB = "btn_clicktab";

    /**
     * page_category
     */
    public static final String PAGE_CATEGORY = "page_category";

    /**
     * page_post
     */
    public static final String PAGE_POST = "page_post";

    /**
     * page_topiclable
     */
    public static final String PAGE_TOPIC_LABEL = "page_topiclable";

    /**
     * page_topicsub
     */
    public static final String PAGE_TOPIC_SUBJECT = "page_topicsub";

    /**
     * btn_search
     */
    public static final String BTN_SEARCH = "btn_search";

    /**
     * btn_order
     */
    public static final String BTN_ORDER = "btn_order";

    /**
     * btn_book
     */
    public static final String BTN_BOOK = "btn_book";

    /**
     * btn_bookuser
     */
    public static final String BTN_BOOK_USER = "btn_bookuser";

    /**
     * btn_share
     */
    public static final String BTN_SHARE = "btn_share";

    /**
     * page_game
     */
    public static final String PAGE_GAME = "page_game";

    /**
     * page_user
     */
    public static final String PAGE_USER = "page_user";

    /**
     * page_comment
     */
    public static final String PAGE_COMMENT = "page_comment";

    /**
     * btn_down
     */
    public static final String BTN_DOWN = "btn_down";

    /**
     * btn_continue
     */
    public static final String BTN_CONTINUE = "btn_continue";

    /**
     * btn_pause
     */
    public static final String BTN_PAUSE = "btn_pause";

    /**
     * downsuces
     */
    public static final String DOWN_SUCCESS = "downsuces";

    /**
     * downtasksuces
     */
    public static final String DOWN_TASK_SUCCESS = "downtasksuces";

    /**
     * downwarn
     */
    public static final String DOWN_WARN = "downwarn";


    /**
     * downfail
     */
    public static final String DOWN_FAIL = "downfail";

    /**
     * page_sendpost
     */
    public static final String PAGE_SEND_POST = "page_sendpost";

    public static final String ONE = "1";

    public static final String TWO = "2";

    public static final String BJTJ = "bjtj";

    public static final String XQ = "xq";

    public static final String XQ_HD = "xq_hd";

    /**
     * Category for the game page's write-comment report, trackGameComment.
     */
    public static final String PJ = "pj";

    public static final String GL = "gl";

    /**
     * Category for the game page's write-post and post-sort reports.
     */
    public static final String QZ = "qz";

    public static final String GL_RMGL = "gl_rmgl";

    public static final String GL_QBGL = "gl_qbgl";

    /**
     * Event name for an ad click. SHOW_AD is its pair, and both are reported under page HOME and
     * category TJ_AD.
     */
    public static final String CLICK_AD = "click_ad";

    public static final String SHOW_AD = "show_ad";

    /**
     * Event for video playback that starts without a tap. BTN_PLAY_VIDEO is for a tap and is sent
     * from both the home feed and the game page.
     */
    public static final String BTN_AUTO_PLAY_VIDEO = "btn_autoplayvideo";

    public static final String BTN_PLAY_VIDEO = "btn_playvideo";

    public static final String BTN_REPLY_POST = "btn_replypost";

    public static final String BTN_LIKE_POST = "btn_likepost";

    public static final String BTN_REPLY_COMMENT = "btn_replycomm";

    public static final String BTN_LIKE_COMMENT = "btn_likecomm";

    public static final String BTN_POST = "btn_post";

    /**
     * Category for the home recommend-tab reports. Each GAME_FLOW_* constant below is the category
     * for one kind of recommend-tab report: YX for game cards, YH for users, QT for posts, PL for
     * game comments and MORE for the more menu.
     */
    public static final String GAME_FLOW = "gameflow";

    /**
     * Category for the home feed reports from the trackNewsflow* methods and from the refresh,
     * rate-game and write-post entries. NEWSFLOW_MORE covers that feed's more menu.
     */
    public static final String NEWSFLOW = "newsflow";

    public static final String BTN_MORE = "btn_more";

    public static final String BTN_REPORT = "btn_report";

    public static final String BTN_REFRESH = "btn_refresh";

    public static final String BTN_GET_GIFT = "btn_getgift";

    /**
     * Reported after a gift claim finishes. The fail event also carries the error code.
     */
    public static final String GET_GIFT_SUCCESS = "getgiftsuces";

    public static final String GET_GIFT_FAIL = "getgiftfail";

    public static final String BTN_COPY_QQ_GROUP = "btn_copyqqgroup";

    public static final String BTN_RATE_GAME = "btn_rategame";

    public static final String BTN_POST_SORT = "btn_postsort";

    /**
     * Category for book and share actions taken from the recommend-tab more menu.
     */
    public static final String GAME_FLOW_MORE = "gameflow_more";

    public static final String GAME_FLOW_YX = "gameflow_yx";

    public static final String GAME_FLOW_YH = "gameflow_yh";


    public static final String GAME_FLOW_QT = "gameflow_qt";

    public static final String GAME_FLOW_PL = "gameflow_pl";

    /**
     * Category for book, share and report actions taken from the feed's more menu.
     */
    public static final String NEWSFLOW_MORE = "newsflow_more";

    public static final String TJ_AD = "tj_ad";

    /**
     * trackBookAction chooses this instead of BTN_BOOK when isBooked is false.
     */
    public static final String BTN_UNBOOK = "btn_unbook";

    public static final String SLIDE_BANNER = "slide_banner";

    /**
     * Category for banner clicks on the home page.
     */
    public static final String BANNER = "banner";

    public static final String COMMUNITY = "community";

    public static final String USER_HOME = "userhome";

    /**
     * One event name shared by every successful post or comment send. The page (SEND_POST or
     * SEND_COMMENT) and the category (FBQT or FBPL) tell them apart.
     */
    public static final String SEND_SUCCESS = "sendsuces";

    public static final String SEND_COMMENT = "sendcomment";

    public static final String SEND_POST = "sendpost";

    public static final String BSB_SOURCE = "bsb";

    public static final String XZB_SOURCE = "xzb";

    public static final String YYB_SOURCE = "yyb";

    public static final String FBQT = "fbqt";

    public static final String FBPL = "fbpl";

    /**
     * Holds the same value as XZB_SOURCE, and the next two match BSB_SOURCE and YYB_SOURCE the
     * same way, so a report cannot show which constant of a pair was used.
     */
    public static final String XZB_SOURCE_ALT = "xzb";

    public static final String BSB_SOURCE_ALT = "bsb";

    public static final String YYB_SOURCE_ALT = "yyb";
}
