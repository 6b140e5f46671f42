package com.galrifen.commom.downloader;

/**
 * 按 DownloadWorker 的错误码区分错误类型
 */
public class DownloadErrorChecker {

    /**
     * 26: less free space than the file length, 28: "No space left" while writing.
     */
    public static boolean isOutOfSpace(int code) {
        return code == 26 || code == 28;
    }

    /**
     * 3: the length request failed, 7: a range request failed after all its retries.
     */
    public static boolean isNetworkError(int code) {
        return code == 3 || code == 7;
    }
}
