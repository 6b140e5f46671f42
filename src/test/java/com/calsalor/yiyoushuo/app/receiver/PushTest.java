/*
 * Runs the full app through FeedHost against the shared StandInServer and sends broadcasts with
 * JPush's actions to the application; broadcast() then advances the host 100 ms. The first test
 * taps a messages push and checks the system messages screen, its flag bit, and how messages with
 * and without a link are shown. The second sends a level-up message and checks that its dialog
 * appears when a later screen, settings, opens. tearDown closes opened activities before the host.
 */
package com.calsalor.yiyoushuo.app.receiver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.calsalor.yiyoushuo.activity.MessagesActivity;
import com.calsalor.yiyoushuo.activity.SettingActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.core.NotificationPrefs;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.widget.dialog.UpgradeLevelDialog;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pushes reaching the running app as JPush's broadcasts: a tapped messages push opens the system
 * messages from the server; a level-up message shows its dialog on the next screen resumed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class PushTest {

    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        Opened.closeAll();
        host.close();
    }

    @Test
    public void aTappedMessagesPushOpensTheSystemMessages() {
        host = FeedHost.home();
        FeedHost.login();
        // A tapped push of type 0 opens the messages list.
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"type\":0}");

        Activity messages = Opened.activity(MessagesActivity.class);
        View screen = messages.getWindow().getDecorView();
        // Waits until the server's messages have loaded into the list.
        host.until(() -> FeedHost.texts(screen).contains("欢迎来到游说，新游戏《星海远征》已上线 "));
        // Opening the messages push sets flag bit 2.
        assertTrue(NotificationPrefs.getInstance().isFlagBit2Set());
        assertTrue(FeedHost.texts(screen).contains("系统消息"));
        // a message without a link shows whole, with no detail button
        View plain = (View) FeedHost.find(screen, "你的帖子被设为精华").getParent();
        assertEquals(View.GONE, plain.findViewById(R.id.tv_goto_detail_msg_item).getVisibility());

        // the message's link opens the game it names
        View linked = (View) FeedHost.find(screen, "欢迎来到游说，新游戏《星海远征》已上线 ").getParent();
        // Clicks the detail button of the linked message; as the check below shows, it opens game
        // 5479.
        linked.findViewById(R.id.tv_goto_detail_msg_item).performClick();
        assertEquals(5479L, Opened.activity(GameDetailActivity.class).getIntent().getLongExtra("arg_game_id", 0));
    }

    @Test
    public void aLevelUpMessageShowsItsDialogOnTheNextScreen() {
        host = FeedHost.home();
        FeedHost.login();
        // The value field is itself a JSON string escaped inside the payload; objectId 6 comes
        // back in the dialog as LV.6.
        broadcast("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE",
                "{\"type\":10,\"objectId\":6,\"value\":\"{\\\"coin\\\":5,\\\"exp\\\":30}\"}");

        // Nothing shows on the current screen, so the test goes through the mine tab to settings.
        host.tab("我的");
        host.screen().findViewById(R.id.rl_setting).performClick();
        Opened.activity(SettingActivity.class);
        // The latest dialog is the one shown as settings came up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeLevelDialog);
        assertTrue(FeedHost.texts(dialog.getWindow().getDecorView()).contains("您的等级升到 LV.6\n获得以下奖励"));
    }

    private void broadcast(String action, String key, String value) {
        // Sent through the application, so the app's registered receivers get it as they would a
        // real push.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(key, value));
        host.run(100);
    }
}
