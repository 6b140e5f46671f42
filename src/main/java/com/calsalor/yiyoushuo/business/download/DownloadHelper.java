/*
 * Starts, pauses or installs a game download in one static call, without a callback object, and
 * records each action with ActionTracker directly. It follows the same status rules as
 * ButtonActionListener.startDownload. Statuses 0, 2 and 3 start the task on Wi-Fi, or ask the user
 * and queue it otherwise; 1 pauses the task and 4 installs the downloaded file.
 */
package com.calsalor.yiyoushuo.business.download;

import android.app.Dialog;
import android.content.Context;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.utils.ApkUtils;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadManager;

import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {

    public static void downloadGame(
            final Context context,
            final long gameId,
            final String gameName,
            final String packageName,
            final String iconUrl,
            final String downloadUrl) {
        // The empty-URL check is done here, so no listener is registered for a game without a URL.
        if (StringUtils.isEmpty(downloadUrl)) {
            return;
        }

        // The decision is made from the status DownloadManager reports to the listener for gameId.
        DownloadManager.getInstance().listen(gameId, new DownloadManager.StatusListener() {
            @Override
            public void onEvent(DownloadEvent event) {
                final int status = event.status;
                final String filePath = event.filePath;
                if (status == 0 || status == 2 || status == 3) {
                    if (NetworkUtils.isWifi()) {
                        Map<String, String> extras = new HashMap<>();
                        extras.put("arg_game_name", gameName);
                        extras.put("arg_package_name", packageName);
                        extras.put("arg_apk_icon", iconUrl);
                        DownloadManager.getInstance().start(gameId,
                                downloadUrl,
                                extras);

                        // A paused task (2) is recorded as btn_continue; 0 and 3 are recorded as a
                        // new download.
                        if (status == 2) {
                            ActionTracker.trackWithGameId("btn_continue", gameId);
                        } else {
                            ActionTracker.trackDownload(gameId);
                        }

                        ToastUtils.showShort(context, "正在下载");
                    } else {
                        // 提示走流量警告
                        new ConfirmDialog.Builder(context)
                                .title("你正在使用手机流量")
                                .content("现在下载将会消耗运营商流量，你可以稍后下载，我们会为你保留下载任务。")
                                .positiveText("稍后下载")
                                .negativeText("马上下载")
                                .positiveCallback(new ConfirmDialog.ButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {

                                    }
                                })
                                .negativeCallback(new ConfirmDialog.ButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        DownloadManager.getInstance().resume(gameId);
                                        ActionTracker.trackWithGameId("btn_continue", gameId);
                                    }
                                })
                                .build()
                                .show();

                        // The dialog above does not block, so the task is queued and a download
                        // recorded right after it is shown, whatever the user chooses. Only the
                        // download-now button resumes the task, and it also records btn_continue.
                        Map<String, String> extras = new HashMap<>();
                        extras.put("arg_game_name", gameName);
                        extras.put("arg_package_name", packageName);
                        extras.put("arg_apk_icon", iconUrl);
                        DownloadManager.getInstance().queue(gameId,
                                downloadUrl,
                                extras);
                        ActionTracker.trackDownload(gameId);
                    }
                } else if (status == 1) {
                    DownloadManager.getInstance().pause(gameId);
                    ActionTracker.trackWithGameId("btn_pause", gameId);
                } else if (status == 4) {
                    // Installs from the event's file path; any status outside 0 to 4 is ignored.
                    ApkUtils.installApk(filePath);
                }
            }
        });
    }
}
