/*
 * Stand-in for Umeng social's com.umeng.socialize.utils.ShareBoardlistener (Umeng is not served
 * by any registry: a plain stand-in): told which entry of the share board was clicked.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.e;

public interface ShareBoardlistener {
    void a(e snsPlatform, SHARE_MEDIA media);
}
