/*
 * Copies plain text to the system clipboard through the application context, so callers need no
 * Context of their own.
 */
package com.calsalor.yiyoushuo.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;

public class ClipboardUtils {

    public static void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) AppEnvironment.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the text is set.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
