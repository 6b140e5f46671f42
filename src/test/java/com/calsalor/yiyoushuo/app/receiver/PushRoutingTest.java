package com.calsalor.yiyoushuo.app.receiver;

import android.app.Application;
import android.content.Intent;

import com.calsalor.yiyoushuo.activity.MainActivity;
import com.calsalor.yiyoushuo.activity.MessagesActivity;
import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.app.core.NotificationPrefs;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.home.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped push, as JPush hands it to the app's receiver: its type picks the screen and its
 * objectId goes with it; the notification flag bits it and the lists set and clear.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PushRoutingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachPushTypeOpensItsScreenWithItsObject() {
        Intent post = open("{\"type\":3,\"objectId\":\"301\"}");
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("301", post.getStringExtra("arg_post_id"));
        assertEquals(19, post.getIntExtra("arg_page_path", 0));

        Intent game = open("{\"type\":6,\"objectId\":\"5479\"}");
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(5479L, game.getLongExtra("arg_game_id", 0));

        Intent messages = open("{\"type\":0}");
        assertEquals(MessagesActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(0, messages.getIntExtra("arg_message_type", -1));

        // a type the router does not list opens the home; a payload that does not parse, the launcher
        assertEquals(HomePageActivity.class.getName(), open("{\"type\":99,\"objectId\":\"1\"}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), open("not json").getComponent().getClassName());
    }

    @Test
    public void flagBitsAreSetAndClearedApart() {
        NotificationPrefs prefs = NotificationPrefs.getInstance();
        prefs.putInt(NotificationPrefs.SYS_MSG_FLAG_KEY, 0);
        open("{\"type\":0}");
        assertTrue(prefs.isFlagBit2Set());
        prefs.setFlagBit2(false);
        prefs.setFlagBit8(true);
        // bit 8 alone lights only the download dot
        assertFalse(prefs.hasAnyEnabledFlag());
        assertTrue(prefs.hasAnyFlag());
        prefs.setFlagBit1(true);
        prefs.setFlagBit2(true);
        prefs.setFlagBit4(true);
        // a logout clears bits 1 and 4 and keeps 2 and 8
        prefs.disableNotifications();
        assertEquals(10, prefs.getInt(NotificationPrefs.SYS_MSG_FLAG_KEY, 0));
    }

    private Intent open(String extra) {
        shadowOf(app).clearNextStartedActivities();
        new PushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", extra));
        return shadowOf(app).getNextStartedActivity();
    }
}
