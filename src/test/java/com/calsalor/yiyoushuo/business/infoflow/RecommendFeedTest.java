/*
 * Exercises the home's recommend list against the StandInServer singleton. The tests cover the
 * banner and cards, the next page at the list's end, pull to refresh, a card's menu with follow
 * and share, opening a game's page, the preset download on a first install, and the JSON caches.
 * Most steps read the screen by its texts, wait with host.until and advance the looper with
 * host.run. Request counts come from the server's endpoint log, which keeps growing across the
 * tests of the class. The last test runs under TestApplication with FeedHost.alone, fills
 * JsonCache itself and shows InfoFlowFragment directly.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.RecGameCard;
import com.calsalor.yiyoushuo.component.storage.JsonCache;
import com.calsalor.yiyoushuo.data.api.meta.RecGameResult;
import com.calsalor.yyslibrary.component.banner.BannerItem;
import com.calsalor.yyslibrary.component.banner.RichAnimBanner;
import com.calsalor.yyslibrary.domain.banner.BannerResult;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's recommend tab against the stand-in server: its banner and cards, the next page at the
 * end of the list, pull to refresh, a card's menu and page, the preset game's download on a first
 * install, and the caches it shows before the network answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class RecommendFeedTest {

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
    public void showsBannerAndCardsPagesRefreshesAndFollowsSharesAndOpensAGame() {
        FeedHost.login();
        host = FeedHost.home();
        // Removes every follow of game 5479, so the menu's 关注 later has to create one for the wait
        // on gameFollows to pass.
        host.state.list("gameFollows").removeIf(f -> "5479".equals(((JSONObject) f).getString("gameId")));
        View screen = host.screen();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rcy_info_flow);
        // Waits for more than two items, then 500 ms so the rows are bound before texts are read.
        host.until(() -> host.count(list) > 2);
        host.run(500);
        List<String> texts = FeedHost.texts(screen);
        assertTrue(texts.toString(), texts.contains("公测开启"));
        assertTrue(texts.contains("星海远征"));

        // the list's first scroll goes back to its top; the next one reaches the end
        final int firstPage = host.count(list);
        // firstPage - 1 is the last item of the first page; once the second scroll reaches it, the
        // list asks for the next page, which shows as more items.
        list.smoothScrollToPosition(firstPage - 1);
        host.run(2000);
        list.smoothScrollToPosition(firstPage - 1);
        host.run(2000);
        host.until(() -> host.count(list) > firstPage);

        // The log holds every earlier call, so recGames is counted before the refresh and exactly
        // one more call must follow it.
        int requests = requests("recGames");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        list.scrollToPosition(0);
        refresh.setRefreshing(true);
        // setRefreshing(true) does not notify the listener, so the listener is fetched by
        // reflection and called.
        onRefresh(refresh);
        host.until(() -> !refresh.isRefreshing());
        assertEquals(requests + 1, requests("recGames"));
        // After the refresh the list holds only the first page again, not the first page plus the
        // second.
        assertEquals(firstPage, host.count(list));

        // Position 2 is the card used for follow, share and open; the later checks on game 5479
        // rely on that card being this game.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.include_info_flow_more_opt).performClick();
        // Robolectric records the latest popup shown, and the card's menu is taken from there.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        FeedHost.find(menu.getContentView(), "关注").performClick();
        // The follow shows as a gameFollows record for 5479 appearing in server state.
        host.until(() -> host.find("gameFollows", "gameId", 5479) != null);

        // share opens the share board; the card opens the game's page
        host.run(100);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.include_info_flow_more_opt).performClick();
        FeedHost.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "分享")
                .performClick();
        // Share shows up as an AlertDialog titled 分享到.
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        host.run(100);
        // Clicks the RecGameCard view inside the row rather than the row itself.
        FeedHost.find(list.findViewHolderForAdapterPosition(2).itemView, RecGameCard.class).performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.calsalor.yiyoushuo.business.detail.GameDetailActivity", game.getComponent().getClassName());
        // The game id travels as the long extra arg_game_id.
        assertEquals(5479, game.getLongExtra("arg_game_id", 0));
    }

    @Test
    public void theBannerShowsAndOpensItsGameWhenItsAnswerAndTheFirstPageArriveTogether() throws Exception {
        // the server answers nothing until the tab has asked for its banner and first page; then
        // both answers reach the main thread before it runs again
        int asked = StandInServer.shared().endpoints().size();
        // The state's monitor is held while home opens, until both banner and recGames appear in
        // the log; the two answers go out only after the block is left.
        synchronized (StandInServer.shared().state()) {
            host = FeedHost.home();
            host.until(() -> {
                List<String> now = host.server.endpoints();
                // subList from asked leaves out calls made before this test.
                return now.subList(asked, now.size()).containsAll(Arrays.asList("banner", "recGames"));
            });
        }
        // Polls for up to 10 s of wall time until no thread is inside a request, so both answers
        // are queued for the main thread before its looper runs again.
        for (long end = System.currentTimeMillis() + 10000; requesting() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        View screen = host.screen();
        host.until(() -> FeedHost.texts(screen).contains("星海远征公测"));
        // Clicks the first BannerItem found inside the RichAnimBanner.
        FeedHost.find(FeedHost.find(screen, RichAnimBanner.class), BannerItem.class).performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.calsalor.yiyoushuo.business.detail.GameDetailActivity", game.getComponent().getClassName());
        assertEquals(5479, game.getLongExtra("arg_game_id", 0));
    }

    @Test
    public void onAFirstInstallTheChannelsPresetGameStartsDownloading() {
        host = FeedHost.home();
        // Waits until the latest dialog holds 此游戏正在为您下载; that dialog must also name 星海远征.
        host.until(() -> ShadowDialog.getLatestDialog() != null
                && FeedHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("此游戏正在为您下载"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(FeedHost.texts(dialog.getWindow().getDecorView()).contains("星海远征"));
        // The expected length is that of games/5479.apk as the server holds it; the wait ends when
        // the first file in the download directory reaches that length.
        long size = host.state.media("games/5479.apk").length;
        host.until(() -> {
            File[] files = AppEnvironment.downloadDir.listFiles();
            return files != null && files.length > 0 && files[0].length() == size;
        });
    }

    @Test
    @Config(application = TestApplication.class)
    public void theLastFirstPageShowsBeforeTheNetworkAndTheAnswersReplaceTheCaches() {
        // The cache entry is written before the fragment is shown, so that its first draw can come
        // from the cache.
        host = FeedHost.alone();
        RecGameResult.GamesBean game = new RecGameResult.GamesBean();
        game.setId(1);
        game.setName("缓存的游戏");
        game.setIcon("game/1/icon.png");
        game.setCover("game/1/cover.png");
        RecGameResult cached = new RecGameResult();
        cached.setGames(new ArrayList<>(Collections.singletonList(game)));
        // Writes under home_rec_game_flow, then waits until the entry reads back before showing
        // the fragment.
        JsonCache.putObject("home_rec_game_flow", cached);
        host.until(() -> JsonCache.getObject("home_rec_game_flow", RecGameResult.class) != null);

        // After 100 ms only the cached game can be on screen; the network answer must then replace
        // it, and both cache keys must hold the answers, with 5479 first and a banner of 3 items.
        View screen = host.show(new InfoFlowFragment()).getWindow().getDecorView();
        host.run(100);
        assertTrue(FeedHost.texts(screen).contains("缓存的游戏"));
        host.until(() -> FeedHost.texts(screen).contains("星海远征") && !FeedHost.texts(screen).contains("缓存的游戏"));
        host.until(() -> JsonCache.getObject("home_rec_game_flow", RecGameResult.class).getGames().get(0).getId() == 5479
                && JsonCache.getObject("home_page_banner", BannerResult.class) != null);
        assertEquals(3, JsonCache.getObject("home_page_banner", BannerResult.class).getBanner().size());
    }

    /** Whether an app thread is still in a request, its answer not yet handed to the main thread. */
    private static boolean requesting() {
        // Scans the stack of every live thread for the class that runs a Retrofit call in the
        // RxJava2 adapter; any frame of it means a call has not yet returned.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("retrofit2.adapter.rxjava2.CallExecuteObservable")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts the entries equal to the endpoint in the server's log; for example, 3 recGames
     * entries give 3.
     */
    private int requests(String endpoint) {
        int n = 0;
        for (String each : host.server.endpoints()) {
            if (each.equals(endpoint)) {
                n++;
            }
        }
        return n;
    }

    private static void onRefresh(SwipeRefreshLayout layout) {
        try {
            // mListener is the private field that holds the refresh listener; a reflective failure
            // is rethrown as IllegalStateException.
            java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
