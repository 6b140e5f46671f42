/*
 * Runs the post detail, its reward dialogs and the PK detail under Robolectric, with a very tall
 * screen so the dialogs' buttons lie within it. Each test reads and changes the shared server's
 * records directly through state. setUp takes that state, a fresh AppHost and a plain activity
 * used only to start screens. openPost starts a post and then calls the web view's page-finished
 * callback by hand so the page goes on as if the post had loaded. fragment and dialog dig the post
 * detail fragment and its tagged dialog fragments out of the activity so the tests can tap inside
 * them.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.AppHost;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.activity.PKDetailActivity;
import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.UserListActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.server.ServerState;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post's like and reward, its reward ranking, and a PK's user list, against the stand-in server,
 * opened as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class, qualifiers = "w360dp-h6000dp")
public class PostRewardTest {

    /**
     * The same state the server answers from, so tests can seed it and see what requests changed.
     */
    private ServerState state;
    private AppHost host;
    /**
     * A bare activity built by Robolectric that serves only as the context for the start helpers.
     */
    private Activity opener;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @Before
    public void setUp() {
        state = StandInServer.shared().state();
        host = new AppHost();
        // Rebuilt for each test, so no test starts from another's screen.
        opener = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void postDetailLikesRewardsTheAuthorAndRanksTheRewarders() {
        FeedHost.login();
        JSONObject me = state.find("users", "id", 10001);
        JSONObject author = state.find("users", "id", 10002);
        JSONObject post = state.find("posts", "id", 303);
        // Exactly 20 coins, so the picker's balance text can be predicted.
        me.put("coin", 20);
        // Read before the page opens, so the later sums compare against the values as they were.
        int authorCoins = author.getIntValue("coin");
        int likes = post.getIntValue("likeCount");
        FragmentActivity page = openPost("303");

        page.findViewById(R.id.layout_praise).performClick();
        // Time for the like request to reach the server.
        host.run(1000);
        assertTrue(page.findViewById(R.id.iv_praise).isSelected());
        assertEquals(likes + 1, post.getIntValue("likeCount"));

        assertTrue(host.texts(page).contains("还没有人打赏，快来支持一下吧"));
        // The expected balance: 20, then 19 after 1, 9 after 10 and 4 after 5.
        int coins = 20;
        for (int amount : new int[]{1, 10, 5}) {
            page.findViewById(R.id.tv_reward).performClick();
            host.run(300);
            View picker = dialog(page, "reward");
            // the user's own coins
            assertEquals("您有" + coins + "说豆", ((TextView) picker.findViewById(R.id.tv_amount)).getText().toString());
            // the user taps the amount where it shows
            TextView button = (TextView) FeedHost.find(picker, amount + "说豆");
            // The amount must lie on screen, which the tall screen qualifier allows.
            assertTrue(button.getGlobalVisibleRect(new Rect()));
            button.performClick();
            picker.findViewById(R.id.iv_confirm).performClick();
            // Time for the reward request and the success dialog.
            host.run(1500);
            coins -= amount;
            assertEquals(coins, me.getIntValue("coin"));
            View tip = dialog(page, "SuccessTip");
            assertEquals("您剩余" + coins + "说豆", ((TextView) tip.findViewById(R.id.tv_amount)).getText().toString());
            tip.findViewById(R.id.iv_close).performClick();
            // the post reloads with its rewarder
            finishPage(page);
        }
        // 1 + 10 + 5 = 16 coins moved to the author.
        assertEquals(authorCoins + 16, author.getIntValue("coin"));
        // One rewarder, however many times he rewarded.
        assertTrue(host.shows(page, "1人打赏"));

        ((View) page.findViewById(R.id.tv_reward).getParent()).findViewById(R.id.tv_count).performClick();
        Activity ranking = host.open("打赏用户");
        assertTrue(ranking instanceof UserListActivity);
        assertTrue(host.shows(ranking, "游说君"));
        // his three rewards together
        assertTrue(host.texts(ranking).toString(), host.texts(ranking).contains("16"));
    }

    @Test
    public void theOwnPostIsNotRewarded() {
        FeedHost.login();
        // 302 is user 10001's own post
        FragmentActivity page = openPost("302");
        page.findViewById(R.id.tv_reward).performClick();
        host.run(300);
        assertEquals("自己不能打赏自己哦●\ufe4f●！", ShadowToast.getTextOfLatestToast());
        // The refusal leaves no reward dialog under its tag.
        assertNull(fragment(page).getChildFragmentManager().findFragmentByTag("reward"));
    }

    @Test
    public void pkDetailOpensTheLookersOfASide() {
        FeedHost.login();
        // user 10002 looks on the left side of the ended PK 402, without a word
        JSONObject choice = new JSONObject();
        choice.put("pkId", 402);
        choice.put("userId", 10002);
        choice.put("team", 1);
        state.list("pkChoices").add(choice);
        PKDetailActivity.start(opener, "402");
        Activity pk = host.open("三星通关值得吗？");

        // Opens the looker list of the left side, the side the choice above joined.
        pk.findViewById(R.id.tv_left_looker_more).performClick();
        Activity users = host.open("围观用户");
        assertTrue(users instanceof UserListActivity);
        assertTrue(host.shows(users, "小鱼儿"));
    }

    /** Opens the post as its lists do, once the web view has shown its page. */
    private FragmentActivity openPost(String id) {
        PostDetailActivity.start(opener, id, 8);
        // Waits for the screen that shows the comment box hint.
        FragmentActivity page = (FragmentActivity) host.open("写评论…");
        finishPage(page);
        return page;
    }

    /** Reports that the web view has shown the post's page. */
    private void finishPage(Activity page) {
        // Under Robolectric the web view does not load or finish pages itself, so onPageFinished
        // is called by hand with the URL it was last asked for.
        WebView web = FeedHost.find(page.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Time for whatever the page starts once it is finished.
        host.run(500);
    }

    /**
     * Returns the first NewPostDetailFragment among the activity's fragments; fails the test,
     * listing the fragments, when none is there.
     */
    private static Fragment fragment(FragmentActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewPostDetailFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no post detail in " + Arrays.toString(page.getSupportFragmentManager().getFragments().toArray()));
    }

    /**
     * Finds a child dialog fragment of the post detail by tag, here "reward" or "SuccessTip", and
     * returns its view.
     */
    private static View dialog(FragmentActivity page, String tag) {
        return ((DialogFragment) fragment(page).getChildFragmentManager().findFragmentByTag(tag)).getView();
    }
}
