/*
 * Stand-in for Umeng social's com.umeng.socialize.bean.SHARE_MEDIA (Umeng is not served by any
 * registry: a plain stand-in): the platforms the app names, each with the word a share board
 * shows for it and the package of the app that shares to it (null for the system's own).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"),
    WEIXIN_FAVORITE("微信收藏", "com.tencent.mm"),
    SINA("新浪微博", "com.sina.weibo"),
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.qzone"),
    SMS("短信", null),
    EMAIL("邮件", null),
    MORE("更多", null),
    FLICKR("Flickr", "com.yahoo.mobile.client.android.flickr"),
    FOURSQUARE("Foursquare", "com.joelapenna.foursquared"),
    TUMBLR("Tumblr", "com.tumblr"),
    POCKET("Pocket", "com.ideashower.readitlater.pro"),
    PINTEREST("Pinterest", "com.pinterest"),
    LINKEDIN("LinkedIn", "com.linkedin.android"),
    INSTAGRAM("Instagram", "com.instagram.android"),
    GOOGLEPLUS("Google+", "com.google.android.apps.plus"),
    YNOTE("有道云笔记", "com.youdao.note"),
    EVERNOTE("印象笔记", "com.yinxiang");

    private final String showWord;
    private final String appPackage;

    SHARE_MEDIA(String showWord, String appPackage) {
        this.showWord = showWord;
        this.appPackage = appPackage;
    }

    public String getShowWord() {
        return showWord;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
