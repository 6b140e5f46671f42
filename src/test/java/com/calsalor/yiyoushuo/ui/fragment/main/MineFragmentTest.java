/*
 * Robolectric tests of the home's mine tab, each starting the home through Opened and opening the
 * tab with mine(). They change the shared server's state (an unread message, expired tokens), the
 * local notification flags, or the login, then wait for the tab's texts and dot to follow. Taps on
 * entries are checked through Opened, which reports the activities started. tearDown closes those
 * activities before the host, and the message one test adds is removed again because the server is
 * shared across tests.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calsalor.yiyoushuo.activity.MyCoinActivity;
import com.calsalor.yiyoushuo.activity.MyPostsActivity;
import com.calsalor.yiyoushuo.activity.SettingActivity;
import com.calsalor.yiyoushuo.activity.UserListActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.core.NotificationPrefs;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.business.login.SnsLoginActivity;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home's mine tab: the logged-in user's centre from the server, with its red dot and entries;
 * the guest's centre, whose entries ask for a login; a token the server no longer knows; and the
 * logout from the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class MineFragmentTest {

    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        // Closes the opened activities before the host they run in is closed.
        Opened.closeAll();
        host.close();
    }

    @Test
    public void showsTheUsersCentreAndOpensItsEntries() {
        host = Opened.home();
        // Logs in before the tab is first shown, so its first load is the logged-in centre.
        FeedHost.login();
        JSONObject message = new JSONObject();
        message.put("userId", "10001");
        message.put("read", false);
        // An unread message for user 10001 in the server's state must light the red dot when the
        // centre loads.
        host.state.list("messages").add(message);
        View mine = mine();
        // the server's centre: level 5, where the user kept locally has none
        host.until(() -> FeedHost.texts(mine).contains("LV 5"));
        assertTrue(FeedHost.texts(mine).contains("游说君"));
        // the unread message lights the dot
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_dot).getVisibility());
        // Removes the message again, so the shared server state no longer holds it for later
        // tests.
        host.state.list("messages").remove(message);

        mine.findViewById(R.id.ll_my_follow).performClick();
        // The follow entry opens the user list titled "我的关注".
        assertTrue(FeedHost.texts(Opened.activity(UserListActivity.class).getWindow().getDecorView()).contains("我的关注"));
        mine.findViewById(R.id.rl_my_coin).performClick();
        assertTrue(Opened.started(MyCoinActivity.class));
        // a tap takes taps again once the main looper has run
        host.run(100);
        mine.findViewById(R.id.ll_my_dynamic).performClick();
        View posts = Opened.activity(MyPostsActivity.class).getWindow().getDecorView();
        // The posts screen loads asynchronously; it must show this user's post and not the other
        // one checked below.
        host.until(() -> FeedHost.texts(posts).contains("星海远征开荒阵容"));
        assertFalse(FeedHost.texts(posts).contains("糖果小镇三星通关心得"));
    }

    @Test
    public void aGuestSeesTheGuestCentreAndIsAskedToLogIn() {
        host = Opened.home();
        // Sets only bit 4, which by the assert below must not light a guest's dot.
        NotificationPrefs.getInstance().setFlagBit4(true);
        View mine = mine();
        host.until(() -> FeedHost.texts(mine).contains("登录/注册"));
        assertFalse(FeedHost.texts(mine).contains("LV 5"));
        // a guest's dot shows for bit 2 alone
        assertEquals(View.GONE, mine.findViewById(R.id.iv_dot).getVisibility());
        NotificationPrefs.getInstance().setFlagBit2(true);
        // Leaving the tab and coming back makes it read the flags again, so the dot reflects bit
        // 2.
        host.tab("首页");
        host.tab("我的");
        host.until(() -> mine.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE);

        mine.findViewById(R.id.ll_my_follow).performClick();
        // A guest tapping an entry is sent to the login screen.
        assertTrue(Opened.started(SnsLoginActivity.class));
    }

    @Test
    public void aTokenTheServerRefusesLogsOutAndOpensLogin() {
        host = Opened.home();
        FeedHost.login();
        View mine = mine();
        host.until(() -> FeedHost.texts(mine).contains("游说君"));

        // Every token is refused from now on, so the centre's next load, triggered by switching
        // tabs away and back, must log the user out and open the login screen.
        host.state.expireAllTokens();
        host.tab("首页");
        host.tab("我的");
        host.until(() -> FeedHost.texts(mine).contains("登录/注册"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(Opened.started(SnsLoginActivity.class));
    }

    @Test
    public void loggingOutInTheSettingsTurnsTheCentreBackToTheGuests() {
        host = Opened.home();
        FeedHost.login();
        View mine = mine();
        host.until(() -> FeedHost.texts(mine).contains("游说君"));
        mine.findViewById(R.id.rl_setting).performClick();
        SettingActivity settings = Opened.activity(SettingActivity.class);
        settings.findViewById(R.id.tv_logout).performClick();
        // The logout asks for confirmation in a MaterialDialog; its positive button performs it.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录?", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the logout's posted work run, so the login state and the settings screen are
        // updated before the checks.
        host.run(100);

        assertFalse(UserManager.getInstance().isLoggedIn());
        // The settings screen finishes itself after logging out, and the tab the test still holds
        // then shows the guest centre.
        assertTrue(settings.isFinishing());
        host.until(() -> FeedHost.texts(mine).contains("登录/注册"));
        assertFalse(FeedHost.texts(mine).contains("游说君"));
    }

    /**
     * Selects the tab and returns the view of the fragment tagged "我的"; tests keep that view and
     * read it again after switching tabs.
     */
    private View mine() {
        host.tab("我的");
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("我的").getView();
    }
}
