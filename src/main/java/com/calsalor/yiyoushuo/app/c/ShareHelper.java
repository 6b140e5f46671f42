/*
 * Builds UMeng share actions for links, bitmaps, images, music and web pages, and opens a share
 * board from the given activity. Link, bitmap and image shares go through ShareBoardDispatcher,
 * which shows the full board, including SMS and MORE, and routes each click itself. Music and web
 * shares open a six-platform board directly, with a ShareResultListener attached. Each public
 * method reports setup exceptions to onFailure with an empty platform name.
 */
package com.calsalor.yiyoushuo.app.c;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ClipboardUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.ixingfei.helper.ftxd.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.j;
import com.umeng.socialize.media.k;
import com.umeng.socialize.media.l;
import com.umeng.socialize.utils.ShareBoardlistener;


public class ShareHelper {

    /**
     * The activity every ShareAction is built on, held for the lifetime of this helper.
     */
    private Activity activity;

    /**
     * Includes SMS and MORE, which ShareBoardDispatcher handles without the normal share path
     * when a target URL is set.
     */
    private static SHARE_MEDIA[] FULL_BOARD_PLATFORMS = new SHARE_MEDIA[] {
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN_FAVORITE,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SMS,
            SHARE_MEDIA.MORE,
    };
    /**
     * Six social platforms used by shareMusic and shareWeb, which skip the dispatcher's SMS and
     * MORE handling.
     */
    private static SHARE_MEDIA[] BOARD_PLATFORMS = new SHARE_MEDIA[] {
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN_FAVORITE,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
    };

    /**
     * Thumbnail resource used by shareMusic and shareWeb when the image URL is empty or null.
     */
    @DrawableRes
    int DEFAULT_IMAGE = R.drawable.umeng_socialize_share_music;

    /**
     * Private, so instances are made through create.
     */
    private ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public static ShareHelper create(Activity activity) {
        return new ShareHelper(activity);
    }

    /**
     * An inner class, so it can read the outer activity. It wraps a caller-built action inside a
     * board action whose click handler decides how to share.
     */
    private class ShareBoardDispatcher {
        private ShareAction shareAction;
        public ShareBoardDispatcher(final ShareAction action, final ShareStatusListener shareListener) {
            // The board action only displays platforms; the passed action carries the content and
            // is the one shared on a click.
            shareAction = new ShareAction(activity)
                    .setDisplayList(FULL_BOARD_PLATFORMS)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void a(com.umeng.socialize.shareboard.e snsPlatform, SHARE_MEDIA share_media) {
                            // onShared fires on every click, before any share starts, with the
                            // string forms of the board entry and the platform.
                            if (shareListener != null) {
                                shareListener.onShared(snsPlatform.toString(), share_media.toString());
                            }
                            // Read from the passed action's content at click time; an empty or
                            // null URL sends SMS and MORE down the normal share path.
                            String targetUrl = action.getShareContent().mTargetUrl;
                            if (share_media == SHARE_MEDIA.SMS && !TextUtils.isEmpty(targetUrl)) {
                                // The SMS entry copies the target URL to the clipboard instead
                                ClipboardUtils.copyToClipboard(action.getShareContent().mTargetUrl);
                                // No ShareResultListener is attached on this path, so the listener
                                // gets only onShared.
                                ToastUtils.showShort(AppEnvironment.app, AppResources.getString(R.string.copy_url_success));
                            } else if (share_media == SHARE_MEDIA.MORE && !TextUtils.isEmpty(targetUrl)) {
                                // The MORE entry shares only the target URL as plain text
                                ShareContent content = action.getShareContent();
                                // A new action is built so that the passed action's title and
                                // media are left out and only the URL text goes out.
                                new ShareAction(activity)
                                        .withText(content.mTargetUrl)
                                        .setPlatform(share_media)
                                        .setCallback(new ShareResultListener(shareListener))
                                        .share();
                            } else {
                                // Every other entry, and SMS or MORE without a target URL, reuses
                                // the passed action, setting its platform
                                // and a fresh result listener on each click.
                                action.setPlatform(share_media)
                                        .setCallback(new ShareResultListener(shareListener))
                                        .share();
                            }
                        }
                    });

        }

        /**
         * Opens the board; nothing is shared until the user picks an entry.
         */
        public void open2() {
            shareAction.open();
        }
    }

    /**
     * Shares a link with a title and text, and adds an image from a URL when imageUrl is
     * non-empty.
     */
    public void shareLinkWithImage(@NonNull String shareUrl, @NonNull String shareTitle,
                                   @NonNull String shareText, @Nullable String imageUrl,
                                   @Nullable final ShareStatusListener shareListener) {
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                final ShareAction shareAction = new ShareAction(activity)
                        .withTitle(shareTitle)
                        .withText(shareText)
                        .withTargetUrl(shareUrl);

                new ShareBoardDispatcher(shareAction, shareListener).open2();
            } else {
                // Falls back to the title when the text is empty, so text "" and title "Hi" send
                // "Hi". The no-image branch sends the text unchanged.
                String text = StringUtils.isEmpty((CharSequence) shareText) ? shareTitle : shareText;
                final ShareAction shareAction = new ShareAction(activity)
                        .withTitle(shareTitle)
                        .withText(text)
                        .withTargetUrl(shareUrl)
                        .withMedia(new j(activity,imageUrl));

                new ShareBoardDispatcher(shareAction, shareListener).open2();
            }
        } catch (Exception e) {
            // Any exception while building or opening the board becomes one onFailure call with an
            // empty platform; with a null listener it is dropped.
            if (shareListener != null) {
                shareListener.onFailure("", "分享发生错误啦");
            }
        }
    }

    /**
     * Same flow as shareLinkWithImage, but attaches an in-memory bitmap instead of an image URL; a
     * null bitmap sends a plain link.
     */
    public void shareBitmapLink(@NonNull String shareUrl, @NonNull String shareTitle,
                                @NonNull String shareText, @Nullable Bitmap bitmap,
                                @Nullable final ShareStatusListener shareListener) {
        try {
            if (bitmap == null) {
                final ShareAction shareAction = new ShareAction(activity)
                        .withTitle(shareTitle)
                        .withText(shareText)
                        .withTargetUrl(shareUrl);

                new ShareBoardDispatcher(shareAction, shareListener).open2();
            } else {
                // Same fallback from empty text to the title as in the URL-image variant.
                String text = StringUtils.isEmpty((CharSequence) shareText) ? shareTitle : shareText;
                final ShareAction shareAction = new ShareAction(activity)
                        .withTitle(shareTitle)
                        .withText(text)
                        .withTargetUrl(shareUrl)
                        .withMedia(new j(activity, bitmap));

                new ShareBoardDispatcher(shareAction, shareListener).open2();
            }
        } catch (Exception e) {
            if (shareListener != null) {
                shareListener.onFailure("", "分享发生错误啦");
            }
        }
    }


    /**
     * Shares an image URL, adding the title and text only when each is non-empty. No target URL is
     * set, so SMS and MORE clicks take the normal share path.
     */
    public void shareImageOnly(@NonNull String imageUrl, @Nullable String shareTitle, @Nullable String shareText,
                               @Nullable final ShareStatusListener shareListener) {
        ShareAction shareAction = new ShareAction(activity);
        // Built outside the try, so an exception here reaches the caller rather than onFailure.
        j imageMedia = new j(activity, imageUrl);
        if (!TextUtils.isEmpty(shareTitle)) {
            shareAction.withTitle(shareTitle);
        }

        if (!TextUtils.isEmpty(shareText)) {
            shareAction.withText(shareText);
        }
        try {
            shareAction
                    .withMedia(imageMedia);
            new ShareBoardDispatcher(shareAction, shareListener).open2();
        } catch (Exception e) {
            if (shareListener != null) {
                shareListener.onFailure("", "分享发生错误啦");
            }
        }
    }

    /**
     * Builds music media with an optional title and description, then opens the six-platform board
     * with a result listener attached up front.
     */
    public void shareMusic(@NonNull String musicUrl, @Nullable String shareTitle, @Nullable String shareDescription,
                           @Nullable String shareImageUrl,
                           @Nullable final ShareStatusListener shareListener) {
        // Built before the try, so errors during construction reach the caller, not onFailure.
        k music = new k(musicUrl);
        if (!TextUtils.isEmpty(shareTitle)) {
            music.b(shareTitle);
        }
        if (!TextUtils.isEmpty(shareDescription)) {
            music.a(shareDescription);
        }
        // An empty or null image URL falls back to DEFAULT_IMAGE, so one thumbnail is set on
        // either branch.
        if (TextUtils.isEmpty(shareImageUrl)) {
            music.a(new j(activity, DEFAULT_IMAGE));
        } else {
            music.a(new j(activity, shareImageUrl));
        }
        try {
            // Opens the board directly, without the dispatcher, so onShared is not called on this
            // path.
            new ShareAction(activity)
                    .setDisplayList(BOARD_PLATFORMS)
                    .withMedia(music)
                    .setCallback(new ShareResultListener(shareListener))
                    .open();
        } catch (Exception e) {
            if (shareListener != null) {
                shareListener.onFailure("", "分享发生错误啦");
            }
        }
    }

    /**
     * Shares webUrl as web media, and also sets shareUrl as the action's target URL when it is
     * non-empty.
     */
    public void shareWeb(@Nullable String shareUrl,@NonNull String webUrl, @Nullable String shareTitle, @Nullable String shareDescription,
                         @Nullable String shareImageUrl, @Nullable final ShareStatusListener shareListener) {
        // Built before the try, like the music media; the title, description and thumbnail follow
        // the same empty-value rules.
        l web = new l(webUrl);
        if (!TextUtils.isEmpty(shareTitle)) {
            web.b(shareTitle);
        }
        if (!TextUtils.isEmpty(shareDescription)) {
            web.a(shareDescription);
        }
        if (TextUtils.isEmpty(shareImageUrl)) {
            web.a(new j(activity, DEFAULT_IMAGE));
        } else {
            web.a(new j(activity, shareImageUrl));
        }
        try {
            // The two branches differ only in withTargetUrl, which runs only for a non-empty
            // shareUrl.
            if (TextUtils.isEmpty(shareUrl)) {
                new ShareAction(activity)
                        .setDisplayList(BOARD_PLATFORMS)
                        .withMedia(web)
                        .setCallback(new ShareResultListener(shareListener))
                        .open();
            } else {
                new ShareAction(activity)
                        .setDisplayList(BOARD_PLATFORMS)
                        .withMedia(web)
                        .setCallback(new ShareResultListener(shareListener))
                        .withTargetUrl(shareUrl)
                        .open();
            }
        } catch (Exception e) {
            // Setup failures report a fixed message with an empty platform, as in the other share
            // methods.
            if (shareListener != null) {
                shareListener.onFailure("", "分享发生错误啦");
            }
        }
    }
}
