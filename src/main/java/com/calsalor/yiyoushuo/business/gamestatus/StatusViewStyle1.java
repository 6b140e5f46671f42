/*
 * Image-based button look: each routine swaps in a style-1 background drawable, sets the progress
 * and clears the text, so the drawable alone conveys the state. Only showProgress writes text, the
 * given value followed by a percent sign.
 */
package com.calsalor.yiyoushuo.business.gamestatus;

import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

public class StatusViewStyle1 {

    public static void showUnsubscribed(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_unsubscribed);
        pg.setProgress(0);
        pg.setText("");
    }

    public static void showSubscribed(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_subscribed);
        pg.setProgress(0);
        pg.setText("");
    }

    /**
     * followState 1 selects the followed image; every other value the to-follow one.
     */
    public static void showFollowState(ProgressTextView pg, int followState) {
        pg.setProgress(0);
        pg.setText("");
        if (followState == 1) {
            pg.setBackgroundResource(R.drawable.ic_game_status_1_followed);
        } else {
            pg.setBackgroundResource(R.drawable.ic_game_status_1_to_follow);
        }
    }

    public static void showOpen(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_open);
        pg.setProgress(0);
        pg.setText("");
    }

    public static void showUpdate(ProgressTextView pg, String updateVersion) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_update);
        pg.setProgress(0);
        pg.setText("");
    }

    public static void showDownload(ProgressTextView pg, String downloadVersion) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_download);
        pg.setProgress(0);
        pg.setText("");
    }

    /**
     * Waiting, progress and continue keep the passed progress on the bar; every other routine
     * resets it to 0 so a reused view does not keep an old bar.
     */
    public static void showWaiting(ProgressTextView pg, int progress, String value) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_waitting);
        pg.setProgress(progress);
        pg.setText("");
    }

    /**
     * With progress 40 and value "40" the bar is set to 40 and the text reads 40%.
     */
    public static void showProgress(ProgressTextView pg, int progress, String value) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_frame);
        pg.setProgress(progress);
        pg.setText(value + "%");
    }

    public static void showNotInstalled(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_not_install);
        pg.setProgress(0);
        pg.setText("");
    }

    public static void showContinue(ProgressTextView pg, int progress) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_continue);
        pg.setProgress(progress);
        pg.setText("");
    }

    public static void showRetry(ProgressTextView pg) {
        pg.setBackgroundResource(R.drawable.ic_game_status_1_retry);
        pg.setProgress(0);
        pg.setText("");
    }
}
