/*
 * Sets up the share, push and crash-report/upgrade SDKs at startup, in that order. It reads
 * AppEnvironment.app and AppEnvironment.versionName, so AppEnvironment.init must have run. Its
 * debug switches follow AppConfig, which reports the prod environment and a non-debug build.
 */
package com.calsalor.yiyoushuo.app.core;

import android.app.Notification;
import android.content.Context;
import android.os.Environment;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.calsalor.yiyoushuo.app.c.AppKeys;
import com.calsalor.yiyoushuo.framework.runtime.ChannelManager;
import com.ixingfei.helper.ftxd.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.HashSet;
import java.util.Set;

public class SdkInitializer {

    public static void init(Context context) {
        initShare(context);
        initPush(context);
        initCrash(context);
    }

    private static void initShare(Context context) {
        // With currentEnv() returning ENV_PROD, isProd() is true and the share SDK's debug mode is
        // off.
        Config.DEBUG = !AppConfig.isProd();
        com.umeng.socialize.utils.d.b = false;
        UMShareAPI.init(context, AppKeys.APP_KEY_SECONDARY);
        PlatformConfig.setWeixin(AppKeys.WEIXIN_CREDENTIAL.getAppId(), AppKeys.WEIXIN_CREDENTIAL.getAppSecret());
        PlatformConfig.setSinaWeibo(AppKeys.SINA_CREDENTIAL.getAppId(), AppKeys.SINA_CREDENTIAL.getAppSecret());
        PlatformConfig.setQQZone(AppKeys.QQ_CREDENTIAL.getAppId(), AppKeys.QQ_CREDENTIAL.getAppSecret());
    }

    private static void initPush(Context context) {
        JPushInterface.setDebugMode(AppConfig.isDebugBuild());
        JPushInterface.init(context);
        // The single tag is the environment name, "prod" as AppConfig stands.
        Set<String> tags = new HashSet<>();
        tags.add(AppConfig.getEnvName());
        JPushInterface.setTags(AppEnvironment.app, 0, tags);
        // The message-sound setting is read once here; changing it later leaves this builder as
        // configured.
        SettingsPrefs prefs = new SettingsPrefs(context);
        boolean msgSoundOn = prefs.isMsgSoundOn();
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.drawable.notification_small_icon;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS
                | Notification.FLAG_AUTO_CANCEL;
        // Sound is added to the defaults only when the setting is on. The setting defaults to true
        // when never stored, so a fresh install gets lights, vibration and sound.
        if (!msgSoundOn) {
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS
                    | Notification.DEFAULT_VIBRATE;
        } else {
            builder.notificationDefaults =
                    Notification.DEFAULT_LIGHTS
                            | Notification.DEFAULT_VIBRATE
                            | Notification.DEFAULT_SOUND;
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    private static void initCrash(Context context) {
        Beta.autoCheckUpgrade = true;
        Beta.upgradeCheckPeriod = 60 * 1000;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        Beta.autoDownloadOnWifi = false;
        // Upgrade packages go to the public Downloads folder, not to AppEnvironment.downloadDir.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The strategy carries channel, version and package name into Bugly.init. All Beta fields
        // above are assigned before that call.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(ChannelManager.getChannel());
        strategy.setAppVersion(AppEnvironment.versionName);
        strategy.setAppPackageName(AppConfig.packageName);
        Bugly.init(context, AppKeys.APP_KEY_PRIMARY, AppConfig.isDebugBuild(), strategy);
    }
}
