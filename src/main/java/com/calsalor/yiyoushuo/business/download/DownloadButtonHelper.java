/*
 * Routes a click on a game's ProgressTextView to the right action and supplies a default listener
 * that carries those actions out. handleClick reads the view's status code and calls
 * startDownload, onFollow or onBook on the callback. ButtonActionListener implements these by
 * calling GameService or DownloadManager and updating the view and event bus on the main thread.
 * It reports outcomes through empty hook methods that subclasses override. Network calls are
 * handed to the abstract runInBackground, so each subclass picks the thread a request is issued
 * from.
 */
package com.calsalor.yiyoushuo.business.download;

import android.app.Dialog;
import android.content.Context;

import com.calsalor.yiyoushuo.activity.WebViewActivity;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.StatusChangedEvent;
import com.calsalor.yiyoushuo.app.b.TimedFlagEvent;
import com.calsalor.yiyoushuo.app.utils.ApkUtils;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.business.gamestatus.StatusRenderer;
import com.calsalor.yiyoushuo.data.api.meta.DoTaskData;
import com.calsalor.yiyoushuo.data.api.meta.FollowGameResult;
import com.calsalor.yiyoushuo.data.api.meta.SubjectGameResult;
import com.calsalor.yiyoushuo.data.api.service.GameService;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class DownloadButtonHelper {

    /**
     * Contract used by handleClick. getStatusCode is passed on to StatusRenderer when a follow
     * result is drawn.
     */
    public interface ButtonActionCallback {
        int getStatusCode();

        void onFollow(ProgressTextView tv, long gameId);

        void startDownload(final Context context,
                           final long gameId,
                           final String gameName,
                           final String packageName,
                           final String iconUrl,
                           final String downloadUrl,
                           final String apkPath);

        void onBook(ProgressTextView tv, long gameId);
    }

    /**
     * Default callback. Subclasses must supply runInBackground and getStatusCode, and may override
     * the empty hooks onFollowChanged, onOrder, onDownloadDone, onPause, onResume and onFinish to
     * react to outcomes.
     */
    public static abstract class ButtonActionListener implements ButtonActionCallback {
        @Override
        public void onFollow(final ProgressTextView tv, final long gameId) {
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    // The same followGame request is sent whether or not the button currently
                    // shows followed. The direction of the change is worked out from the view when
                    // the result arrives.
                    GameService
                            .getInstance()
                            .followGame(gameId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<FollowGameResult>() {
                                @Override
                                public void accept(FollowGameResult result) throws Exception {
                                    handleFollowResult(result);
                                }

                                public void handleFollowResult(FollowGameResult result) throws Exception {
                                    // Read before applyFollowStatus redraws the view, so it still
                                    // holds the state shown before this result. For example, a
                                    // view showing 9 gives isCancelled true, posts followed false,
                                    // renders 0 and reports onFollowChanged(false).
                                    final boolean isCancelled = tv.getStatus() == ButtonStatus.STATUS_FOLLOWED;
                                    EventBus.getDefault().post(new StatusChangedEvent("event_follow_status_changed", gameId, !isCancelled));
                                    StatusRenderer.applyFollowStatus(tv, isCancelled ? 0 : 1, getStatusCode());
                                    onFollowChanged(!isCancelled, gameId);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    handleError(throwable);
                                }

                                public void handleError(Throwable throwable) throws Exception {
                                    // A failure only shows the exception message as a short toast;
                                    // the view is left unchanged.
                                    ToastUtils.showShort(tv.getContext(), throwable.getMessage());
                                }
                            });
                }
            });
        }

        @Override
        public void onBook(final ProgressTextView tv, final long gameId) {
            // Both branches send the same bookGame request; the status only decides what follows a
            // success.
            if (tv.getStatus() == ButtonStatus.STATUS_UNBOOKED) {
                runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        GameService.getInstance()
                                .bookGame(gameId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<SubjectGameResult>() {
                                    @Override
                                    public void accept(SubjectGameResult result) throws Exception {
                                        handleBookResult(result);
                                    }

                                    public void handleBookResult(SubjectGameResult result) {
                                        // Unlike the other branch, this one also shows any task
                                        // reward, posts a TimedFlagEvent for the game and records
                                        // btn_book.
                                        DoTaskData doTaskData = result.getDoTaskData();
                                        if (doTaskData != null) {
                                            ViewHelper.showDoTaskRewardToast(doTaskData);
                                        }

                                        EventBus.getDefault().post(new TimedFlagEvent(gameId, true));
                                        if (StringUtils.isNotEmpty(result.getAppointmentUrl())) {
                                            WebViewActivity.startForUrl(tv.getContext(),
                                                    result.getAppointmentUrl());
                                        }

                                        onOrder(gameId);

                                        ActionTracker.trackWithGameId("btn_book", gameId);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtils.showShort(tv.getContext(), throwable.getMessage());
                                    }
                                });
                    }
                });
            } else {
                // Any other status, including 11, takes this branch. It only calls onOrder and
                // opens the appointment page when a URL is returned.
                runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        GameService.getInstance()
                                .bookGame(gameId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<SubjectGameResult>() {
                                    @Override
                                    public void accept(SubjectGameResult result) throws Exception {
                                        handleBookResult(result);
                                    }

                                    public void handleBookResult(SubjectGameResult result) {
                                        onOrder(gameId);
                                        if (StringUtils.isNotEmpty(result.getAppointmentUrl())) {
                                            WebViewActivity.startForUrl(tv.getContext(),
                                                    result.getAppointmentUrl());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtils.showShort(tv.getContext(), throwable.getMessage());
                                    }
                                });
                    }
                });
            }
        }

        /**
         * Empty hook called on the main thread after a follow result, with the new followed state.
         */
        public void onFollowChanged(boolean isFollowed, long gameId) {

        }

        /**
         * Empty hook called after every successful bookGame result, in either branch.
         */
        public void onOrder(long gameId) {

        }

        /**
         * Empty hook that startDownload calls after starting, over Wi-Fi, a task reported with
         * status 0 or 3.
         */
        public void onDownloadDone(long gameId, String apkPath) {

        }

        @Override
        public void startDownload(final Context context,
                                  final long gameId,
                                  final String gameName,
                                  final String packageName,
                                  final String iconUrl,
                                  final String downloadUrl,
                                  final String apkPath) {
            // All the work happens in the listener, so the action taken depends on the status
            // DownloadManager reports for gameId. handleClick only checks the button's own status.
            DownloadManager.getInstance().listen(gameId, new DownloadManager.StatusListener() {
                @Override
                public void onEvent(DownloadEvent event) {
                    final int status = event.status;
                    final String filePath = event.filePath;
                    // DownloadNotifier titles status 2 as paused and 3 as failed. Together with 0,
                    // these lead to starting or queuing the task; 1 leads to pausing it and 4 to
                    // installing the file. Other values do nothing.
                    if (status == 0 || status == 2 || status == 3) {
                        if (NetworkUtils.isWifi()) {
                            // On Wi-Fi the task is started at once with the game name, package
                            // name and icon as extras. These use the same keys that
                            // DownloadNotifier looks up in event.extra.
                            Map<String, String> extras = new HashMap<>();
                            extras.put("arg_game_name", gameName);
                            extras.put("arg_package_name", packageName);
                            extras.put("arg_apk_icon", iconUrl);
                            DownloadManager.getInstance().start(gameId,
                                    downloadUrl,
                                    extras);

                            // A paused task counts as a resume; statuses 0 and 3 report
                            // onDownloadDone.
                            if (status == 2) {
                                onResume(gameId);
                            } else {
                                onDownloadDone(gameId, apkPath);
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
                                            onResume(gameId);
                                        }
                                    })
                                    .build()
                                    .show();

                            // The dialog shown above does not block, so the task is queued here
                            // straight away whatever the user picks. The later-download button
                            // adds nothing, leaving the task queued, while the download-now button
                            // resumes it and calls onResume.
                            Map<String, String> extras = new HashMap<>();
                            extras.put("arg_game_name", gameName);
                            extras.put("arg_package_name", packageName);
                            extras.put("arg_apk_icon", iconUrl);
                            DownloadManager.getInstance().queue(gameId,
                                    downloadUrl,
                                    extras);
                            // Recorded as a download each time this branch runs, including for a
                            // task that was paused or had failed.
                            ActionTracker.trackDownload(gameId);

                        }
                    } else if (status == 1) {
                        // A task reported as downloading (1) is paused, so the same button both
                        // starts and pauses.
                        DownloadManager.getInstance().pause(gameId);
                        onPause(gameId);
                    } else if (status == 4) {
                        // Installs from the file path carried by the event, not from the apkPath
                        // argument.
                        ApkUtils.installApk(filePath);
                        onFinish(gameId);
                    }
                }
            });
        }

        public void onPause(long gameId) {

        }

        public void onResume(long gameId) {

        }

        public void onFinish(long gameId) {

        }

        /**
         * Default returns null; nothing in this class calls it.
         */
        public String getAppointmentUrl(long gameId) {
            return null;
        }

        /**
         * Each network call is wrapped in this; the subscription itself already delivers results
         * on the main thread.
         */
        public abstract void runInBackground(final Runnable runnable);
    }

    /**
     * Nothing happens when cb is null. The code ranges checked below do not overlap. Code 7
     * launches the installed app or else downloads, any code up to 6 downloads, 8 and 9 follow, 10
     * and 11 book, and codes from 12 up do nothing. For example, a view at 2 with a non-empty URL
     * calls startDownload.
     */
    public static void handleClick(
            final ProgressTextView tv,
            final long gameId,
            final String gameName,
            final String packageName,
            final String iconUrl,
            final String downloadUrl,
            final String apkPath,
            final ButtonActionCallback cb) {
        if (null == cb) {
            return;
        }

        // A waiting button launches the game when its package is installed; otherwise it downloads
        // like a not-started button.
        if (ButtonStatus.isWaiting(tv)) {

            if (ApkUtils.isPackageInstalled(packageName)) {
                ApkUtils.launchApp(tv.getContext(), packageName);
            } else {
                // An empty download URL makes the click do nothing.
                if (!StringUtils.isEmpty(downloadUrl)) {
                    cb.startDownload(tv.getContext(),
                            gameId,
                            gameName,
                            packageName,
                            iconUrl,
                            downloadUrl,
                            apkPath);
                }
            }

        } else if (ButtonStatus.isNotStarted(tv)) {

            if (!StringUtils.isEmpty(downloadUrl)) {
                cb.startDownload(tv.getContext(),
                        gameId,
                        gameName,
                        packageName,
                        iconUrl,
                        downloadUrl,
                        apkPath);
            }

        } else if (ButtonStatus.isFollowed(tv)) {

            cb.onFollow(tv, gameId);

        } else if (ButtonStatus.isBooked(tv)) {

            cb.onBook(tv, gameId);
        }
    }
}
