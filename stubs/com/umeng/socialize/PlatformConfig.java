/*
 * Stand-in for Umeng social's com.umeng.socialize.PlatformConfig (Umeng is not served by any
 * registry: a plain stand-in): keeps the app id and secret given for each platform.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        String[] config = {appId, appSecret};
        CONFIGS.put(SHARE_MEDIA.WEIXIN, config);
        CONFIGS.put(SHARE_MEDIA.WEIXIN_CIRCLE, config);
        CONFIGS.put(SHARE_MEDIA.WEIXIN_FAVORITE, config);
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        CONFIGS.put(SHARE_MEDIA.SINA, new String[] {appKey, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        String[] config = {appId, appKey};
        CONFIGS.put(SHARE_MEDIA.QQ, config);
        CONFIGS.put(SHARE_MEDIA.QZONE, config);
    }
}
