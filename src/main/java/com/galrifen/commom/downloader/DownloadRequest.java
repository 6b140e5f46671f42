/*
 * Value holding what a download needs to begin; its three fields are set once in the constructor
 * and only read through the getters.
 */
package com.galrifen.commom.downloader;

/**
 * 一个下载任务的请求：任务 id、下载地址与保存路径
 */
public class DownloadRequest {
    private final long taskId;
    private final String url;
    private final String filePath;

    public DownloadRequest(long taskId, String url, String filePath) {
        this.taskId = taskId;
        this.url = url;
        this.filePath = filePath;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
