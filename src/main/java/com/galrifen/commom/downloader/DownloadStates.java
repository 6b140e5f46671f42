/*
 * Defines two integer constants for an idle and an active state.
 */
package com.galrifen.commom.downloader;

public interface DownloadStates {
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
}
