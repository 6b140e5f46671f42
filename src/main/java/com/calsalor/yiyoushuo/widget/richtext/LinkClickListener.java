package com.calsalor.yiyoushuo.widget.richtext;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Receives the taps on the links of a text built by RichTextBuilder. A link for which
 * shouldHandle returns true goes to onLinkClick; any other opens in the browser.
 */
public abstract class LinkClickListener {

    protected abstract void onLinkClick(String url);

    protected boolean shouldHandle(String url) {
        return false;
    }

    /**
     * The context that opens links left to the browser.
     */
    protected abstract Context getContext();

    final void onClick(String url) {
        if (shouldHandle(url)) {
            onLinkClick(url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link; the tap does nothing.
            }
        }
    }
}
