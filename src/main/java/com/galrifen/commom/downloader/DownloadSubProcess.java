/*
 * A part over bytes 0 to 99 with half of it written has currentIdx 50.
 */
package com.galrifen.commom.downloader;

/**
 * 一个分段的下载区间，endIdx 包含在区间内，currentIdx 是下一个待写入的位置
 */
public class DownloadSubProcess {
    public long taskId;
    public int subId;
    public long startIdx;
    public long currentIdx;
    public long endIdx;
}
