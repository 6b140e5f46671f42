/*
 * Writes debug logs under one tag, only while the static enabled flag is set.
 */
package com.galrifen.commom.downloader;

import android.util.Log;

public class DownloadLog {
    public static boolean enabled = false;
    public static void log(String message) {
        if (enabled) {
            Log.d("DownloadLog",message);
        }
    }
}
