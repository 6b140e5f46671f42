/*
 * Presenter for the settings screen. It loads a SettingEntry from SettingStore on a background
 * AsyncTask and hands it to the view, and it writes each toggle back to the store. Clearing the
 * cache runs on a second background task, which then reports size 0. The message-sound toggle also
 * replaces the push library's default notification builder, so later notifications include or
 * leave out sound. release cancels both tasks, and each task updates the view only if it was not
 * cancelled.
 */
package com.calsalor.yiyoushuo.ui.fragment.setting;

import android.app.Notification;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.calsalor.yiyoushuo.app.c.UpgradeHelper;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.data.entity.setting.SettingEntry;
import com.calsalor.yiyoushuo.data.local.setting.SettingStore;
import com.ixingfei.helper.ftxd.R;

/**
 * 设置
 */

public class SettingPresenterImpl implements SettingContract.SettingPresenter {

    /**
     * Also cast to Fragment for a Context in updatePushNotification, so the view must be a
     * Fragment.
     */
    private SettingContract.SettingView view;
    private LoadSettingsTask loadTask;
    private ClearCacheTask clearTask;
    private SettingStore dataSource;

    public SettingPresenterImpl(SettingContract.SettingView view, SettingStore dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void receiveArguments(Bundle bundle) {
        // The bundle is ignored; receiving arguments starts the settings load, and release cancels
        // the task set here.
        loadTask = new LoadSettingsTask();
        loadTask.execute();
    }

    @Override
    public void setNetMode(boolean enabled) {
        dataSource.setPlayVideoOnMNet(enabled);
        // Echoes the stored value back so the view sets the switch from it.
        view.setNetModeChecked(enabled);
    }

    @Override
    public void setMsgSound(boolean enabled) {
        // Sound is on when enabled is false. The fragment passes the inverse of the switch, so
        // switch on means sound on, and that is what is stored (read at start by initPush).
        dataSource.setAutoInstallPkg(!enabled);

        updatePushNotification(!enabled);

        view.setMsgSoundChecked(enabled);
    }

    @Override
    public void setAutoPlay(boolean enabled) {
        // Stored as given; the switch already shows the new state, so the view is not called.
        dataSource.setAutoPlayVideo(enabled);
    }

    @Override
    public void setAutoDelete(boolean enabled) {
        dataSource.setAutoDeletePkg(enabled);
    }

    private void updatePushNotification(boolean soundEnabled) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(((Fragment) view).getContext());
        builder.statusBarDrawable = R.drawable.notification_small_icon;
        // Auto-cancel removes a notification when it is tapped, and the lights flag asks for the
        // notification light.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL              //设置为自动消失
                | Notification.FLAG_SHOW_LIGHTS       ;         //设置为闪灯
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_SOUND
                | Notification.DEFAULT_LIGHTS;
        // Example: soundEnabled false keeps vibrate and lights but drops DEFAULT_SOUND.
        if (!soundEnabled) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE
                    | Notification.DEFAULT_LIGHTS;
        }
        // The push library uses this builder for notifications shown after this call.
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    @Override
    public void clearCache() {
        clearTask = new ClearCacheTask();
        clearTask.execute();
    }

    @Override
    public void checkNewVersion() {
        UpgradeHelper.checkUpgrade(true);
    }

    @Override
    public void logout() {
        UserManager.getInstance().logout();
    }

    @Override
    public void release() {
        loadTask.cancel(true);
        loadTask = null;

        // clearTask exists only after clearCache has run.
        if (clearTask != null) {
            clearTask.cancel(true);
            clearTask = null;
        }
    }

    private class LoadSettingsTask extends AsyncTask<Void, Void, SettingEntry> {

        @Override
        protected SettingEntry doInBackground(Void... voids) {
            return loadSettingEntry(voids);
        }

        @Override
        protected void onPostExecute(SettingEntry settingEntry) {
            onSettingsLoaded(settingEntry);
        }

        protected SettingEntry loadSettingEntry(Void[] voids) {
            return dataSource.getSettings();
        }

        protected void onSettingsLoaded(SettingEntry settingEntry) {
            // Only a task that was not cancelled updates the view.
            if (!isCancelled()) {
                view.showSettings(settingEntry);
            }
        }

    }

    private class ClearCacheTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return doClearCache(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onCacheCleared(aVoid);
        }

        protected Void doClearCache(Void... voids) {
            // Runs off the main thread, in doInBackground.
            SystemUtils.clearCache();
            return null;
        }

        protected void onCacheCleared(Void aVoid) {
            if (!isCancelled()) {
                // Passing 0 makes the view show the cleared text and detach the clear-cache click.
                view.showCacheSize(0);
            }
        }

    }
}
