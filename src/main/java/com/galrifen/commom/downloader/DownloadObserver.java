/*
 * Declares a listener for download events and task info snapshots.
 */
package com.galrifen.commom.downloader;

public interface DownloadObserver {
    void onEvent(DownloadEvent event);
    void onInfo(DownloadTaskInfo info);
}
