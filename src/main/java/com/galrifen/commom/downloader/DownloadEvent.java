/*
 * Carries one task's state to the app's listeners and observers; DownloadManager builds each one
 * from a reply bundle.
 */
package com.galrifen.commom.downloader;

/**
 * 下载状态事件。status: 0 无任务, 1 下载中, 2 暂停, 3 失败, 4 完成；kind: 0 查询的回复, 1 状态变化
 */
public class DownloadEvent {
    public long gameId;
    public int status;
    public int kind;
    public String url;
    public String filePath;
    public long downloadedBytes;
    public long totalBytes;
    /**
     * The extras map of the task as JSON.
     */
    public String extra;
    /**
     * -1 and an empty message are the values when no error was reported.
     */
    public int errorCode = -1;
    public String errorMessage = "";
    public long startTime;

    /**
     * Overwrites all eleven fields of an existing event with those of another.
     */
    public static void copy(DownloadEvent from, DownloadEvent to) {
        to.gameId = from.gameId;
        to.status = from.status;
        to.kind = from.kind;
        to.url = from.url;
        to.filePath = from.filePath;
        to.downloadedBytes = from.downloadedBytes;
        to.totalBytes = from.totalBytes;
        to.extra = from.extra;
        to.errorCode = from.errorCode;
        to.errorMessage = from.errorMessage;
        to.startTime = from.startTime;
    }
}
