/*
 * Runs the full app through FeedHost against the shared StandInServer. The share test makes one
 * package look installed as a plain-text share target, opens a PK by link and waits for its title
 * from the server. It then picks the first board entry and checks the sent intent and the toast
 * that reports success. The feedback test logs in, opens feedback from the mine tab and checks
 * that its first text carries the user's id and name. tearDown closes opened activities before
 * closing the host.
 */
package com.calsalor.yiyoushuo.app.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.calsalor.yiyoushuo.activity.PKDetailActivity;
import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a PK with the server's share data through the share board, its result told to the
 * user; and the feedback screen from the mine tab, carrying the user's info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class ShareAndFeedbackTest {

    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // Makes sure the shared server is up before the class runs; the returned handle is not
        // needed here.
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        Opened.closeAll();
        host.close();
    }

    @Test
    public void aPkIsSharedWithTheServersShareData() throws Exception {
        host = FeedHost.home();
        // WeChat is installed
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity");
        // Registering the activity together with a filter for plain-text ACTION_SEND makes that
        // package resolve as a share target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wechat, filter);

        DeepLinkRouter.route(host.top(), "yys://goto.tribePk?id=401");
        Activity pk = Opened.activity(PKDetailActivity.class);
        // Runs the host until the PK's title, loaded from the server, shows on the screen.
        host.until(() -> FeedHost.texts(pk.getWindow().getDecorView()).contains("开荒该选输出还是坦克？"));
        pk.findViewById(R.id.iv_share).performClick();
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the first platform on the board, the one whose package was registered above.
        shadowOf(board).clickOnItem(0);

        // The share leaves as an activity started from the PK screen, aimed at the registered
        // package.
        Intent sent = shadowOf(pk).getNextStartedActivity();
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("com.tencent.mm", sent.getPackage());
        // The text must hold both the PK title and a web link whose path ends in the PK's id, 401.
        assertTrue(text, text.contains("开荒该选输出还是坦克？") && text.contains("/web/pk/401"));
        // Advancing 100 ms lets the share's result reach the toast.
        host.run(100);
        assertEquals("WEIXIN分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensWithTheUsersInfo() {
        host = FeedHost.home();
        // Logs in after the home is up, so the mine tab shows the logged-in user.
        FeedHost.login();
        host.tab("我的");
        host.screen().findViewById(R.id.rl_feedback).performClick();
        Activity feedback = Opened.activity(FeedbackActivity.class);
        // The first text on the feedback screen is the info line it was opened with.
        String info = FeedHost.texts(feedback.getWindow().getDecorView()).get(0);
        assertTrue(info, info.contains("10001") && info.contains("游说君"));
    }
}
