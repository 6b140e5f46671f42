/*
 * Holds the integer codes a ProgressTextView uses for its button state, plus static helpers that
 * read or write them. Codes 0 to 6 cover the download lifecycle, 7 is waiting, 8 and 9 form the
 * follow pair, and 10 and 11 form the booking pair. The helpers test either a raw code or the
 * status held by a view.
 */
package com.calsalor.yiyoushuo.business.download;

import com.calsalor.yiyoushuo.widget.view.ProgressTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 保存按钮的状态码和对状态码的操作
 */
public class ButtonStatus {

    // 空闲状态
    public static final int STATUS_IDLE = 0;

    // 正在下载中
    public static final int STATUS_DOWNLOADING = 1;

    // 暂停下载
    public static final int STATUS_PAUSED = 2;

    // 下载失败
    public static final int STATUS_FAILED = 3;

    // 已完成
    public static final int STATUS_FINISHED = 4;

    // 未使用的状态
    public static final int STATUS_RESERVED = 5;

    // 未启动
    public static final int STATUS_NOT_STARTED = 6;

    // 等待中
    public static final int STATUS_WAITING = 7;

    // 取消关注
    public static final int STATUS_UNFOLLOWED = 8;

    // 已关注
    public static final int STATUS_FOLLOWED = 9;

    // 未开服预约
    public static final int STATUS_UNBOOKED = 10;

    // 已开服预约
    public static final int STATUS_BOOKED = 11;

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusDef {
    }

    public static boolean isIdle(@StatusDef int status) {
        return status == STATUS_IDLE;
    }

    public static boolean isDownloading(@StatusDef int status) {
        return status == STATUS_DOWNLOADING;
    }

    public static boolean isPaused(@StatusDef int status) {
        return status == STATUS_PAUSED;
    }

    public static boolean isFailed(@StatusDef int status) {
        return status == STATUS_FAILED;
    }

    public static boolean isFinished(@StatusDef int status) {
        return status == STATUS_FINISHED;
    }

    public static void setFollowed(ProgressTextView tv, boolean isFollowed) {
        tv.setStatus(isFollowed ? STATUS_FOLLOWED : STATUS_UNFOLLOWED);
    }

    /**
     * True when the view shows either follow state, 8 or 9. It tells a follow button apart from
     * other kinds of button rather than telling whether the game is followed.
     */
    public static boolean isFollowed(ProgressTextView tv) {
        return tv.getStatus() == STATUS_FOLLOWED || tv.getStatus() == STATUS_UNFOLLOWED;
    }

    public static void setBooked(ProgressTextView tv, boolean isBooked) {
        tv.setStatus(isBooked ? STATUS_BOOKED : STATUS_UNBOOKED);
    }

    /**
     * Same pairing for booking: true for 10 or 11.
     */
    public static boolean isBooked(ProgressTextView tv) {
        return tv.getStatus() == STATUS_BOOKED || tv.getStatus() == STATUS_UNBOOKED;
    }

    public static void setStatus(ProgressTextView tv, @StatusDef int status) {
        tv.setStatus(status);
    }

    /**
     * Compares by range, so any code up to 6 counts, including downloading, paused, failed and
     * finished. For example, a paused view with code 2 returns true.
     */
    public static boolean isNotStarted(ProgressTextView tv) {
        return tv.getStatus() <= ButtonStatus.STATUS_NOT_STARTED;
    }

    public static void setWaiting(ProgressTextView tv) {
        tv.setStatus(ButtonStatus.STATUS_WAITING);
    }

    public static boolean isWaiting(ProgressTextView tv) {
        return tv.getStatus() == ButtonStatus.STATUS_WAITING;
    }
}
