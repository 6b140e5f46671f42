/*
 * Callback that receives two strings; ShareHelper invokes it when a share-board entry is clicked.
 */
package com.calsalor.yiyoushuo.app.c;

public interface ShareCallback {

  void onShared(String platform, String message);
}
