/*
 * Adapts UMeng share results to a ShareStatusListener, using fixed messages. A result on
 * WEIXIN_FAVORITE reports success under the label 微信. Successes and errors on the thirteen listed
 * platforms, such as SMS and MORE, are dropped, while cancels are forwarded for every platform.
 * Each callback checks for a null listener first, so a null listener is allowed.
 */
package com.calsalor.yiyoushuo.app.c;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResultListener implements UMShareListener {

    /**
     * May be null; each callback checks it before calling.
     */
    private ShareStatusListener callback;

    public ShareResultListener(ShareStatusListener shareListener) {
        this.callback = shareListener;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Compared by enum name string rather than by identity; a null platform throws here.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            if (callback != null) {
                callback.onSuccess("微信", "收藏成功啦");
            }
        } else {
            // For example, a QQ success calls onSuccess with QQ's string form, while an SMS
            // success produces no callback.
            if (platform != SHARE_MEDIA.MORE &&
                    platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL &&
                    platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE &&
                    platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET &&
                    platform != SHARE_MEDIA.PINTEREST &&
                    platform != SHARE_MEDIA.LINKEDIN &&
                    platform != SHARE_MEDIA.INSTAGRAM &&
                    platform != SHARE_MEDIA.GOOGLEPLUS &&
                    platform != SHARE_MEDIA.YNOTE &&
                    platform != SHARE_MEDIA.EVERNOTE
                    ) {
                if (callback != null) {
                    callback.onSuccess(platform.toString(), "分享成功啦");
                }
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable error) {
        // Same thirteen-platform exclusion as onResult; only a fixed message is passed on, not the
        // error itself.
        if (platform != SHARE_MEDIA.MORE &&
                platform != SHARE_MEDIA.SMS &&
                platform != SHARE_MEDIA.EMAIL &&
                platform != SHARE_MEDIA.FLICKR &&
                platform != SHARE_MEDIA.FOURSQUARE &&
                platform != SHARE_MEDIA.TUMBLR &&
                platform != SHARE_MEDIA.POCKET &&
                platform != SHARE_MEDIA.PINTEREST &&
                platform != SHARE_MEDIA.LINKEDIN &&
                platform != SHARE_MEDIA.INSTAGRAM &&
                platform != SHARE_MEDIA.GOOGLEPLUS &&
                platform != SHARE_MEDIA.YNOTE &&
                platform != SHARE_MEDIA.EVERNOTE
            ) {
            if (callback != null) {
                callback.onFailure(platform.toString(), "分享失败啦");
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Unlike the other two callbacks, a cancel is forwarded for every platform, including SMS
        // and MORE.
        if (callback != null) {
            callback.onCancel(platform.toString(), "分享取消啦");
        }
    }
}
