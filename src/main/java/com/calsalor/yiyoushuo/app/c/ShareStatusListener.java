/*
 * Adds success, failure and cancel callbacks to ShareCallback's onShared; each receives a platform
 * string and a message.
 */
package com.calsalor.yiyoushuo.app.c;

public interface ShareStatusListener extends ShareCallback {
  void onSuccess(String platform, String message);

  void onFailure(String platform, String message);

  void onCancel(String platform, String message);
}
