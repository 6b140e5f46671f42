/*
 * Collects application keys and per-platform share credentials as static constants fixed at class
 * load. The secondary and feedback keys branch on AppConfig.isProd(), so they reflect the
 * environment at the moment this class is first initialized.
 */
package com.calsalor.yiyoushuo.app.c;

import com.calsalor.yiyoushuo.app.core.AppConfig;

public final class AppKeys {

    public static final String APP_KEY_PRIMARY = "YOUR_PRIMARY_APP_KEY";
    /**
     * Evaluated once during static initialization, so a later change to the environment does not
     * update it.
     */
    public static final String APP_KEY_SECONDARY =
            AppConfig.isProd() ? "YOUR_SECONDARY_APP_KEY_PROD" : "YOUR_SECONDARY_APP_KEY_TEST";
    public static final String FEEDBACK_APP_KEY;
    static {
        if (AppConfig.isProd()) {
            FEEDBACK_APP_KEY = "YOUR_FEEDBACK_APP_KEY";
         } else {
            FEEDBACK_APP_KEY = "YOUR_FEEDBACK_APP_KEY";
        }

    }
    public static final ShareCredential SINA_CREDENTIAL = new ShareCredential(
            "YOUR_SINA_APP_ID",
            "YOUR_SINA_APP_SECRET"
    );

    public static final ShareCredential WEIXIN_CREDENTIAL = new ShareCredential(
            "YOUR_WEIXIN_APP_ID",
            "YOUR_WEIXIN_APP_SECRET"
    );

    public static final ShareCredential QQ_CREDENTIAL = new ShareCredential(
            "YOUR_QQ_APP_ID",
            "YOUR_QQ_APP_SECRET"
    );

    /**
     * Immutable pair of an id and a secret, exposed through getters only.
     */
    public static class ShareCredential {
        private String appId;
        private String appSecret;

        public ShareCredential(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }
}
