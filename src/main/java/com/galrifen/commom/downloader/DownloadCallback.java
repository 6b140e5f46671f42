package com.galrifen.commom.downloader;

import java.util.List;

/**
 * 下载进度回调
 *
 */
public interface DownloadCallback {

    /**
     * 根据响应获取到文件长度时的回调
     *
     * @param length 文件真实长度
     */
    void onLengthKnown(long taskId, long length);

    /**
     * 开始下载时调用
     *
     * @param running 重新下载为true，继续上次下载为false
     */
    void onStartedChanged(long taskId, boolean running);

    /**
     * 待下载线程构建结束时调用
     */
    void onSubProcessesCreated(long taskId, List<DownloadSubProcess> processes);

    /**
     * 各子线程与总进度刷新时回调
     */
    void onProgress(long taskId, long[] subPositions, long completedLength);

    /**
     * 下载完成后回调
     */
    void onFinished(long taskId);

    /**
     * 异常
     */
    void onError(long taskId, int code, String error);

}
