/*
 * Logs user 10001 into the server state from DataLayer.start, adds one booked and one followed
 * game for that user, and installs two packages on the device. It then opens MyGameActivity, taps
 * each tab and waits for the expected game name in the pager. It also opens UpdateGameActivity and
 * checks which names it lists. A second test, with no logged-in user, checks that an installed
 * package's game appears and that no activity is started.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.activity.MyGameActivity;
import com.calsalor.yiyoushuo.activity.UpdateGameActivity;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.data.DataLayer;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.framework.runtime.DeviceIdStore;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.galrifen.commom.ladder.LogServer;
import com.ixingfei.helper.ftxd.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.ServerState;

/**
 * My games: the installed, booked and followed tabs list what the stand-in holds for the user,
 * and the update page the installed games with a newer version; a guest's installed tab lists the
 * device's games.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MyGamesTest {

    /**
     * A gameBooks or gameFollows row that links user 10001 to the given game id.
     */
    private static JSONObject entry(long gameId) {
        JSONObject entry = new JSONObject();
        entry.put("userId", 10001);
        entry.put("gameId", gameId);
        return entry;
    }

    /**
     * Registers a package with Robolectric's package manager, so the app sees it as installed at
     * the given version code.
     */
    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void theTabsListTheUsersGames() throws Exception {
        ServerState state = DataLayer.start().state();
        ScreenUtils.init(RuntimeEnvironment.getApplication());
        AppResources.init(RuntimeEnvironment.getApplication());
        UserEntity user = new UserEntity();
        user.setUserId("10001");
        // The token comes from logging the stored user 10001 in on the server, so this user's
        // requests are accepted.
        user.setToken(state.login(state.find("users", "id", 10001)));
        UserManager.getInstance().saveUser(user);
        state.list("gameBooks").add(entry(5482));
        state.list("gameFollows").add(entry(5483));
        // installed on the device, which the pages report: 5480 at its version, 5481 at an older one
        install("com.yys.game5480", 1);
        install("com.yys.game5481", 0);

        final MyGameActivity page = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        final ViewPager pager = (ViewPager) page.findViewById(R.id.vp_my_game);
        // One expected game name per tab index, matched only as text shown in the pager.
        String[] names = {"王城守卫", "刀锋之影", "三国群英志"};
        SmartTabLayout tabs = (SmartTabLayout) page.findViewById(R.id.stl_my_game);
        // the titles, without a count the code never sets
        assertFalse(Screens.texts(tabs).contains("0"));
        for (int tab = 0; tab < 3; tab++) {
            // the user taps the tab's title where it shows
            assertTrue(tabs.getTabAt(tab).findViewById(R.id.tv_title).getGlobalVisibleRect(new Rect()));
            tabs.getTabAt(tab).performClick();
            final String name = names[tab];
            // Each tab's games load after the click, so the test waits until the name appears.
            LogServer.waitFor(name, () -> Screens.texts(pager).contains(name));
        }

        final View updates = Robolectric.buildActivity(UpdateGameActivity.class).setup().get()
                .getWindow().getDecorView();
        // Once 糖果小镇 shows, 王城守卫, the name expected on the installed tab, must be absent from the
        // update page.
        LogServer.waitFor("the update", () -> Screens.texts(updates).contains("糖果小镇"));
        List<String> shown = Screens.texts(updates);
        assertFalse(shown.toString(), shown.contains("王城守卫"));
        assertTrue(shown.contains("糖果小镇"));
    }

    @Test
    public void aGuestsPlayTabListsTheGamesOnTheDevice() throws Exception {
        DataLayer.start();
        ScreenUtils.init(RuntimeEnvironment.getApplication());
        AppResources.init(RuntimeEnvironment.getApplication());
        // the device's identifier, which the app's start saves and each request sends
        DeviceIdStore.saveDeviceId();
        // Only this package is installed, so its game is the one the guest's tab can list.
        install("com.yys.game5484", 1);

        final View page = Robolectric.buildActivity(MyGameActivity.class).setup().get()
                .getWindow().getDecorView();
        LogServer.waitFor("萌宠农场", () -> Screens.texts(page).contains("萌宠农场"));
        // Idling runs posted main-thread work, so a redirect to login would already have started
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // the guest is not sent to the login screen
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
