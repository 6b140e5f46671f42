/*
 * Exercises the settings screen reached from the mine tab under Robolectric. Each test builds a
 * host and opens the screen through open; tearDown closes every opened activity and the host. The
 * switch test flips four switches and reads the values back, once from the prefs classes and once
 * by reopening the screen. The cache test puts a file into the app's cache dir and waits for the
 * size label to reach 0KB after confirming the dialog. The about test checks the URL the web view
 * loaded and the version row.
 */
package com.calsalor.yiyoushuo.ui.fragment.setting;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.calsalor.yiyoushuo.activity.SettingActivity;
import com.calsalor.yiyoushuo.activity.WebViewActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.core.AppConfig;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.core.SettingsPrefs;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings from the mine tab: the switches are stored and shown again when the screen opens
 * anew; clearing the cache empties it; about opens the server's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class SettingsTest {

    /**
     * Set by each test and closed in tearDown.
     */
    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // Starts or fetches the shared server before the application reads its hosts.
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        Opened.closeAll();
        host.close();
    }

    @Test
    public void switchesAreStoredAndReadBack() {
        host = FeedHost.home();
        Activity settings = open();
        // The four switches that start checked and are each clicked once; the auto-delete switch
        // is left alone and must stay on.
        int[] switched = {R.id.sb_net_mode, R.id.sb_msg_sound, R.id.sb_auto_play, R.id.sb_auto_download_on_wifi};
        // the defaults: video only on Wi-Fi, message sound, autoplay, auto-delete and auto-download on
        for (int id : switched) {
            // Checked before its click, so the reads below prove the click changed the stored
            // value.
            assertTrue(((CompoundButton) settings.findViewById(id)).isChecked());
            settings.findViewById(id).performClick();
        }
        // Reads storage rather than the views. The net-mode switch is stored inverted: unchecking
        // it makes isPlayVideoOnMobileNetwork true, while the other three become false.
        SettingsPrefs prefs = new SettingsPrefs(settings);
        assertTrue(prefs.isPlayVideoOnMobileNetwork());
        assertFalse(prefs.isMsgSoundOn());
        assertFalse(prefs.isAutoPlayVideoOnWifi());
        // The untouched auto-delete switch keeps its default.
        assertTrue(prefs.isAutoDeletePkgOnComplete());
        // The auto-download switch lives in a separate prefs store under this key. The default
        // passed is true, so false proves the click wrote it.
        assertFalse(SettingPrefs.getBoolean("auto_download_on_wifi", true));

        // Finishing and reopening makes the new screen set its switches from storage instead of
        // keeping the old views' state.
        settings.finish();
        Activity again = open();
        for (int id : switched) {
            assertFalse(((CompoundButton) again.findViewById(id)).isChecked());
        }
        assertTrue(((CompoundButton) again.findViewById(R.id.sb_auto_delete)).isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws IOException {
        host = FeedHost.home();
        // A 4096-byte file under the cache dir, so the size label cannot read 0KB before clearing.
        File cached = new File(AppEnvironment.cacheDir, "img/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        Activity settings = open();
        TextView size = (TextView) settings.findViewById(R.id.tv_cache_size);
        assertFalse(size.getText().toString().equals("0KB"));

        settings.findViewById(R.id.ll_clear_cache).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // A wait rather than an immediate check, since the label is updated some time after the
        // dialog's button.
        host.until(() -> "0KB".equals(size.getText().toString()));
        assertFalse(cached.exists());
    }

    @Test
    public void aboutOpensTheServersPageAndTheVersionIsShown() {
        host = FeedHost.home();
        Activity settings = open();
        settings.findViewById(R.id.ll_about_us).performClick();
        WebView page = Opened.activity(WebViewActivity.class).findViewById(R.id.web_view);
        // The about page URL is built from the server's host and port, the same server that
        // answers the app's requests.
        assertEquals("http://" + host.server.hostAndPort() + "/api/aboutApp", shadowOf(page).getLastLoadedUrl());

        // the version row shows the app's version
        assertEquals(AppConfig.versionName, ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
    }

    /**
     * Switches to the mine tab, taps its settings row and returns SettingActivity once the version
     * label has text, which the tests take as the screen having filled in.
     */
    private Activity open() {
        host.tab("我的");
        host.screen().findViewById(R.id.rl_setting).performClick();
        Activity settings = Opened.activity(SettingActivity.class);
        host.until(() -> ((TextView) settings.findViewById(R.id.tv_version)).getText().length() > 0);
        return settings;
    }
}
