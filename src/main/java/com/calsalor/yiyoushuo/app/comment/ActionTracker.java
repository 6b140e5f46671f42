/*
 * Each public method builds one PageEvent, adds an optional page, an optional category and
 * key/value pairs, and passes the event to LadderClient.report. The class keeps no state between
 * calls, so the methods can be called in any order. Event, page and category values come from
 * ActionNames constants, inline literals, caller strings, or the FeedSourceNames and
 * ShareChannelMapper lookups. Many methods first log their arguments with Logger.debug under a
 * fixed label that often differs from the method name; for example, trackPostPage logs
 * "trackActionPagePost", so search logs by the label.
 */
package com.calsalor.yiyoushuo.app.comment;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadTaskInfo;
import com.galrifen.commom.ladder.LadderClient;
import com.galrifen.commom.ladder.event.PageEvent;

/**
 * Static helpers that turn UI and download actions into PageEvent reports sent through the
 * LadderClient singleton. Numbers passed to put are first joined with "" into decimal text, so 42L
 * is sent as "42"; putParam receives the number itself. All methods report on the calling thread
 * except the download ones, which hand off to a worker.
 */
public class ActionTracker {
    /**
     * Log tag for every Logger.debug call in this class.
     */
    private static final String TAG = "ActionTracker";

    /**
     * A bare event with no page, no category and no parameters.
     */
    public static void trackStartup() {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.STARTUP)
        );
    }

    /**
     * Both ids are put exactly as the caller gives them, with no conversion. The first goes under
     * "uidfollowed" and the second under "uid".
     */
    public static void trackBookUser(String uidFollowed, String uid) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_BOOK_USER)
                        .setPage(ActionNames.USER_HOME)
                        .put("uidfollowed", uidFollowed)
                        .put("uid", uid)
        );
    }

    /**
     * Reports under page GAME. trackReplyComment and trackLikeComment send the same two keys but
     * set no page.
     */
    public static void trackCommentPage(long gameId, long commentId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_COMMENT)
                        .setPage(ActionNames.GAME)
                        .put("gameid", gameId + "")
                        .put("commentid", commentId + "")
        );
    }

    /**
     * sourceType is sent as decimal text, so 2 becomes "2". No page or category is set.
     */
    public static void trackLogin(int sourceType) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.LOGIN_SUCCESS)
                        .put("type", sourceType + "")
        );
    }

    /**
     * Only the navigation id is sent, as decimal text.
     */
    public static void trackNavigation(int navigationId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_NAVIGATION)
                        .put("navigationid", navigationId + "")
        );
    }

    /**
     * Sends the banner id and its list position as text. For example, bannerId 7 at listOrder 2
     * gives bannerid "7" and listorder "2".
     */
    public static void trackBannerClick(@NonNull long bannerId, int listOrder) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_BANNER)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.BANNER)
                        .put("bannerid", bannerId + "")
                        .put("listorder", listOrder + "")
        );
    }

    /**
     * The category comes from FeedSourceNames.toSourceTag: 0 gives "tj", 1 gives "dt", and any
     * other value gives an empty tag. viewTime goes through putParam as a long rather than being
     * joined into text.
     */
    public static void trackHomeViewTime(@NonNull long viewTime, int sourceType) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.VIEW_TIME)
                        .setPage(ActionNames.HOME)
                        .setCategory(FeedSourceNames.toSourceTag(sourceType))
                        .putParam("viewtime", viewTime)
        );
    }

    /**
     * The caller's tab name becomes the category itself, and no parameters are added.
     */
    public static void trackRankTab(@NonNull String tabName) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_CLICK_TAB)
                        .setPage(ActionNames.RANK)
                        .setCategory(tabName)
        );
    }

    /**
     * The category is the inline literal "yxfl" rather than an ActionNames constant.
     */
    public static void trackCategoryPage(@NonNull long categoryId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_CATEGORY)
                        .setPage(ActionNames.DISCOVERY)
                        .setCategory("yxfl")
                        .put("categoryid", categoryId + "")
        );
    }

    /**
     * Logs first, then reports under page COMMUNITY. The keys are put as gameid, postid, tribeid,
     * which is not the argument order.
     */
    public static void trackPostPage(@NonNull long gameId, @NonNull long tribeId, long postId) {
        Logger.debug(TAG, "trackActionPagePost, " + gameId + ", " + tribeId + ", " + postId);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_POST)
                        .setPage(ActionNames.COMMUNITY)
                        .put("gameid", gameId + "")
                        .put("postid", postId + "")
                        .put("tribeid", tribeId + "")
        );
    }

    /**
     * The key is spelled "lableid". Reports carry that exact spelling, so renaming the key changes
     * what receivers see.
     */
    public static void trackTopicLabel(@NonNull String labelId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_TOPIC_LABEL)
                        .put("lableid", labelId)
        );
    }

    /**
     * subjectId is put as the caller's string, with no conversion.
     */
    public static void trackTopicSubject(@NonNull String subjectId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_TOPIC_SUBJECT)
                        .put("subjectid", subjectId)
        );
    }

    /**
     * The keyword goes out as given; nothing here trims or encodes it.
     */
    public static void trackSearch(String keyWord) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_SEARCH)
                        .put("keyword", keyWord)
        );
    }

    /**
     * postId arrives as a String here, unlike in the long-based post methods, and is put without
     * conversion. trackReplyPost does the same with BTN_REPLY_POST.
     */
    public static void trackLikePost(String postId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_LIKE_POST)
                        .put("postid", postId)
        );
    }

    public static void trackReplyPost(String postId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_REPLY_POST)
                        .put("postid", postId)
        );
    }

    /**
     * Same event and page as trackGamePost. Only the inline category differs: "xq_qz" here and
     * "qz_qz" there.
     */
    public static void trackTribePost(long tribeId, long postId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_POST)
                        .setPage(ActionNames.GAME)
                        .setCategory("xq_qz")
                        .put("tribeid", tribeId + "")
                        .put("postid", postId + "")
        );
    }

    public static void trackGamePost(long tribeId, long postId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_POST)
                        .setPage(ActionNames.GAME)
                        .setCategory("qz_qz")
                        .put("tribeid", tribeId + "")
                        .put("postid", postId + "")
        );
    }

    public static void trackSendTribePost(long tribeId, @IntRange(from = 1, to = 2) int type) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.SEND_SUCCESS)
                        .setPage(ActionNames.SEND_POST)
                        .setCategory(ActionNames.FBQT)
                        .put("tribeid", tribeId + "")
                        .put("type", type + "")
        );
    }

    public static void trackSendGamePost(long gameId, @IntRange(from = 1, to = 2) int type) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.SEND_SUCCESS)
                        .setPage(ActionNames.SEND_POST)
                        .setCategory(ActionNames.FBQT)
                        .put("gameid", gameId + "")
                        .put("type", type + "")
        );
    }

    /**
     * No page or category is set, unlike trackCommentPage, which sends the same keys under page
     * GAME. trackLikeComment differs from this method only in the event name.
     */
    public static void trackReplyComment(long gameId, long commentId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_REPLY_COMMENT)
                        .put("gameid", gameId + "")
                        .put("commentid", commentId + "")
        );
    }

    public static void trackLikeComment(long gameId, long commentId) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_LIKE_COMMENT)
                        .put("gameid", gameId + "")
                        .put("commentid", commentId + "")
        );
    }

    /**
     * Only lint enforces the 1 to 5 range. The score is sent as text under page SEND_COMMENT and
     * category FBPL, so 4 gives "4".
     */
    public static void trackSendComment(long gameId, @IntRange(from = 1, to = 5) int score) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.SEND_SUCCESS)
                        .setPage(ActionNames.SEND_COMMENT)
                        .setCategory(ActionNames.FBPL)
                        .put("gameid", gameId + "")
                        .put("score", score + "")
        );
    }

    /**
     * 帖子分享按钮
     *
     * @param postId
     * @param channel
     */
    public static void trackSharePost(String postId, String channel) {
        // postId + "" turns a null postId into the text "null". The channel name is mapped to its
        // code and then joined to text, so "QQ" gives 4 and is sent as "4". A null channel throws
        // NullPointerException from the mapper's string switch.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_SHARE)
                        .setPage(ActionNames.POST)
                        .put("postid", postId + "")
                        .put("channel", ShareChannelMapper.toChannelCode(channel) + "")
        );
    }

    /**
     * 游戏分享
     *
     * @param gameId
     * @param channel
     */
    public static void trackShareGame(long gameId, String channel) {
        // Unlike the other share events, the channel code goes through putParam as an int, not as
        // text. The same 0–6 codes apply, and a null channel throws here too.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_SHARE)
                        .setPage(ActionNames.GAME)
                        .put("gameid", gameId + "")
                        .putParam("channel", ShareChannelMapper.toChannelCode(channel))
        );
    }

    /**
     * 游戏下载
     *
     * @param gameId
     */
    public static void trackDownload(long gameId) {
        // Reports on the calling thread, unlike the four download-result methods below.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_DOWN)
                        .put("gameid", gameId + "")
        );
    }

    /**
     * The report is built later on a worker thread, so info's fields are read when the task runs.
     * Any change made to info before then shows up in the report.
     */
    public static void trackDownloadTaskSuccess(final DownloadTaskInfo info) {
        ThreadDispatcher.getInstance().postWorker(new Runnable() {
            @Override
            public void run() {
                // Converts bytes to whole MiB, and the int cast drops the fraction. For example,
                // 5,767,168 bytes (5.5 MiB) is sent as 5, and anything under 1 MiB is sent as 0.
                int gameSize = (int) (info.contentLength / 1024 / 1024);
                // "isnew" is "1" when info.newTask is true and "0" otherwise.
                LadderClient.getInstance().report(
                        PageEvent.create(ActionNames.DOWN_TASK_SUCCESS)
                                .put("gameid", info.taskId + "")
                                .putParam("gamesize", gameSize)
                                .put("downurl", info.url)
                                .put("isnew", info.newTask ? "1" : "0")
                );
            }
        });
    }

    /**
     * Runs on a worker thread like trackDownloadTaskSuccess, so event's fields are read when the
     * task runs.
     */
    public static void trackDownloadSuccess(final DownloadEvent event) {
        ThreadDispatcher.getInstance().postWorker(new Runnable() {
            @Override
            public void run() {
                int gameSize = (int) (event.totalBytes / 1024 / 1024);
                // Elapsed whole seconds since event.startTime, which must be epoch milliseconds
                // for this subtraction to make sense. A start 10,500 ms before the worker runs
                // gives 10. The time is measured on the worker, so any queue delay is included.
                int downTime = (int) ((System.currentTimeMillis() - event.startTime) / 1000);
                LadderClient.getInstance().report(
                        PageEvent.create(ActionNames.DOWN_SUCCESS)
                                .put("gameid", event.gameId + "")
                                .putParam("gamesize", gameSize)
                                .putParam("downtime", downTime)
                                .put("downurl", event.url)
                );
            }
        });
    }

    /**
     * warnmsg is the whole event serialized to JSON by fastjson, so every DownloadEvent property
     * that fastjson serializes goes into the report.
     */
    public static void trackDownloadWarn(final DownloadEvent event) {
        ThreadDispatcher.getInstance().postWorker(new Runnable() {
            @Override
            public void run() {
                LadderClient.getInstance().report(
                        PageEvent.create(ActionNames.DOWN_WARN)
                                .put("warnmsg", JSON.toJSONString(event))
                );
            }
        });
    }

    public static void trackDownloadFail(final DownloadEvent event) {
        ThreadDispatcher.getInstance().postWorker(new Runnable() {
            @Override
            public void run() {
                // Both sizes are truncated to whole MiB, so a failure after 900 KB reports
                // downsize 0.
                int downSize = (int) (event.downloadedBytes / 1024 / 1024);
                int gameSize = (int) (event.totalBytes / 1024 / 1024);
                // The error code goes as text and the error message as given. Only the two sizes
                // use putParam.
                LadderClient.getInstance().report(
                        PageEvent.create(ActionNames.DOWN_FAIL)
                                .put("gameid", event.gameId + "")
                                .put("errorcode", event.errorCode + "")
                                .put("errormsg", event.errorMessage)
                                .putParam("downsize", downSize)
                                .put("downurl", event.url)
                                .putParam("gamesize", gameSize)
                );
            }
        });
    }

    /**
     * The event name can be any string the caller passes. Only gameid is added, with no page or
     * category.
     */
    public static void trackWithGameId(String actionName, long gameId) {
        Logger.debug(TAG, "trackActionWithGameId, " + actionName + ", " + gameId);
        LadderClient.getInstance().report(
                PageEvent.create(actionName)
                        .put("gameid", gameId + "")
        );
    }

    /**
     * Reports under page DISCOVERY with the inline category "hottopic". The keyword is put as
     * given.
     */
    public static void trackHotTopicSend(long tribeId, String keyword) {
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_SEND_POST)
                        .setPage(ActionNames.DISCOVERY)
                        .setCategory("hottopic")
                        .put("tribeid", "" + tribeId)
                        .put("keyword", keyword)
        );
    }

    /**
     * 游戏精选，帖子
     *
     * @param gameId
     * @param postId
     * @param type
     * @param listOrder
     */
    public static void trackNewsflowPost(long gameId, long postId, String type, int listOrder) {
        // gameId is sent under the key "tribeid", not "gameid". type is the caller's string, and
        // all numbers become decimal text.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_POST)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.NEWSFLOW)
                        .put("tribeid", "" + gameId)
                        .put("postid", "" + postId)
                        .put("type", type)
                        .put("listorder", "" + listOrder)
        );
    }

    /**
     * 游戏精选，推荐tab，帖子
     *
     * @param postId
     * @param tribeId
     * @param listOrder
     */
    public static void trackRecTabPost(long postId, long tribeId, int listOrder) {
        // Category GAME_FLOW_QT separates recommend-tab post taps from the feed ones, which
        // trackNewsflowPost reports with the same event and page.
        Logger.debug(TAG, "trackActionPagePostFromRecTab, " + postId + ", " + tribeId + ", " + listOrder);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_POST)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.GAME_FLOW_QT)
                        .put("postid", "" + postId)
                        .put("tribeid", "" + tribeId)
                        .put("listorder", "" + listOrder)
        );
    }

    /**
     * 游戏精选，用户
     *
     * @param userId
     * @param postId
     * @param type
     * @param listOrder
     */
    public static void trackNewsflowUser(long userId, long postId, String type, int listOrder) {
        // userId is sent as "uidvisited". The four-key layout matches trackNewsflowPost, with
        // PAGE_USER as the event.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_USER)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.NEWSFLOW)
                        .put("uidvisited", "" + userId)
                        .put("postid", "" + postId)
                        .put("type", type)
                        .put("listorder", "" + listOrder)
        );
    }

    /**
     * 游戏精选，推荐tab，用户
     *
     * @param userId
     * @param type
     * @param listOrder
     */
    public static void trackRecTabUser(long userId, int type, int listOrder) {
        Logger.debug(TAG, "trackActionPageUserFromRecTab, " + userId + ", " + type + ", " + listOrder);
        // Any type other than 1 is sent as "2", so 0, 2 and 3 all report "2".
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_USER)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.GAME_FLOW_YH)
                        .put("uidvisited", "" + userId)
                        .put("type", type == 1 ? "1" : "2")
                        .put("listorder", "" + listOrder)
        );
    }

    /**
     * 游戏精选，游戏
     *
     * @param gameId
     * @param postId
     * @param type
     * @param listOrder
     */
    public static void trackNewsflowGame(long gameId, long postId, String type, int listOrder) {
        // Same key layout as trackNewsflowPost, except that the game id goes under "gameid" here.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_GAME)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.NEWSFLOW)
                        .put("gameid", "" + gameId)
                        .put("postid", "" + postId)
                        .put("type", type)
                        .put("listorder", "" + listOrder)
        );
    }

    /**
     * 游戏精选，打开 more 按钮
     *
     * @param gameId
     * @param postId
     * @param type
     * @param listOrder
     */
    public static void trackMoreButton(long gameId, long postId, String type, int listOrder) {
        Logger.debug(TAG, "trackActionBtnMore, " + gameId + ", " + postId + ", " + type + ", " + listOrder);
        // As in trackNewsflowPost, gameId is sent under "tribeid". trackRecTabMore sends the same
        // event under category GAME_FLOW with the key "gameid".
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_MORE)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.NEWSFLOW)
                        .put("tribeid", "" + gameId)
                        .put("postid", "" + postId)
                        .put("type", type)
                        .put("listorder", "" + listOrder)
        );
    }

    /**
     * 游戏精选，推荐tab，more
     *
     * @param gameId
     * @param listOrder
     */
    public static void trackRecTabMore(long gameId, int listOrder) {
        Logger.debug(TAG, "trackActionBtnMoreFromRecTab, " + gameId + ", " + listOrder);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_MORE)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.GAME_FLOW)
                        .put("gameid", "" + gameId)
                        .put("listorder", "" + listOrder)
        );
    }

    /**
     * 游戏精选，推荐tab，广告
     *
     * @param gameId
     * @param adId
     * @param listOrder
     */
    public static void trackRecAdClick(long gameId, long adId, int listOrder) {
        Logger.debug(TAG, "trackActionRecADClick, " + gameId + ", " + adId + ", " + listOrder);
        // Keys are gameid, listorder and adid. trackRecAdShow sends the same keys, page and
        // category with SHOW_AD as the event.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.CLICK_AD)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.TJ_AD)
                        .put("gameid", "" + gameId)
                        .put("listorder", "" + listOrder)
                        .put("adid", "" + adId)
        );
    }

    /**
     * 游戏精选，推荐tab，游戏卡片
     *
     * @param gameId
     * @param listOrder
     */
    public static void trackRecTabGame(long gameId, int listOrder) {
        Logger.debug(TAG, "trackActionPageGameFromRecTab, " + gameId + ", " + listOrder);
        // Same event and page as trackRecTabGameComment. The categories GAME_FLOW_YX and
        // GAME_FLOW_PL, plus that method's extra commentid key, separate the two.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_GAME)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.GAME_FLOW_YX)
                        .put("gameid", "" + gameId)
                        .put("listorder", "" + listOrder)
        );
    }

    /**
     * 游戏精选，推荐tab，游戏评论
     *
     * @param gameId
     * @param commentId
     * @param listOrder
     */
    public static void trackRecTabGameComment(long gameId, long commentId, int listOrder) {
        Logger.debug(TAG, "trackActionPageGameFromRecTabComment, " + gameId + ", " + commentId + ", " + listOrder);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_GAME)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.GAME_FLOW_PL)
                        .put("gameid", "" + gameId)
                        .put("listorder", "" + listOrder)
                        .put("commentid", "" + commentId)
        );
    }

    /**
     * 游戏精选，推荐tab，预约按钮
     *
     * @param isBooked
     * @param gameId
     */
    public static void trackBookFromGameflow( boolean isBooked, long gameId) {
        // This method and trackBookFromNewsflow both log the label "trackActionBookFromRecTab", so
        // only the reported category, GAME_FLOW_MORE or NEWSFLOW_MORE, tells them apart.
        Logger.debug(TAG, "trackActionBookFromRecTab, " + isBooked + ", " + gameId);
        trackBookAction(ActionNames.HOME, ActionNames.GAME_FLOW_MORE, isBooked, gameId);
    }

    /**
     * 游戏精选，精选tab，预约按钮
     *
     * @param isBooked
     * @param gameId
     */
    public static void trackBookFromNewsflow(boolean isBooked, long gameId) {
        Logger.debug(TAG, "trackActionBookFromRecTab, " + isBooked + ", " + gameId);
        trackBookAction(ActionNames.HOME, ActionNames.NEWSFLOW_MORE, isBooked, gameId);
    }

    /**
     * isBooked true reports BTN_BOOK and false reports BTN_UNBOOK. host becomes the page, and
     * category is passed through unchanged.
     */
    public static void trackBookAction(String host, String category, boolean isBooked, long gameId) {
        LadderClient.getInstance().report(
                PageEvent.create(isBooked ? ActionNames.BTN_BOOK : ActionNames.BTN_UNBOOK)
                        .setPage(host)
                        .setCategory(category)
                        .put("gameid", "" + gameId)
        );
    }

    /**
     * 游戏精选，more pop，分享按钮
     *
     * @param postId
     * @param channel
     */
    public static void trackNewsflowShare(long postId, String channel) {
        // The channel name is mapped and then joined to text, so "WEIXIN" gives "1" and an unknown
        // name gives "0".
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_SHARE)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.NEWSFLOW_MORE)
                        .put("postid", "" + postId)
                        .put("channel", ShareChannelMapper.toChannelCode(channel) + "")
        );
    }

    /**
     * 游戏精选，推荐tab，分享
     *
     * @param gameId
     * @param channel
     */
    public static void trackRecTabShare(long gameId, String channel) {
        // The raw channel name is logged, but the reported value is the mapped code.
        Logger.debug(TAG, "trackActionShareFromRecTab, " + gameId + ", " + channel);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_SHARE)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.GAME_FLOW_MORE)
                        .put("gameid", "" + gameId)
                        .put("channel", ShareChannelMapper.toChannelCode(channel) + "")
        );
    }

    /**
     * more pop，举报
     */
    public static void trackReport(long postId) {
        // Only postid is sent, under page HOME and category NEWSFLOW_MORE.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_REPORT)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.NEWSFLOW_MORE)
                        .put("postid", "" + postId)
        );
    }

    /**
     * 游戏精选，精选tab，刷新按钮
     *
     * @param type
     */
    public static void trackRefresh(String type) {
        // type is the caller's string and is put unchanged.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_REFRESH)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.NEWSFLOW)
                        .put("type", type)
        );
    }

    /**
     * 游戏精选，tab 点击
     *
     */
    public static void trackTabClick(int sourceType) {
        // Uses the same FeedSourceNames lookup as trackHomeViewTime, so sourceType 2 sends an
        // empty category.
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_CLICK_TAB)
                        .setPage(ActionNames.HOME)
                        .setCategory(FeedSourceNames.toSourceTag(sourceType))
        );
    }

    /**
     * 游戏精选：推荐tab：推荐广告show
     *
     * @param gameId
     * @param adId
     * @param listOrder
     */
    public static void trackRecAdShow(long gameId, long adId, int listOrder) {
        Logger.debug(TAG, "trackActionShowADFromRecTab, " + gameId + ", " + adId + ", " + listOrder);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.SHOW_AD)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.TJ_AD)
                        .put("gameid", "" + gameId)
                        .put("adid", "" + adId)
                        .put("listorder", "" + listOrder)
        );
    }

    /**
     * 游戏精选：推荐tab：自动播放视频
     *
     * @param gameId
     */
    public static void trackAutoPlayVideo(long gameId) {
        // Auto and tapped playback share page HOME and category GAME_FLOW. This method differs
        // from trackPlayVideo only in the event name.
        Logger.debug(TAG, "trackActionAutoPlayVideoFromRecTab, " + gameId);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_AUTO_PLAY_VIDEO)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.GAME_FLOW)
                        .put("gameid", "" + gameId)
        );
    }

    /**
     * 游戏精选：推荐tab：用户点击播放视频
     *
     * @param gameId
     */
    public static void trackPlayVideo(long gameId) {
        Logger.debug(TAG, "trackActionUserPlayVideoFromRecTab, " + gameId);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_PLAY_VIDEO)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.GAME_FLOW)
                        .put("gameid", "" + gameId)
        );
    }

    /**
     * The three gift methods send the same gameid and giftid keys, and each logs its label before
     * reporting. Only the fail event adds errorcode.
     */
    public static void trackGiftGet(long gameId, long giftId) {
        Logger.debug(TAG, "trackActionGIFTGet, " + gameId + "，" + giftId);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_GET_GIFT)
                        .put("gameid", "" + gameId)
                        .put("giftid", "" + giftId)
        );
    }

    public static void trackGiftGetSuccess(long gameId, long giftId) {
        Logger.debug(TAG, "trackActionGIFTGetSuccess, " + gameId + "，" + giftId);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.GET_GIFT_SUCCESS)
                        .put("gameid", "" + gameId)
                        .put("giftid", "" + giftId)
        );
    }

    /**
     * errorCode goes as decimal text, so -1 becomes "-1".
     */
    public static void trackGiftGetFail(long gameId, long giftId, int errorCode) {
        Logger.debug(TAG, "trackActionGIFTGetFail, " + gameId + "，" + giftId  + ", " + errorCode);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.GET_GIFT_FAIL)
                        .put("gameid", "" + gameId)
                        .put("giftid", "" + giftId)
                        .put("errorcode", "" + errorCode)
        );
    }

    /**
     * 游戏精选，右下角快捷入口，评价游戏
     */
    public static void trackRateGame() {
        // trackGameComment also sends BTN_RATE_GAME, under page GAME and category PJ. Here the
        // page and category are HOME and NEWSFLOW, with no parameters.
        Logger.debug(TAG, "trackRateGameFromFastEntrence ");
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_RATE_GAME)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.NEWSFLOW)
        );
    }

    /**
     * 游戏精选，右下角快捷入口，写帖子
     */
    public static void trackWritePost() {
        // Follows the same pattern with BTN_POST. trackGamePostWrite sends that event under page
        // GAME and category QZ.
        Logger.debug(TAG, "trackWritePostPostFromFastEntrence");
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_POST)
                        .setPage(ActionNames.HOME)
                        .setCategory(ActionNames.NEWSFLOW)
        );
    }

    /**
     * 游戏详情，Tab 切换
     *
     * @param gameId
     * @param tab
     */
    public static void trackGameTabSwitch(long gameId, String tab) {
        // The caller's tab string becomes the category, and gameid is added.
        Logger.debug(TAG, "trackGameDettailTabSwitch");
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_CLICK_TAB)
                        .setPage(ActionNames.GAME)
                        .setCategory(tab)
                        .put("gameid", gameId + "")
        );
    }

    /**
     * Same BTN_PLAY_VIDEO event as trackPlayVideo, but under page GAME with the inline category
     * "xq_sptp".
     */
    public static void trackGameVideo(long gameId) {
        Logger.debug(TAG, "trackPlayVideoFromGameDetail " + gameId);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_PLAY_VIDEO)
                        .setPage(ActionNames.GAME)
                        .setCategory("xq_sptp")
                        .put("gameid", gameId + "")
        );
    }

    /**
     * A general PAGE_POST report in which the caller picks both the page and the category. The
     * other PAGE_POST methods fix those two values.
     */
    public static void trackEnterPost(String page, String category, long gameId, long postId) {
        Logger.debug(TAG, "trackEnterPost， " + page + "， " + category + ", " + gameId + ", " + postId);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.PAGE_POST)
                        .setPage(page)
                        .setCategory(category)
                        .put("gameid", gameId + "")
                        .put("postid", postId + "")
        );
    }

    /**
     * 游戏详情，游戏详情，qq群
     */
    public static void trackGameQqGroup(long gameId) {
        // The logged label is "trackPlayVideoFromGameDetail", the same text trackGameVideo's log
        // starts with, so logs show this call under that name.
        Logger.debug(TAG, "trackPlayVideoFromGameDetail");
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_COPY_QQ_GROUP)
                        .setPage(ActionNames.GAME)
                        .setCategory("xq_gfqq")
                        .put("gameid", gameId + "")
        );
    }

    /**
     * 游戏详情，评价，写评论
     */
    public static void trackGameComment(long gameId) {
        Logger.debug(TAG, "trackWriteCommentFromGameDetail");
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_RATE_GAME)
                        .setPage(ActionNames.GAME)
                        .setCategory(ActionNames.PJ)
                        .put("gameid", gameId + "")
        );
    }

    /**
     * 游戏详情，帖子，写帖子
     */
    public static void trackGamePostWrite(long gameId) {
        Logger.debug(TAG, "trackWritePostFromGameDetail");
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_POST)
                        .setPage(ActionNames.GAME)
                        .setCategory(ActionNames.QZ)
                        .put("gameid", gameId + "")
        );
    }

    /**
     * 帖子排序切换
     *
     * @param gameId
     * @param sortId
     */
    public static void trackPostSortSwitch(long gameId, long sortId) {
        // sortId is sent as decimal text under "postsortid".
        Logger.debug(TAG, "trackPostCateSwitchFromGameDetail, " + gameId + ", " + sortId);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.BTN_POST_SORT)
                        .setPage(ActionNames.GAME)
                        .setCategory(ActionNames.QZ)
                        .put("gameid", gameId + "")
                        .put("postsortid", sortId + "")
        );
    }

    /**
     * Produces the same event, page, category and keys as trackSendTribePost. gameId goes out as
     * "tribeid" and sortId as "type".
     */
    public static void trackSendPostSuccess(long gameId, @IntRange(from = 1, to = 2) int sortId) {
        Logger.debug(TAG, "trackSendPostSuccess, " + gameId + ", " + sortId);
        LadderClient.getInstance().report(
                PageEvent.create(ActionNames.SEND_SUCCESS)
                        .setPage(ActionNames.SEND_POST)
                        .setCategory(ActionNames.FBQT)
                        .put("tribeid", gameId + "")
                        .put("type", sortId + "")
        );
    }

}
