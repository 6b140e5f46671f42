/*
 * Calls DeepLinkRouter.route and openUrl directly from a bare Activity and reads back what the
 * application was asked to start, using Robolectric's record of started activities. route returns
 * true only when it started a page. The tests check the target class and the extras taken from the
 * link's query. setUp clears the record, so started() sees only intents the routes make.
 */
package com.calsalor.yiyoushuo.activity.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calsalor.yiyoushuo.activity.WebViewActivity;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.search.SearchActivity;
import com.calsalor.yiyoushuo.business.search.SearchConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Routes of the app's links. Runs on the code's own TestApplication: a route needs no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DeepLinkRouterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough as the context a route starts from.
        activity = Robolectric.setupActivity(Activity.class);
        // Clears any recorded starts, so started() returns only those made by the routes under
        // test.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void gameLinkOpensTheGameWithItsTabAndDownloadFlag() {
        // The query's tab and autoDownload go along as extras: gift becomes arg_detail_tab and
        // true becomes arg_auto_download.
        assertTrue(DeepLinkRouter.route(activity, "yys://goto.gameInfo?gameId=5479&tab=gift&autoDownload=true"));

        Intent intent = started();
        assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5479L, intent.getLongExtra("arg_game_id", 0));
        assertEquals("gift", intent.getStringExtra("arg_detail_tab"));
        assertTrue(intent.getBooleanExtra("arg_auto_download", false));
    }

    @Test
    public void searchLinkTakesTheFirstTypeAndTheHint() {
        // content is percent-encoded. With both tribe=1 and post=1 set, only the tribe type is
        // kept in the config, and hint becomes the search hint.
        assertTrue(DeepLinkRouter.route(activity, "yys://goto.search?content=%E7%8E%8B%E8%80%85&tribe=1&post=1&hint=h"));

        Intent intent = started();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The keyword arrives decoded from the percent-encoded content.
        assertEquals("王者", intent.getStringExtra("arg_search_keyword"));
        SearchConfig config = (SearchConfig) intent.getSerializableExtra("arg_search_config");
        assertEquals(Collections.singletonList(SearchConfig.TYPE_TRIBE), config.getSearchTypes());
        assertEquals("h", config.getSearchHint());
    }

    @Test
    public void linksThatNameNoPageAreNotRouted() {
        // Each link fails to name a page: a non-numeric gameId or id, a search with no content, an
        // unknown goto target, and a plain web link that route does not take.
        assertFalse(DeepLinkRouter.route(activity, "yys://goto.gameInfo?gameId=abc"));
        assertFalse(DeepLinkRouter.route(activity, "yys://goto.cpHome?id=abc"));
        assertFalse(DeepLinkRouter.route(activity, "yys://goto.search?hint=h"));
        assertFalse(DeepLinkRouter.route(activity, "yys://goto.nowhere?id=1"));
        assertFalse(DeepLinkRouter.route(activity, "https://example.com/a"));
        // No failed route starts anything, so the record is empty and started() gives null.
        assertNull(started());
    }

    @Test
    public void webLinkOpensTheWebPage() {
        // openUrl takes the web link that route refused and opens it in the app's web page.
        assertTrue(DeepLinkRouter.openUrl(activity, "https://example.com/a"));

        assertEquals(WebViewActivity.class.getName(), started().getComponent().getClassName());
    }

    private Intent started() {
        // Takes the oldest recorded start, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }
}
