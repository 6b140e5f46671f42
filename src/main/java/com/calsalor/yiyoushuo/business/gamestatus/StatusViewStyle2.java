/*
 * Text-based button look: instead of a background image, each routine writes a label, a text color
 * and a progress, and either sets or clears a side icon through ColorUtils. Grey is used for the
 * subscribed, followed, waiting and failed states, orange for the rest. Every routine sets all of
 * progress, text, color and icon, so whatever an earlier state left on the view is overwritten.
 */
package com.calsalor.yiyoushuo.business.gamestatus;

import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

public class StatusViewStyle2 {

    public static void showToSubscribe(ProgressTextView pg) {
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_to_subscribe_dlt));
        pg.setTextColor(AppResources.getColor(R.color.text_orange_primary));
        ColorUtils.setDrawable(pg, R.drawable.ic_status_reverse);
    }

    public static void showSubscribed(ProgressTextView pg) {
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_subscribed_dlt));
        pg.setTextColor(AppResources.getColor(R.color.new_text_grey));
        ColorUtils.clearDrawable(pg);
    }

    /**
     * Only followState 1 gives the grey followed label with no icon; any other value gives the
     * orange to-follow label and icon.
     */
    public static void showFollowState(ProgressTextView pg, int followState) {
        pg.setProgress(0);
        if (followState == 1) {
            pg.setText(AppResources.getString(R.string.label_followed_dlt));
            pg.setTextColor(AppResources.getColor(R.color.new_text_grey));
            ColorUtils.clearDrawable(pg);
        } else {
            pg.setText(AppResources.getString(R.string.label_to_follow_dlt));
            pg.setTextColor(AppResources.getColor(R.color.text_orange_primary));
            ColorUtils.setDrawable(pg, R.drawable.ic_status_to_follow);
        }
    }

    public static void showToLaunch(ProgressTextView pg) {
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_to_launch_dlt));
        pg.setTextColor(AppResources.getColor(R.color.text_orange_primary));
        ColorUtils.setDrawable(pg, R.drawable.ic_open_apk);
    }

    public static void showUpdate(ProgressTextView pg, String updateVersion) {
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_to_update_dlt));
        pg.setTextColor(AppResources.getColor(R.color.text_orange_primary));
        ColorUtils.setDrawable(pg, R.drawable.ic_status_update);
    }

    public static void showDownload(ProgressTextView pg, String downloadVersion) {
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_to_download_dlt));
        pg.setTextColor(AppResources.getColor(R.color.text_orange_primary));
        ColorUtils.setDrawable(pg, R.drawable.ic_status_download);
    }

    /**
     * The waiting label is a literal string rather than a string resource, so it does not vary
     * with the app's locale like the other labels.
     */
    public static void showWaiting(ProgressTextView pg, int progress, String value) {
        pg.setProgress(progress);
        pg.setText("等待");
        pg.setTextColor(AppResources.getColor(R.color.new_text_grey));
        ColorUtils.clearDrawable(pg);
    }

    /**
     * Example: progress 40 with value "40" sets the bar to 40 and shows 40% in orange.
     */
    public static void showProgress(ProgressTextView pg, int progress, String value) {
        pg.setProgress(progress);
        pg.setTextColor(AppResources.getColor(R.color.text_orange_primary));
        pg.setText(value + "%");
        ColorUtils.clearDrawable(pg);
    }

    public static void showInstall(ProgressTextView pg) {
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_to_install_dlt));
        pg.setTextColor(AppResources.getColor(R.color.text_orange_primary));
        ColorUtils.clearDrawable(pg);
    }

    /**
     * A paused download keeps the bar at its progress under the pause label.
     */
    public static void showPause(ProgressTextView pg, int progress) {
        pg.setProgress(progress);
        pg.setText(AppResources.getString(R.string.label_pause_dlt));
        pg.setTextColor(AppResources.getColor(R.color.text_orange_primary));
        ColorUtils.clearDrawable(pg);
    }

    /**
     * Failure resets the bar to 0 and is the only grey state that keeps an icon, the retry one.
     */
    public static void showFailed(ProgressTextView pg) {
        pg.setProgress(0);
        pg.setText(AppResources.getString(R.string.label_failed_dlt));
        pg.setTextColor(AppResources.getColor(R.color.new_text_grey));
        ColorUtils.setDrawable(pg, R.drawable.ic_status_retry);
    }
}
