/*
 * One task row as a mutable record, filled and read field by field by DownloadDao.
 */
package com.galrifen.commom.downloader;

/**
 * 一个下载任务的记录。downloadStatus: 0 未知, 1 下载中, 2 暂停, 3 失败, 4 完成
 */
public class DownloadProcess {
    public long taskId;
    public String downloadUrl;
    public String filePath;
    public int downloadStatus;
    public long createTime;
    public String extend;
    public long fileLength;
    public long savedSize;
    public int errorType = -1;
    public String errorMessage = "";
}
