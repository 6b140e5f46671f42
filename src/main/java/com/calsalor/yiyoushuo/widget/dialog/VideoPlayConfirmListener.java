/*
 * Decides whether a video URL can go straight to the player or needs the user's approval first.
 * The prompt appears only when the device is not on Wi-Fi, the saved setting does not allow
 * mobile-data playback and the URL does not start with "file". The prompt has continue and stop
 * buttons and a checkbox, and the checkbox saves its state back to SettingsPrefs for later calls.
 * In every other case player.h() is called at once.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calsalor.yiyoushuo.app.core.SettingsPrefs;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.ixingfei.helper.ftxd.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class VideoPlayConfirmListener implements fm.jiecao.jcvideoplayer_lib.b {

    private Context context;

    public VideoPlayConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(final JCVideoPlayer player, final String url) {
        // A new SettingsPrefs is created on each call, and the checkbox callback below captures
        // it.
        final SettingsPrefs prefs = new SettingsPrefs(context);
        boolean mobilePlay = prefs.isPlayVideoOnMobileNetwork();
        // Example: on mobile data with the setting off, an "http" URL opens the prompt, while a
        // "file" URL or any URL on Wi-Fi skips it.
        if (!NetworkUtils.isWifi() && !mobilePlay && !url.startsWith("file")) {
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(context)
                    .content(context.getString(R.string.palyer_net_tip))
                    .positiveText(R.string.continue_play).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // Continue dismisses the prompt first and then makes the same
                            // player.h() call as the no-prompt branch.
                            player.h();
                        }
                    })
                    .negativeText(R.string.stop_play)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).checkBoxPromptRes(R.string.check_prompt, false, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Each toggle is saved immediately, even if the user then presses
                            // stop; once it is saved as true, later calls skip the prompt.
                            prefs.setPlayVideoOnMobileNetwork(isChecked);
                        }
                    });
            dialog.show();
        } else {
            player.h();
        }
    }
}
