/*
 * Stand-in for Umeng social's com.umeng.socialize.UMShareListener (Umeng is not served by any
 * registry: a plain stand-in): how a share ended.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable error);

    void onCancel(SHARE_MEDIA platform);
}
