/*
 * Tests the tribe tab under Robolectric by seeding tribes, posts, PKs, choices and comments into
 * the shared server state before the tab loads. The first test seeds a focus tribe and a PK tribe
 * through tribe, opens each from the hot tribes, and checks the activity a post or debate tap
 * starts through the application's next started intent. The second test visits two tribe details
 * so the tab's recent row lists them. recents searches a view tree for the RecyclerView whose
 * adapter is RecentTribeAdapter.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.calsalor.yiyoushuo.activity.OtherTribeActivity;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.ui.fragment.main.discover.RecentTribeAdapter;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tribe lists the tribe tab opens, against the stand-in server: a focus tribe and a PK tribe
 * from its hot tribes, and its recently visited tribes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class, qualifiers = "w360dp-h6000dp")
public class TribeListsTest {

    /**
     * Set by each test; may still be null in tearDown if a test stops before assigning it.
     */
    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        Opened.closeAll();
        // Skips closing when no host was made, so a failure before assignment is not hidden behind
        // a second error.
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void theHotTribesOpenAFocusTribesPostsAndAPkTribesDebates() {
        host = Opened.home();
        // a focus tribe (type 1) with four posts, the most liked ones in its list too, the last of
        // text only, as written, and a PK tribe (type 2) with one debate
        tribe(203, 1, "游说焦点", "每周的焦点话题");
        // Posts 311 to 314 get likeCount 9, 8, 7 and 6, so 311 is the most liked. Their createTime
        // rises with i, so 314 is the newest. Only 314 has no cover.
        for (int i = 1; i <= 4; i++) {
            // The true flag keeps the keys in insertion order.
            JSONObject post = new JSONObject(true);
            post.put("id", 310 + i);
            post.put("tribeId", 203);
            post.put("userId", 10002);
            post.put("title", "焦点话题" + i);
            if (i < 4) {
                post.put("cover", "post/31" + i + ".png");
            }
            post.put("likeCount", 10 - i);
            post.put("createTime", 1527000000 + i);
            host.state.list("posts").add(post);
        }
        tribe(204, 2, "游说PK场", "站队来辩");
        JSONObject pk = JSONObject.parseObject("{\"id\": 403, \"tribeId\": 204, \"title\": \"手游该不该有体力？\", \"cover\": \"pk/403.png\","
                + " \"leftPoint\": \"该有\", \"rightPoint\": \"不该有\", \"endTime\": 1893456000}");
        // Inserted at index 0, ahead of the PKs already in the list.
        host.state.list("pks").add(0, pk);
        // a looker on its left side has had his say
        host.state.list("pkChoices").add(JSONObject.parseObject("{\"pkId\": 403, \"userId\": 10002, \"team\": 1}"));
        host.state.list("comments").add(JSONObject.parseObject("{\"id\": 90, \"type\": 3, \"targetId\": \"403\","
                + " \"userId\": 10002, \"content\": \"有体力才不会肝\", \"createTime\": 1527000000}"));
        // Logs in after seeding, so the tab's first load already sees the new records.
        FeedHost.login();
        View tab = host.tab("部落");
        host.until(() -> FeedHost.texts(tab).containsAll(Arrays.asList("游说焦点", "游说PK场")));

        FeedHost.row(FeedHost.find(tab, "游说焦点")).performClick();
        View focus = Opened.activity(OtherTribeActivity.class).getWindow().getDecorView();
        host.until(() -> FeedHost.texts(focus).containsAll(Arrays.asList("焦点圈", "每周的焦点话题", "焦点话题1", "焦点话题4")));
        FeedHost.row(FeedHost.find(focus, "焦点话题4")).performClick();
        // The intent started by tapping the text-only post; its id must be 314.
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("314", post.getStringExtra("arg_post_id"));

        // Lets pending work run before the next tap on the tab.
        host.run(100);
        FeedHost.row(FeedHost.find(tab, "游说PK场")).performClick();
        View pks = Opened.activity(OtherTribeActivity.class).getWindow().getDecorView();
        host.until(() -> FeedHost.texts(pks).containsAll(Arrays.asList("PK圈", "站队来辩", "手游该不该有体力？", "有体力才不会肝")));
        // the tribe's debates alone
        assertFalse(FeedHost.texts(pks).contains("开荒该选输出还是坦克？"));
        // each side's comments roll
        RecyclerView red = (RecyclerView) pks.findViewById(R.id.rv_red);
        // A second of running lets the left side's comments scroll; an offset above zero proves
        // the list moved.
        host.run(1000);
        assertTrue(red.computeVerticalScrollOffset() > 0);
        FeedHost.row(FeedHost.find(pks, "手游该不该有体力？")).performClick();
        assertEquals("403", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("arg_pk_id"));
    }

    @Test
    public void theTribeTabShowsTheVisitedTribesTheLastFirst() {
        host = Opened.home();
        FeedHost.login();
        // Visited in this order, so 201 is the last visit and should come first in the tab.
        String[][] visits = {{"202", "糖果小镇部落"}, {"201", "星海远征部落"}};
        for (String[] tribe : visits) {
            TribeDetailActivity.start(host.top(), tribe[0]);
            Activity detail = Opened.activity(TribeDetailActivity.class);
            host.until(() -> FeedHost.texts(detail.getWindow().getDecorView()).contains(tribe[1]));
        }
        View tab = host.tab("部落");
        // Three children: the header's icon plus the two visited tribes.
        host.until(() -> recents(tab) != null && recents(tab).getChildCount() == 3);
        RecyclerView recents = recents(tab);
        // after the header's icon, the last visited tribe; a tap opens its game's posts
        recents.getChildAt(1).performClick();
        // Child 1 is tribe 201, the last one visited; its tap starts the game detail.
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(5479L, game.getLongExtra("arg_game_id", 0));
    }

    /** The tribe tab's row of recently visited tribes. */
    private static RecyclerView recents(View view) {
        // Depth-first search returning the first match or null; inside until, null only means the
        // row is not built yet.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecentTribeAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recents(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Adds a tribe record with ordered keys. Its icon and cover paths come from the id: 203 gives
     * tribe/203.png and tribe/203c.png.
     */
    private void tribe(long id, int type, String name, String introduce) {
        JSONObject tribe = new JSONObject(true);
        tribe.put("id", id);
        tribe.put("name", name);
        tribe.put("icon", "tribe/" + id + ".png");
        tribe.put("cover", "tribe/" + id + "c.png");
        tribe.put("type", type);
        tribe.put("introduce", introduce);
        host.state.list("tribes").add(tribe);
    }
}
