/*
 * Filled-button look built from four background drawables: solid yellow with white text for
 * subscribe, reserve, follow, update and download; a yellow frame with accent text for subscribed,
 * framed reserve, followed, launch and install; light yellow with white text for waiting, progress
 * and pause; light grey with grey text for failure. Each routine sets background, progress, text
 * and color; only showFollowState also clears the ColorUtils icon.
 */
package com.calsalor.yiyoushuo.business.gamestatus;

import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

public class StatusViewStyle3 {

    public static void showToSubscribe(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_download_yellow);
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_to_subscribe_dlt));
        pg.setTextColor(AppResources.getColor(R.color.white));
    }

    /**
     * Reserve variants use the literal text in place of the subscribe label; StatusRenderer picks
     * them only for game ids 3178 and 3280.
     */
    public static void showToReserve(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_download_yellow);
        pg.setProgress(0);
        pg.setText("前往预约");
        pg.setTextColor(AppResources.getColor(R.color.white));
    }

    public static void showSubscribedFrame(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_download_yellow_frame);
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_subscribed_dlt));
        pg.setTextColor(AppResources.getColor(R.color.colorAccent));
    }

    /**
     * Framed counterpart for the booked state of those same two ids.
     */
    public static void showToReserveFrame(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_download_yellow_frame);
        pg.setProgress(0);
        pg.setText("前往预约");
        pg.setTextColor(AppResources.getColor(R.color.colorAccent));
    }

    /**
     * followState 1 gives the framed followed look, any other value the solid to-follow look;
     * clearing the icon afterwards applies to both.
     */
    public static void showFollowState(ProgressTextView pg, int followState) {
        pg.setProgress(0);
        if (followState == 1) {
            pg.setBackgroundResource(R.drawable.ic_game_download_yellow_frame);
            pg.setText(AppResources.getString(R.string.label_followed_dlt));
            pg.setTextColor(AppResources.getColor(R.color.colorAccent));
        } else {
            pg.setBackgroundResource(R.drawable.ic_game_download_yellow);
            pg.setText(AppResources.getString(R.string.label_to_follow_dlt));
            pg.setTextColor(AppResources.getColor(R.color.white));
        }
        ColorUtils.clearDrawable(pg);
    }

    public static void showToLaunch(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_download_yellow_frame);
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_to_launch_dlt));
        pg.setTextColor(AppResources.getColor(R.color.colorAccent));
    }

    /**
     * A null or empty version falls back to the plain update label. Otherwise the version goes
     * into the update format resource.
     */
    public static void showUpdate(ProgressTextView pg, String updateVersion) {
        // Example: a version of "2.1" is passed to String.format with the format resource, so the
        // text depends on where that resource places its argument; formatting uses the default
        // locale.
        pg.setBackgroundResource(R.drawable.ic_game_download_yellow);
        pg.setProgress(0);
        if (StringUtils.isEmpty(updateVersion)) {
            pg.setText(AppResources.getString(R.string.label_to_update_dlt));
        } else {
            pg.setText(String.format(AppResources.getString(R.string.label_format_to_update_dlt), updateVersion));
        }
        pg.setTextColor(AppResources.getColor(R.color.white));
    }

    /**
     * Same fallback as showUpdate: a null or empty version gives the plain download label,
     * otherwise the version is formatted into the download format resource.
     */
    public static void showDownload(ProgressTextView pg, String downloadVersion) {
        pg.setBackgroundResource(R.drawable.ic_game_download_yellow);
        pg.setProgress(0);
        if (StringUtils.isEmpty(downloadVersion)) {
            pg.setText(AppResources.getString(R.string.label_to_download_dlt));
        } else {
            pg.setText(String.format(AppResources.getString(R.string.label_format_to_download_dlt), downloadVersion));
        }
        pg.setTextColor(AppResources.getColor(R.color.white));
    }

    /**
     * Waiting and progress share the light yellow background and both keep the bar at the given
     * progress; waiting shows a fixed label while showProgress shows value plus a percent sign.
     */
    public static void showWaiting(ProgressTextView pg, int progress, String value) {
        pg.setBackgroundResource(R.drawable.ic_game_download_light_yellow);
        pg.setProgress(progress);
        pg.setText(AppResources.getString(R.string.label_to_waiting_dlt));
        pg.setTextColor(AppResources.getColor(R.color.white));
    }

    public static void showProgress(ProgressTextView pg, int progress, String value) {
        pg.setBackgroundResource(R.drawable.ic_game_download_light_yellow);
        pg.setProgress(progress);
        pg.setText(value + "%");
        pg.setTextColor(AppResources.getColor(R.color.white));
    }

    public static void showInstall(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_download_yellow_frame);
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_to_install_dlt));
        pg.setTextColor(AppResources.getColor(R.color.colorAccent));
    }

    /**
     * Pause keeps the bar at the given progress under the pause label.
     */
    public static void showPause(ProgressTextView pg, int progress) {
        pg.setBackgroundResource(R.drawable.ic_game_download_light_yellow);
        pg.setProgress(progress);
        pg.setText(AppResources.getString(R.string.label_pause_dlt));
        pg.setTextColor(AppResources.getColor(R.color.white));
    }

    /**
     * Failure resets progress to 0 and uses the same grey text color as style 2's failed state.
     */
    public static void showFailed(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_download_light_grey);
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_failed_dlt));
        pg.setTextColor(AppResources.getColor(R.color.new_text_grey));
    }
}
