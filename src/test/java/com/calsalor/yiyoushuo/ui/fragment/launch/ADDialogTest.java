package com.calsalor.yiyoushuo.ui.fragment.launch;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.business.home.HomePageActivity;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pop-up ad over the recommend tab: shown once its image is in, its tap opens its link, and
 * it is not shown again the same day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class ADDialogTest {

    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theAdPopsUpOverTheHomeAfterTheDownloadPromptAndItsTapOpensItsLink() {
        // as at the app's start: the app's manager reads what was shown from this app's settings
        ReflectionHelpers.setStaticField(ADDialogManager.class.getDeclaredClasses()[0], "INSTANCE", new ADDialogManager());
        host = FeedHost.home();
        // a first install: the preset game's download prompt comes first and holds the ad back
        host.until(() -> ShadowDialog.getLatestDialog() != null
                && FeedHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了") != null);
        host.run(2500);
        Fragment home = ((HomePageActivity) host.top()).getSupportFragmentManager().findFragmentByTag("首页");
        assertNull(dialog(home));
        FeedHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了").performClick();
        host.until(() -> dialog(home) != null);
        assertEquals(1, SettingPrefs.getLong("ad_window_last"));

        dialog(home).getDialog().findViewById(R.id.iv_dialog_ad).performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(5480, game.getLongExtra("arg_game_id", 0));
    }

    @Test
    @Config(application = TestApplication.class)
    public void anAdIsShownAtMostOnceADay() {
        host = FeedHost.alone();
        SettingPrefs.putLong("ad_window_last", 1);
        SettingPrefs.putString("ad_window_last_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        int asked = asked();
        ADDialogManager today = new ADDialogManager();
        today.allowPopAd();
        host.run(500);
        assertEquals(asked, asked());

        // the next day it is asked for again
        SettingPrefs.putString("ad_window_last_date", "2000-01-01");
        new ADDialogManager().allowPopAd();
        host.until(() -> asked() == asked + 1);
    }

    private int asked() {
        int n = 0;
        for (String endpoint : host.server.endpoints()) {
            if (endpoint.equals("adWindow")) {
                n++;
            }
        }
        return n;
    }

    private static ADDialogFragment dialog(Fragment home) {
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            Fragment ad = tab.getChildFragmentManager().findFragmentByTag("adDialog");
            if (ad != null) {
                return (ADDialogFragment) ad;
            }
        }
        return null;
    }
}
