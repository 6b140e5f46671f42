/*
 * Settings screen. It finds its switches and rows by id, forwards switch changes and row taps to a
 * SettingPresenterImpl made in createPresenter, and shows what the presenter reports through the
 * SettingView methods. The net-mode and message-sound switches send the inverse of their checked
 * state, and their SettingView setters invert it again, so each switch keeps its state. The Wi-Fi
 * auto-download switch skips the presenter and writes SettingPrefs directly. From onCreate to
 * onDestroy the fragment listens on EventBus: a logout event finishes the host activity and a user
 * event shows the logout row.
 */
package com.calsalor.yiyoushuo.ui.fragment.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.WebViewActivity;
import com.calsalor.yiyoushuo.app.event.LogoutEvent;
import com.calsalor.yiyoushuo.app.b.UserEvent;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.calsalor.yiyoushuo.data.entity.setting.SettingEntry;
import com.calsalor.yiyoushuo.data.local.setting.SettingStore;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.ixingfei.helper.ftxd.R;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */

public class SettingFragment extends BaseFragment implements View.OnClickListener, SettingContract.SettingView {

    /**
     * Factory taking no arguments; it returns a new fragment with no arguments set.
     */
    public static SettingFragment dispatchVisibility() {
        SettingFragment dynamicHostCircleDescriptionFragment = new SettingFragment();
        return dynamicHostCircleDescriptionFragment;
    }

    private SwitchButton netModeSwitch;
    private SwitchButton msgSoundSwitch;
    private SwitchButton autoPlaySwitch;
    private SwitchButton autoDeleteSwitch;
    private SwitchButton autoDownloadWifiSwitch;
    private View clearCacheView;
    private TextView cacheSizeText;
    private View checkVersionView;
    private TextView versionText;
    private View aboutUsView;
    private View logoutView;

    /**
     * Held by its contract type so the fragment can call the setting methods; createPresenter
     * returns the same object as the base presenter.
     */
    private SettingContract.SettingPresenter presenter2;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_setting, container);
        // Fills every view field and attaches the listeners; the SettingView methods below rely on
        // these fields being set.
        onSendClick(rootView);
        return rootView;
    }

    @Override
    public BasePresenter createPresenter() {
        // The store is built from the host activity, so activity must already be set when this
        // runs.
        presenter2 = new SettingPresenterImpl(this, new SettingStore(activity));
        return presenter2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it neither @Subscribe method receives
        // events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // Closes the host screen whenever a LogoutEvent arrives on the main thread.
        activity.finish();
    }

    @Override
    public void showSettings(SettingEntry entry) {
        // A checked switch means video is not played on the mobile network. Unlike the other
        // switches this uses setChecked, so a change runs the listener, which writes the same
        // value back: stored false checks the switch, and onNetModeChanged(true) then calls
        // setNetMode(false).
        netModeSwitch.setChecked(!entry.isPlayVideoOnMNet());
        updateCacheSize(entry.getCacheSize());
        versionText.setText(entry.getVersion());

        // The no-event setters keep loading from calling back into the presenter.
        msgSoundSwitch.setCheckedImmediatelyNoEvent(entry.isMsgSoundOn());
        autoPlaySwitch.setCheckedImmediatelyNoEvent(entry.isAutoPlayVideo());
        autoDeleteSwitch.setCheckedImmediatelyNoEvent(entry.isAutoDeletePkg());
        // Read from SettingPrefs rather than the entry; true when nothing is stored.
        autoDownloadWifiSwitch.setCheckedImmediatelyNoEvent(SettingPrefs.getBoolean("auto_download_on_wifi", true));
    }

    @Override
    public void setNetModeChecked(boolean checked) {
        // checked is the stored value, the inverse of the switch. A switch turned on leads to
        // setNetMode(false), which ends here as setChecked(true), the state the switch already
        // has.
        netModeSwitch.setChecked(!checked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserEvent userEvent) {
        // Shown on a login event; onSendClick sets the starting visibility from UserManager.
        logoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMsgSoundChecked(boolean checked) {
        // Same double inversion as net mode: the presenter passes back the value the fragment
        // sent, which is the inverse of the switch.
        msgSoundSwitch.setChecked(!checked);
    }

    @Override
    public void showCacheSize(long size) {
        updateCacheSize(size);
    }

    /**
     * A size of 0 shows the cleared text and removes the click listener, so an empty cache cannot
     * be cleared again. Any other size shows the formatted size and makes the row tappable. This
     * is the only place the clear-cache row gets its listener.
     */
    private void updateCacheSize(long size) {
        if (size == 0) {
            clearCacheView.setOnClickListener(null);
            cacheSizeText.setText(R.string.cache_cleared);
        } else {
            clearCacheView.setOnClickListener(this);
            cacheSizeText.setText(StringUtils.formatFileSize(size));
        }
    }

    /**
     * Despite its name, this finds views and attaches listeners; createContentView calls it once.
     */
    private void onSendClick(View rootView) {
        netModeSwitch = (SwitchButton) rootView.findViewById(R.id.sb_net_mode);
        msgSoundSwitch = (SwitchButton) rootView.findViewById(R.id.sb_msg_sound);
        autoPlaySwitch = (SwitchButton) rootView.findViewById(R.id.sb_auto_play);
        autoDeleteSwitch = (SwitchButton) rootView.findViewById(R.id.sb_auto_delete);
        autoDownloadWifiSwitch = (SwitchButton) rootView.findViewById(R.id.sb_auto_download_on_wifi);
        clearCacheView = rootView.findViewById(R.id.ll_clear_cache);
        cacheSizeText = (TextView) rootView.findViewById(R.id.tv_cache_size);
        checkVersionView = rootView.findViewById(R.id.ll_check_new_version);
        versionText = (TextView) rootView.findViewById(R.id.tv_version);
        aboutUsView = rootView.findViewById(R.id.ll_about_us);
        logoutView = rootView.findViewById(R.id.tv_logout);

        // The clear-cache row is not wired here; updateCacheSize attaches it once a size is known.
        checkVersionView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        logoutView.setOnClickListener(this);

        netModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onNetModeChanged(isChecked);
            }
        });
        msgSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onMsgSoundChanged(isChecked);
            }
        });
        autoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onAutoPlayChanged(isChecked);
            }
        });
        autoDeleteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onAutoDeleteChanged(isChecked);
            }
        });
        autoDownloadWifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onAutoDownloadWifiChanged(isChecked);
            }
        });
        // Sets the starting visibility; onLoginEvent can show the row later.
        if (UserManager.getInstance().isLoggedIn()) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches a row that was given this fragment as its click listener.
        switch (v.getId()) {
            case R.id.ll_clear_cache:
                showClearCacheDialog(v);
                break;
            case R.id.ll_check_new_version:
                checkNewVersion(v);
                break;
            case R.id.ll_about_us:
                openAboutUs(v);
                break;
            case R.id.tv_logout: {
                showLogoutDialog(v);
            }
        }
    }

    private void showLogoutDialog(View v) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder.content("是否退出登录?").negativeText("取消").positiveText("确定")
                .positiveCallback(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onClick(Dialog dlg) {
                        // Closes the dialog and then asks the presenter to log out; the screen
                        // closes when a LogoutEvent arrives.
                        dlg.cancel();
                        presenter2.logout();
                    }
                }).build().show();
    }

    private void openAboutUs(View v) {
        // Opens the about page URL from ApiEndpoints in WebViewActivity with an empty title.
        WebViewActivity.startWithTitle(activity, ApiEndpoints.aboutAppUrl, "");
    }

    private void checkNewVersion(View v) {
        presenter2.checkNewVersion();
    }

    private void showClearCacheDialog(View v) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder.content("将清除所有图片缓存").negativeText("取消").positiveText("确定")
                .positiveCallback(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onClick(Dialog dlg) {
                        // The presenter clears the cache in a background task and reports size 0
                        // through showCacheSize when it is done.
                        presenter2.clearCache();
                    }
                }).build().show();
    }

    private void onNetModeChanged(boolean enabled) {
        // Inverted, so a switch turned on stores false, meaning no video on the mobile network.
        presenter2.setNetMode(!enabled);
    }

    private void onMsgSoundChanged(boolean enabled) {
        // Inverted here and again in the presenter's setMsgSound.
        presenter2.setMsgSound(!enabled);
    }

    private void onAutoPlayChanged(boolean enabled) {
        // No inversion and no view callback: the switch state is stored as it is.
        presenter2.setAutoPlay(enabled);
    }

    private void onAutoDeleteChanged(boolean enabled) {
        presenter2.setAutoDelete(enabled);
    }

    private void onAutoDownloadWifiChanged(boolean isChecked) {
        // Skips the presenter; the key is the same one showSettings reads.
        SettingPrefs.putBoolean2("auto_download_on_wifi", isChecked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
