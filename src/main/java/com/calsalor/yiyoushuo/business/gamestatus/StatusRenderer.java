/*
 * Turns a game's install, booking, follow and download state into the look of one ProgressTextView
 * button, drawn in one of three styles. bindStatus walks a fixed decision tree over its arguments
 * and calls the matching apply method, or hides the view. Each apply method picks the
 * StatusViewStyle1, 2 or 3 routine for the style, then passes a fixed state value to ButtonStatus.
 * The class is all static and holds no state.
 */
package com.calsalor.yiyoushuo.business.gamestatus;

import android.view.View;

import com.calsalor.yiyoushuo.app.utils.ApkUtils;
import com.calsalor.yiyoushuo.business.download.ButtonStatus;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.galrifen.commom.downloader.DownloadEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusRenderer {

    /**
     * Only 1 and 2 have their own switch branch; 3 and any other int fall to the StatusViewStyle3
     * default.
     */
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;

    /**
     * Names no allowed values, so it constrains nothing and any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusStyle {}

    /**
     * bindStatus uses this for a gameType 0 game that is not booked. Only style 3 reads gameId:
     * ids 3178 and 3280 get the reserve text instead of the subscribe label.
     */
    public static void applyDefaultStatus(ProgressTextView view, long gameId, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showUnsubscribed(view);
                break;
            case STYLE_2:
                StatusViewStyle2.showToSubscribe(view);
                break;
            default:
                if (gameId == 3178 || gameId == 3280)
                    StatusViewStyle3.showToReserve(view);
                else
                    StatusViewStyle3.showToSubscribe(view);
                break;
        }
        ButtonStatus.setBooked(view, false);
    }

    /**
     * Booked counterpart with the same two-id case, using the framed style-3 backgrounds.
     */
    public static void applyActiveStatus(ProgressTextView view, long gameId, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showSubscribed(view);
                break;
            case STYLE_2:
                StatusViewStyle2.showSubscribed(view);
                break;
            default:
                if (gameId == 3178 || gameId == 3280)
                    StatusViewStyle3.showToReserveFrame(view);
                else
                    StatusViewStyle3.showSubscribedFrame(view);
                break;
        }
        ButtonStatus.setBooked(view, true);
    }

    /**
     * Only followState 1 counts as followed, here and in every style routine; any other value
     * gives the to-follow look.
     */
    public static void applyFollowStatus(ProgressTextView view, int followState, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showFollowState(view, followState);
                break;
            case STYLE_2:
                StatusViewStyle2.showFollowState(view, followState);
                break;
            default:
                StatusViewStyle3.showFollowState(view, followState);
                break;
        }

        ButtonStatus.setFollowed(view, followState == 1);
    }

    /**
     * For an installed package with no newer version: shows the launch look and calls
     * ButtonStatus.setWaiting instead of setStatus.
     */
    public static void applyInstallStatus(ProgressTextView view, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showOpen(view);
                break;
            case STYLE_2:
                StatusViewStyle2.showToLaunch(view);
                break;
            default:
                StatusViewStyle3.showToLaunch(view);
                break;
        }
        ButtonStatus.setWaiting(view);
    }

    /**
     * Only style 3 puts the version name into the text.
     */
    public static void applyUpdateStatus(ProgressTextView view, String version, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showUpdate(view, version);
                break;
            case STYLE_2:
                StatusViewStyle2.showUpdate(view, version);
                break;
            default:
                StatusViewStyle3.showUpdate(view, version);
                break;
        }
        ButtonStatus.setStatus(view, 1);
    }

    /**
     * Used both when no download event exists and when the event is idle.
     */
    public static void applyDownloadStatus(ProgressTextView view, String version, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showDownload(view, version);
                break;
            case STYLE_2:
                StatusViewStyle2.showDownload(view, version);
                break;
            default:
                StatusViewStyle3.showDownload(view, version);
                break;
        }
        ButtonStatus.setStatus(view, 0);
    }

    /**
     * NumberUtils turns the ratio into an int for the bar and a string for the label; style 1 uses
     * toPercentString, styles 2 and 3 formatPercent.
     */
    public static void applyDownloadingStatus(ProgressTextView view, float ratio, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showWaiting(view, NumberUtils.toPercentInt(ratio), NumberUtils.toPercentString(ratio));
                break;
            case STYLE_2:
                StatusViewStyle2.showWaiting(view, NumberUtils.toPercentInt(ratio), NumberUtils.formatPercent(ratio));
                break;
            default:
                StatusViewStyle3.showWaiting(view, NumberUtils.toPercentInt(ratio), NumberUtils.formatPercent(ratio));
                break;
        }
        ButtonStatus.setStatus(view, 3);
    }

    /**
     * applyDownloaderStatus sends the downloading state here; it shows the running percent through
     * each style's showProgress.
     */
    public static void applyPausedStatus(ProgressTextView view, float ratio, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showProgress(view, NumberUtils.toPercentInt(ratio), NumberUtils.toPercentString(ratio));
                break;
            case STYLE_2:
                StatusViewStyle2.showProgress(view, NumberUtils.toPercentInt(ratio), NumberUtils.formatPercent(ratio));
                break;
            default:
                StatusViewStyle3.showProgress(view, NumberUtils.toPercentInt(ratio), NumberUtils.formatPercent(ratio));
                break;
        }
        ButtonStatus.setStatus(view, 2);
    }

    /**
     * Reached for a finished download while the package is still not installed, giving the install
     * prompt; applyInstallStatus is the one for installed packages.
     */
    public static void applyInstalledStatus(ProgressTextView view, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showNotInstalled(view);
                break;
            case STYLE_2:
                StatusViewStyle2.showInstall(view);
                break;
            default:
                StatusViewStyle3.showInstall(view);
                break;
        }
        ButtonStatus.setStatus(view, 5);
    }

    /**
     * Used for a paused download; the bar stays at the downloaded fraction.
     */
    public static void applyContinueStatus(ProgressTextView view, float ratio, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showContinue(view, NumberUtils.toPercentInt(ratio));
                break;
            case STYLE_2:
                StatusViewStyle2.showPause(view, NumberUtils.toPercentInt(ratio));
                break;
            default:
                StatusViewStyle3.showPause(view, NumberUtils.toPercentInt(ratio));
                break;
        }
        ButtonStatus.setStatus(view, 4);
    }

    public static void applyRetryStatus(ProgressTextView view, @StatusStyle int style) {
        switch (style) {
            case STYLE_1:
                StatusViewStyle1.showRetry(view);
                break;
            case STYLE_2:
                StatusViewStyle2.showFailed(view);
                break;
            default:
                StatusViewStyle3.showFailed(view);
                break;
        }
        ButtonStatus.setStatus(view, 6);
    }

    /**
     * Order of tests: visibility, then whether packageName is installed, then gameType, then
     * latestVersion, then the event. An installed package overrides booking and download data.
     * Update shows only when latestVersion is non-empty and latestVersionCode exceeds the
     * installed code: 12 against 10 gives update, 10 against 10 gives launch. latestVersion is
     * only tested for emptiness; latestVersionName is what gets displayed.
     */
    public static void bindStatus(ProgressTextView view, long gameId, boolean booked,
                                  boolean visible, int followState, String latestVersion,
                                  String packageName, int latestVersionCode,
                                  String latestVersionName, int gameType, DownloadEvent event, @StatusStyle int style) {
        if (view == null)
            return;
        if (visible) {
            view.setVisibility(View.VISIBLE);
            if (ApkUtils.isPackageInstalled(packageName)) {
                if (!StringUtils.isEmpty(latestVersion) && latestVersionCode > ApkUtils.getVersionCode(
                        packageName)) {
                    applyUpdateStatus(view, latestVersionName, style);
                } else {
                    applyInstallStatus(view, style); // 已安装
                }
            } else {
                // For gameType 0 only booked matters; version and event are not read.
                if (gameType == 0) {
                    if (booked) {
                        applyActiveStatus(view, gameId, style); // 已预约
                    } else {
                        applyDefaultStatus(view, gameId, style); // 未预约
                    }
                } else {
                    // With no version the button is a follow button.
                    if (StringUtils.isEmpty(latestVersion)) {
                        applyFollowStatus(view, followState, style);
                    } else {
                        if (event == null) {
                            applyDownloadStatus(view, latestVersionName, style);
                        } else {
                            applyDownloaderStatus(view, latestVersionName, event, style);
                        }
                    }
                }
            }
        } else {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The idle test is a separate if outside the else-if chain, so a state that also passes a
     * later test is rendered by that later call; a state passing none leaves the look unchanged.
     */
    private static void applyDownloaderStatus(ProgressTextView view, String latestVersionName, DownloadEvent event, @StatusStyle int style) {
        if (view == null)
            return;
        if (event == null) {
            applyDownloadStatus(view, latestVersionName, style); // 未下载
        } else {
            int state = event.status;
            if (ButtonStatus.isIdle(state)) {
                applyDownloadStatus(view, latestVersionName, style); // 未下载
            }

            if (ButtonStatus.isDownloading(state)) {
                // Both progress cases get the ratio from downloadedBytes over totalBytes via
                // NumberUtils.ratioOf.
                applyPausedStatus(view, NumberUtils.ratioOf(event.downloadedBytes, event.totalBytes), style);
            } else if (ButtonStatus.isPaused(state)) { // 下载暂停
                applyContinueStatus(view, NumberUtils.ratioOf(event.downloadedBytes, event.totalBytes), style);
            } else if (ButtonStatus.isFailed(state)) { // 下载失败
                applyRetryStatus(view, style);
            } else if (ButtonStatus.isFinished(state)) { // 下载完成
                applyInstalledStatus(view, style);
            }
        }
    }
}
