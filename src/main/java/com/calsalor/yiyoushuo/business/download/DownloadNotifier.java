/*
 * Observes every download task and turns its events into system notifications, tracking records
 * and message-bus posts. Each event is posted to MessageBus first. After that, events of kind 1
 * with a status other than 0 drive a notification keyed by the download URL, and progressMap
 * limits progress notifications to increases per game. A finished task (status 4) also installs
 * the APK, asks DownloadTrackingService about the completion and shows any task reward it returns.
 */
package com.calsalor.yiyoushuo.business.download;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.activity.PackageManagerActivity;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.utils.ApkUtils;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.data.api.meta.DoTaskData;
import com.calsalor.yiyoushuo.data.api.meta.DownloadCompleteResult;
import com.calsalor.yiyoushuo.data.api.service.DownloadTrackingService;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.util.Md5Utils;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.ixingfei.helper.ftxd.R;
import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadObserver;
import com.galrifen.commom.downloader.DownloadTaskInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadNotifier implements DownloadObserver {
    /**
     * Last recorded download percentage per game id, used to post a progress notification only
     * when the percentage goes up.
     */
    private Map<Long, Integer> progressMap = new HashMap<>();

    @Override
    public void onInfo(DownloadTaskInfo info) {
        Logger.info("morgan", "start download, is New:" + info.newTask);
        ActionTracker.trackDownloadTaskSuccess(info);
        MessageBus.getInstance().post(MessageWhat.DOWNLOAD_TASK_INFO, info);
    }

    @Override
    public void onEvent(DownloadEvent event) {

        // Posted before any filtering, so bus listeners receive every kind and status, including
        // those the notifier ignores.
        MessageBus.getInstance().post(MessageWhat.DOWNLOAD_EVENT, event);

        if (event.kind != 1 || event.status == 0) {
            return;
        }

        if (event.status == 1) {
            // Example: with 40 stored, an event at 40 does nothing and 41 notifies and stores 41.
            // An event at 35 records a warning and stores 35 without notifying, so 36 will notify
            // again.
            int downloadPercent = NumberUtils.percentOf(event.downloadedBytes, event.totalBytes);
            // The first progress event for a game always notifies, whatever its percentage.
            if (!progressMap.containsKey(event.gameId)) {
                showNotification(event);
                progressMap.put(event.gameId, downloadPercent);
            } else if (downloadPercent > progressMap.get(event.gameId)) {
                showNotification(event);
                progressMap.put(event.gameId, downloadPercent);
            } else if (downloadPercent < progressMap.get(event.gameId)) {
                // 两次下载进度相反
                ActionTracker.trackDownloadWarn(event);
                progressMap.put(event.gameId, downloadPercent);
            }
        } else {
            // Statuses other than 1 notify on every event; showNotification only builds a
            // notification for 2, 3 and 4.
            showNotification(event);
            if (event.status == 4) {
                ApkUtils.installApk(event.filePath);

                // Runs after the install call. Its result is used only for a reward toast on the
                // main thread, and a failure is logged and otherwise ignored.
                DownloadTrackingService.getInstance().getDownloadComplete(event.gameId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DownloadCompleteResult>() {
                            @Override
                            public void accept(DownloadCompleteResult o) throws Exception {
                                handleResult(o);
                            }

                            public void handleResult(DownloadCompleteResult result) throws Exception {
                                DoTaskData doTaskData = result.getDoTaskData();
                                if (doTaskData != null) {
                                    ViewHelper.showDoTaskRewardToast(doTaskData);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.info("morgan", "download complete request failed:" + throwable);
                            }
                        });

                ActionTracker.trackDownloadSuccess(event);
            } else if (event.status == 3) {
                ActionTracker.trackDownloadFail(event);
            }
        }

    }

    private void showNotification(DownloadEvent event) {

        // The game name comes from the JSON in event.extra, under the same arg_game_name key the
        // download helpers put into their extras. When the JSON parses to null, no notification is
        // shown.
        Map<String, String> extraMap = JSON.parseObject(event.extra, HashMap.class);
        if (extraMap == null) {
            return;
        }

        final String gameName = extraMap.get("arg_game_name");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppEnvironment.app);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.notification_small_icon);

        Intent intent = null;

        // Paused, downloading and failed notifications show a progress bar out of 100 and open
        // PackageManagerActivity. The finished one has no bar and opens the installer for the
        // downloaded file.
        if (event.status == 2) {
            builder.setContentTitle(String.format("%s %s", gameName, "暂停下载"));
            builder.setProgress(100, NumberUtils.percentOf(event.downloadedBytes, event.totalBytes), false);
            builder.setAutoCancel(true);

            intent = createLauncherIntent();
        } else if (event.status == 1) {
            builder.setContentTitle(String.format("%s %s", gameName, "正在下载"));

            builder.setProgress(100, NumberUtils.percentOf(event.downloadedBytes, event.totalBytes), false);
            builder.setAutoCancel(true);

            intent = createLauncherIntent();
        } else if (event.status == 4) {
            builder.setContentTitle(String.format("%s %s", gameName, "下载完成，点击安装"));

            builder.setAutoCancel(true);

            intent = ApkUtils.createInstallIntent(AppEnvironment.app, new File(event.filePath));
        } else if (event.status == 3) {
            builder.setContentTitle(String.format("%s %s", gameName, "下载失败"));

            builder.setProgress(100, NumberUtils.percentOf(event.downloadedBytes, event.totalBytes), false);
            builder.setAutoCancel(true);

            intent = createLauncherIntent();
        }

        // The intent stays null for any status outside 1 to 4, and then nothing is posted.
        if (intent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(AppEnvironment.app,
                    0,
                    intent,
                    0);
            builder.setContentIntent(pendingIntent);

            NotificationManager manager =
                    (NotificationManager) AppEnvironment.app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is derived from the download URL, so each new status for the same URL
            // replaces the previous notification instead of adding one.
            manager.notify(Md5Utils.md5(event.url).hashCode(), builder.build());
        }
    }

    private Intent createLauncherIntent() {
        Intent intent = new Intent(AppEnvironment.app, PackageManagerActivity.class);
        intent.putExtra("arg_game_type", 0);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        return intent;
    }
}
