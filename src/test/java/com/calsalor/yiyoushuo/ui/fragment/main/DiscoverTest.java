/*
 * Robolectric tests of the home's discover tab against the shared test server. The first test taps
 * the tab's rows and builds each started activity itself from its intent with next() and start(),
 * then waits until the server's lists show in the expected order. The second seeds the JSON cache
 * under "home_discover_data", shows the fragment alone, and checks that the cached answer appears
 * first and that both screen and cache are then replaced by the server's. Each test assigns host,
 * which tearDown closes.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.component.storage.JsonCache;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.data.api.meta.DiscoverHomeResult;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's discover tab against the stand-in server: its categories, collections and subjects,
 * and the lists they open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class DiscoverTest {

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
    public void showsCategoriesCollectionsAndSubjectsAndOpensTheirLists() {
        // Starts the whole home screen, so the discover tab is reached as a user reaches it.
        host = FeedHost.home();
        View screen = host.tab("发现");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.discover_recyclerView);
        // Waits until category, collection and game texts are all bound, so the rows tapped below
        // exist.
        host.until(() -> FeedHost.texts(screen).containsAll(java.util.Arrays.asList("角色扮演", "热门游戏", "每日上新", "刀锋之影")));

        // more hot games: released games, most downloaded first
        list.getChildAt(1).findViewById(R.id.tv_more).performClick();
        // Robolectric only records started intents, so the test builds the named activity itself.
        Activity more = start(next());
        host.until(() -> texts(more).contains("星海远征"));
        // The order check needs both games present, which the wait above ensures for one and the
        // assert implies for the other.
        assertTrue(texts(more).indexOf("刀锋之影") < texts(more).indexOf("星海远征"));
        assertFalse(texts(more).contains("暗夜城堡"));

        // a category's games, then sorted by time
        host.run(100);
        ((View) FeedHost.find(list.getChildAt(0), "动作").getParent()).performClick();
        Activity tagged = start(next());
        host.until(() -> texts(tagged).contains("刀锋之影"));
        assertTrue(texts(tagged).indexOf("刀锋之影") < texts(tagged).indexOf("星海远征"));
        tagged.findViewById(R.id.btn_menu).performClick();
        // The sort menu opens as a popup window, reached through the application's latest popup.
        View byTime = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_sort_by_time);
        byTime.performClick();
        host.until(() -> texts(tagged).contains("像素勇者"));
        // After sorting by time, "像素勇者" must come before "极速赛车".
        assertTrue(texts(tagged).indexOf("像素勇者") < texts(tagged).indexOf("极速赛车"));

        // the past subjects
        list.scrollToPosition(host.count(list) - 1);
        host.run(300);
        ((View) FeedHost.find(list, "往期专题").getParent()).findViewById(R.id.tv_more).performClick();
        Activity subjects = start(next());
        RecyclerView subjectList = (RecyclerView) subjects.findViewById(R.id.iRecyclerView);
        // At least three subjects must load into the opened list.
        host.until(() -> host.count(subjectList) >= 3);
    }

    @Test
    @Config(application = TestApplication.class)
    public void theLastAnswerIsShownBeforeTheNetworkAndReplacedAfter() {
        // Uses TestApplication and a host with no home screen, so only the fragment shown below
        // reads the cache.
        host = FeedHost.alone();
        DiscoverHomeResult cached = new DiscoverHomeResult();
        BriefGameData game = new BriefGameData();
        game.setId(1);
        game.setName("缓存的游戏");
        game.setIcon("game/1/icon.png");
        cached.setHotGames(new BriefGameData[]{game});
        JsonCache.putObject("home_discover_data", cached);
        // Waits until the cached object can be read back before the fragment is shown, so the
        // fragment's first read finds it.
        host.until(() -> JsonCache.getObject("home_discover_data", DiscoverHomeResult.class) != null);

        View screen = host.show(new DiscoverFragment()).getWindow().getDecorView();
        host.run(200);
        // Within 200 ms, before the network answers, the cached game is on screen.
        assertTrue(FeedHost.texts(screen).contains("缓存的游戏"));
        host.until(() -> !FeedHost.texts(screen).contains("缓存的游戏"));
        // The server's answer has more than one hot game, so more than one marks the cache as
        // overwritten.
        host.until(() -> JsonCache.getObject("home_discover_data", DiscoverHomeResult.class).getHotGames().length > 1);
    }

    private static Intent next() {
        // Takes the next intent from the application's queue of started activities; each call
        // consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Loads the class named by the intent's component and runs it to resumed with that intent; an
     * unknown class becomes an IllegalStateException.
     */
    private Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> texts(Activity activity) {
        return FeedHost.texts(activity.getWindow().getDecorView());
    }
}
