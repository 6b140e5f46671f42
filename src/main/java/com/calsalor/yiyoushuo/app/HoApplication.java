/*
 * Application class that prepares the process: multidex first, then storage, resource, screen,
 * network and environment helpers in every process, and the logging client, dev tools, download
 * manager, crash handler and lifecycle callbacks only in the main process. A dev build also
 * installs the debug monitor outside the monitor's own process. The memory callbacks forward to
 * Glide so image caches shrink when the system asks.
 */
package com.calsalor.yiyoushuo.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.calsalor.yiyoushuo.app.core.AppConfig;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.core.AppLifecycleCallbacks;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.component.crash.CrashHandler;
import com.calsalor.yiyoushuo.component.imageload.GlideHelper;
import com.calsalor.yiyoushuo.component.storage.JsonCache;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.framework.runtime.ChannelManager;
import com.calsalor.yiyoushuo.framework.runtime.DeviceIdStore;
import com.calsalor.yiyoushuo.framework.runtime.VersionTracker;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.debug.monitor.DebugMonitor;
import com.galrifen.commom.downloader.DownloadLog;
import com.galrifen.commom.downloader.DownloadManager;
import com.galrifen.commom.ladder.DebugLog;
import com.galrifen.commom.ladder.DeviceInfoProvider;
import com.galrifen.commom.ladder.ExtraInfoProvider;
import com.galrifen.commom.ladder.LadderClient;

public class HoApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files are loaded before onCreate touches
        // classes that live in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These run in every process, before the main-process check below.
        SettingPrefs.init(this);
        JsonCache.init(this);
        AppResources.init(this);
        ScreenUtils.init(this);
        NetworkUtils.init(this);
        AppEnvironment.init(this);
        VersionTracker.load();
        DownloadLog.enabled = AppConfig.isDebugBuild();
        // only in the main process
        if (SystemUtils.getProcessName(this).equals(getPackageName())) {
            initSdks();
        }
        // Skipped inside the monitor's own process so it does not install itself there.
        if (AppConfig.isDev() && !DebugMonitor.isMonitorProcess(this)) {
            DebugMonitor.install(this);
        }
    }

    private void initSdks() {
        DebugLog.enabled = AppConfig.isDebugBuild();
        // The providers below read channel, device id and user id each time they are called,
        // instead of capturing values now.
        LadderClient.getInstance()
                .init("yiyoushuo", this)
                .setExtraInfo(new ExtraInfoProvider() {
                    @Override
                    public String getChannel() {
                        return ChannelManager.getChannel();
                    }

                    @Override
                    public String getExtraInfo() {
                        return "";
                    }
                })
                .setDeviceInfo(new DeviceInfoProvider() {
                    @Override
                    public String getDeviceId() {
                        return DeviceIdStore.getDeviceId();
                    }

                    @Override
                    public String getUserId() {
                        return UserManager.getInstance().getUserId();
                    }
                })
                .setChannel(ApiEndpoints.logUploadUrl())
                .start();

        if(AppConfig.isDev()){
            DevTools.init(this);
        }

        // Reads AppEnvironment.downloadDir, which is only done after AppEnvironment.init has run
        // in onCreate.
        DownloadManager.getInstance().init(this, AppEnvironment.downloadDir.getPath())
                .setConcurrency(4, 3);

        CrashHandler.install(this);
        registerLifecycleCallbacks();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideHelper.getGlide(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // UI_HIDDEN clears the memory cache outright; trimMemory is still passed every level,
        // including this one.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            GlideHelper.getGlide(this).clearMemory();
        }

        GlideHelper.getGlide(this).trimMemory(level);
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
    }
}
