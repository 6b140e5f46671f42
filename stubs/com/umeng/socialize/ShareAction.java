/*
 * Stand-in for Umeng social's com.umeng.socialize.ShareAction (Umeng share is a service no
 * registry serves: this is a plain stand-in), with only the members the app calls. open() shows
 * a share board of the display list; a click goes to the board listener, or else shares to the
 * clicked platform. share() hands the text (title, text, urls) to the platform's app through the
 * system's send intent (SMS to the messages app, MORE to the system chooser) and answers the
 * UMShareListener: onResult once handed over, onError when the platform's app is not installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.j;
import com.umeng.socialize.media.k;
import com.umeng.socialize.media.l;
import com.umeng.socialize.shareboard.e;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private final ShareContent content = new ShareContent();
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private ShareBoardlistener boardListener;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withTitle(String title) {
        content.mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        content.mTargetUrl = url;
        return this;
    }

    public ShareAction withMedia(j image) {
        content.mMedia = image;
        return this;
    }

    public ShareAction withMedia(k music) {
        content.mMedia = music;
        return this;
    }

    public ShareAction withMedia(l web) {
        content.mMedia = web;
        return this;
    }

    public ShareContent getShareContent() {
        return content;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board. */
    public void open() {
        String[] words = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            words[i] = displayList[i].getShowWord();
        }
        // This stub lists the display words in a plain AlertDialog, whereas Umeng's own open()
        // shows its share board panel.
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA clicked = displayList[which];
                        if (boardListener != null) {
                            boardListener.a(new e(clicked), clicked);
                        } else {
                            setPlatform(clicked).share();
                        }
                    }
                })
                .show();
    }

    /** Shares to the platform set by setPlatform. */
    public void share() {
        // Unlike Umeng, which shares through each platform's own SDK with the media attached and
        // calls onResult when the platform reports success, this stub sends only the text built by
        // text(), in which an image gives just its url, and calls onResult as soon as the intent
        // starts.
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", text());
        } else if (platform == SHARE_MEDIA.EMAIL) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, content.mTitle);
            intent.putExtra(Intent.EXTRA_TEXT, text());
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, content.mTitle);
            intent.putExtra(Intent.EXTRA_TEXT, text());
            if (platform == SHARE_MEDIA.MORE) {
                intent = Intent.createChooser(intent, "分享到");
            } else {
                intent.setPackage(platform.getAppPackage());
            }
        }
        if (platform != SHARE_MEDIA.MORE && intent.resolveActivity(activity.getPackageManager()) == null) {
            if (callback != null) {
                callback.onError(platform, new ActivityNotFoundException(platform.getShowWord() + "未安装"));
            }
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            if (callback != null) {
                callback.onError(platform, ex);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    /** Title, text and the urls of the content and its media, one a line. */
    private String text() {
        StringBuilder text = new StringBuilder();
        String mediaTitle = null;
        String mediaText = null;
        String mediaUrl = null;
        if (content.mMedia instanceof l) {
            mediaTitle = ((l) content.mMedia).title;
            mediaText = ((l) content.mMedia).description;
            mediaUrl = ((l) content.mMedia).url;
        } else if (content.mMedia instanceof k) {
            mediaTitle = ((k) content.mMedia).title;
            mediaText = ((k) content.mMedia).description;
            mediaUrl = ((k) content.mMedia).url;
        } else if (content.mMedia instanceof j) {
            mediaUrl = ((j) content.mMedia).url;
        }
        for (String part : new String[] {content.mTitle != null ? content.mTitle : mediaTitle,
                content.mText != null ? content.mText : mediaText, mediaUrl, content.mTargetUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
