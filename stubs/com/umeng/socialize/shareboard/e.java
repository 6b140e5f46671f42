/*
 * Stand-in for Umeng social's share board entry, called by the app as
 * com.umeng.socialize.shareboard.e (Umeng is not served by any registry: a plain stand-in); its
 * toString() is the word the board shows.
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class e {

    public final SHARE_MEDIA mPlatform;

    public e(SHARE_MEDIA platform) {
        this.mPlatform = platform;
    }

    @Override
    public String toString() {
        return mPlatform.getShowWord();
    }
}
