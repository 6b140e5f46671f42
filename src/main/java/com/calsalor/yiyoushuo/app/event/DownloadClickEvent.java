package com.calsalor.yiyoushuo.app.event;

/**
 * Posted when the download bar of the game page is tapped; the introduce tab scrolls to its last
 * row.
 */
public class DownloadClickEvent {
}
