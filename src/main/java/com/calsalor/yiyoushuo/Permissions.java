/*
 * Permission name strings for push message delivery, both prefixed with the same id as
 * AppConfig.APPLICATION_ID.
 */
package com.calsalor.yiyoushuo;

public final class Permissions {

    public static final class PushPermissions {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.example.helper.ftwx.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.example.helper.ftwx.permission.MIPUSH_RECEIVE";
    }
}
