/*
 * Stand-in for JPush's cn.jpush.android.api.BasicPushNotificationBuilder (JPush is a push service
 * no registry serves: a plain stand-in): how push notifications look (small icon, flags,
 * defaults).
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
