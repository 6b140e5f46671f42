/*
 * Thin wrapper over Android Log under one tag. Every method prints only while the static enabled
 * flag is true, and that flag is false by default.
 */
package com.galrifen.commom.ladder;

import android.util.Log;

public class DebugLog {
  public static boolean enabled;
  private static final String TAG = "LadderLog";

  public static void logPair(String name, String content) {
    logDebug(name + " " + content);
  }

  public static void logDebug(String msg) {
    if (enabled) {
      Log.d(TAG, msg);
    }
  }

  public static void logError(String msg) {
    if (enabled) {
      Log.e(TAG, msg);
    }
  }
}
