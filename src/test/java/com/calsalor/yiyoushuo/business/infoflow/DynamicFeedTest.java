/*
 * Logs user 10001 in and rewrites server state so that this user follows only game 5481, then
 * opens home and switches to the 动态 tab. The DynamicWidget is checked for a post it should show
 * and one it should not. A post then added to server state must appear after a refresh, five texts
 * after the 发帖子 shortcut. Each shortcut must start its write activity.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.business.infoflow.dynamicTab.DynamicWidget;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.ServerState;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's dynamic tab: the posts of the games the user follows, newer ones on top after a pull,
 * and the shortcuts to write a review or a post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class DynamicFeedTest {

    /**
     * Assigned only after the login and the follow change, so home loads with that state.
     */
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
    public void showsTheFollowedGamesPostsNewerOnTopAndTheShortcuts() {
        FeedHost.login();
        ServerState state = StandInServer.shared().state();
        // Removes every follow of user 10001 and adds one for 5481, so the feed's posts depend on
        // that game alone.
        state.list("gameFollows").removeIf(f -> "10001".equals(((JSONObject) f).getString("userId")));
        state.list("gameFollows").add(new JSONObject().fluentPut("userId", 10001).fluentPut("gameId", 5481));
        host = FeedHost.home();
        View screen = host.screen();
        // the user taps the 动态 tab where it shows
        View tab = FeedHost.find(screen.findViewById(R.id.infoflow_tablayout), "动态");
        // The tab must be visible on screen, not only present in the tree, before it is clicked.
        assertTrue(tab.getGlobalVisibleRect(new Rect()));
        tab.performClick();
        final DynamicWidget feed = FeedHost.find(screen, DynamicWidget.class);
        // Waits for more than one child in the feed, then runs the looper 300 ms so the rows are
        // bound before their texts are read.
        host.until(() -> host.count(feed) > 1);
        host.run(300);
        List<String> texts = FeedHost.texts(feed);
        assertTrue(texts.toString(), texts.contains("糖果小镇隐藏关卡"));
        assertFalse(texts.contains("星海远征开荒阵容"));

        // nextId gives an unused post id; a createTime later than the others' is expected to put
        // this post at the top of the feed.
        long id = host.state.nextId("posts");
        host.state.list("posts").add(new JSONObject().fluentPut("id", id).fluentPut("tribeId", 202)
                .fluentPut("userId", 10002).fluentPut("title", "糖果小镇新版本").fluentPut("createTime", 1527000000));
        ((SwipeRefreshLayout) feed.getParent()).setRefreshing(true);
        // setRefreshing(true) alone does not call the refresh listener, so onRefresh is called
        // directly; the wait ends when the widget turns refreshing off.
        feed.onRefresh();
        host.until(() -> !((SwipeRefreshLayout) feed.getParent()).isRefreshing());
        host.run(300);
        texts = FeedHost.texts(feed);
        // The newest post's title is expected five texts after the 发帖子 shortcut label, in the
        // first post row; any added text in between shifts this offset.
        assertEquals("糖果小镇新版本", texts.get(texts.indexOf("发帖子") + 5));

        feed.findViewById(R.id.ly_fast_entrance_comment).performClick();
        // Each shortcut is checked through the class of the next started intent; host.run(100)
        // between the taps lets the first one settle before the second.
        assertEquals("com.calsalor.yiyoushuo.business.comment.WriteGameCommentActivity", next().getComponent().getClassName());
        host.run(100);
        feed.findViewById(R.id.ly_fast_entrance_post).performClick();
        assertEquals("com.calsalor.yiyoushuo.business.post.WritePostActivity", next().getComponent().getClassName());
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
