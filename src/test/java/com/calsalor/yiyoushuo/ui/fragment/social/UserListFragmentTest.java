/*
 * Checks user lists shown by UserListActivity under Robolectric. The follows test makes sure the
 * server holds the 10001>10002 follow record and opens the list from the mine tab. It then
 * unfollows through the confirm dialog, checking that the record goes only after the positive
 * button. The members test opens tribe 202's members list. Each test starts from Opened.home();
 * tearDown closes every opened activity and the host.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.activity.UserListActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The user's follows list from the mine tab: the followed users, an unfollow that asks first, and
 * a row that opens the user's home; and a tribe's members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class UserListFragmentTest {

    /**
     * Set by each test and closed in tearDown.
     */
    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        // Closes the opened activities before the host itself.
        Opened.closeAll();
        host.close();
    }

    @Test
    public void listsTheFollowsAndUnfollowsAfterAsking() {
        host = Opened.home();
        FeedHost.login();
        // Adds the follow only when it is absent, so the shared state never holds it twice; the
        // key joins the follower's and followed user's ids.
        if (host.find("follows", "key", "10001>10002") == null) {
            JSONObject follow = new JSONObject();
            follow.put("key", "10001>10002");
            follow.put("userId", "10001");
            follow.put("targetId", "10002");
            host.state.list("follows").add(follow);
        }
        // The tab's fragment is looked up by its tag, the tab title, to reach its follows row.
        host.tab("我的");
        ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("我的")
                .getView().findViewById(R.id.ll_my_follow).performClick();
        View screen = Opened.activity(UserListActivity.class).getWindow().getDecorView();
        host.until(() -> FeedHost.texts(screen).contains("小鱼儿"));
        // the row in the list that holds it (while the page loads, the list is hidden)
        View row = FeedHost.row(FeedHost.find(screen, "小鱼儿"));
        View follow = row.findViewById(R.id.bt_follow);
        // Selected means the user is currently followed.
        assertTrue(follow.isSelected());

        follow.performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注此人！", ask.getContentView().getText().toString());
        // The record is still there while the dialog is open: the button click alone does not
        // unfollow.
        assertNotNull(host.find("follows", "key", "10001>10002"));
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // The button deselects once the unfollow has gone through; the record is then gone from
        // the server state.
        host.until(() -> !follow.isSelected());
        assertNull(host.find("follows", "key", "10001>10002"));

        // Lets pending work run before the row is clicked.
        host.run(100);
        row.performClick();
        assertTrue(Opened.started(UserHomeActivity.class));
    }

    @Test
    public void listsATribesMembers() {
        host = Opened.home();
        // Opens the members list of tribe 202 directly, without login.
        UserListActivity.startForTribe(host.top(), UserListActivity.TYPE_TRIBE_MEMBERS, "202");
        View screen = Opened.activity(UserListActivity.class).getWindow().getDecorView();
        host.until(() -> FeedHost.texts(screen).containsAll(Arrays.asList("圈子成员", "小鱼儿")));
        // Members only: a user outside the tribe must not be listed.
        assertFalse(FeedHost.texts(screen).contains("游说君"));
    }
}
