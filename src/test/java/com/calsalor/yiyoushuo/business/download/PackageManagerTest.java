/*
 * Drives the download-task page as a user reaches it. The test starts one task and queues another
 * through the DownloadManager singleton, then opens PackageManagerActivity from the mine tab's
 * download entry and reads its rows by their visible texts. It resumes the queued task from its
 * row and waits until both report done with two files in the download directory. It then deletes
 * them through edit mode and the page's tv_total and tv_delete controls. The StandInServer
 * singleton is started once for the class, so url() builds addresses on its host and port.
 */
package com.calsalor.yiyoushuo.business.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.activity.PackageManagerActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.galrifen.commom.downloader.DownloadManager;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/**
 * The package manager page, opened from the mine tab: it lists the download tasks with their
 * state, a row follows its task, the row's button resumes a paused task, and delete in edit mode
 * removes the tasks and their files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class PackageManagerTest {

    /**
     * Set by the test through FeedHost.home(); tearDown closes it after each test.
     */
    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void listsTheTasksFollowsThemAndDeletesThem() throws Exception {
        host = FeedHost.home();
        // 5479 is started right away and 5480 only queued, so before anything is touched the page
        // is expected to show one row with 已完成 and one whose button reads 暂停下载.
        DownloadManager.getInstance().start(5479, url(5479), extras(5479));
        DownloadManager.getInstance().queue(5480, url(5480), extras(5480));

        // Under Robolectric the click only records the intent, so the test takes the next started
        // intent and builds the activity from it; the page gets the same extras the app passed.
        host.tab("我的").findViewById(R.id.ll_download).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(PackageManagerActivity.class, intent).setup().get();
        View screen = page.getWindow().getDecorView();
        // Polls until both labels are on screen, since the rows fill in from the download manager
        // after the page is set up.
        host.until(() -> FeedHost.texts(screen).contains("已完成") && FeedHost.texts(screen).contains("暂停下载"));
        List<String> shown = FeedHost.texts(screen);
        // Rows are checked by the order of their texts in the view tree: 星海远征 comes before 王城守卫,
        // and 暂停下载 follows 王城守卫, so the paused label belongs to the second row.
        assertTrue(shown.indexOf("星海远征") < shown.indexOf("王城守卫"));
        assertTrue(shown.indexOf("王城守卫") < shown.indexOf("暂停下载"));

        // the paused row's button starts it again
        row(screen, "王城守卫").findViewById(R.id.tv_download).performClick();
        // Two 已完成 labels mean the resumed task has finished too.
        host.until(() -> Collections.frequency(FeedHost.texts(screen), "已完成") == 2);
        // the list is the device's own: once the page has ended its load (200 ms after a change)
        // the footer claims no load and no failed page
        host.run(300);
        shown = FeedHost.texts(screen);
        assertFalse(shown.contains("正在加载…") || shown.contains("加载失败，点击重试"));
        // listFiles is taken once and the array is kept, so the later wait checks that these same
        // File objects are gone.
        File[] files = AppEnvironment.downloadDir.listFiles();
        // Exactly two files, one for each finished task.
        assertEquals(2, files.length);

        // 编辑 puts the page into edit mode; tv_total and tv_delete are clicked only after that, and
        // in that order.
        FeedHost.find(screen, "编辑").performClick();
        page.findViewById(R.id.tv_total).performClick();
        page.findViewById(R.id.tv_delete).performClick();
        // Waits first for both files to leave the disk, then for 星海远征 to leave the list.
        host.until(() -> !files[0].exists() && !files[1].exists());
        host.until(() -> !FeedHost.texts(screen).contains("星海远征"));
    }

    /**
     * Builds the download address from the game's gameDownloadUrl in server state: http, the
     * server's current host and port, then /raw/, then that path.
     */
    private String url(long id) {
        return "http://" + host.server.hostAndPort() + "/raw/" + host.find("games", "id", id).getString("gameDownloadUrl");
    }

    /**
     * The extras the task carries, read from the same game record: name under arg_game_name,
     * package under arg_package_name, icon under arg_apk_icon.
     */
    private Map<String, String> extras(long id) {
        JSONObject game = host.find("games", "id", id);
        Map<String, String> extras = new HashMap<>();
        extras.put("arg_game_name", game.getString("name"));
        extras.put("arg_package_name", game.getString("pkgName"));
        extras.put("arg_apk_icon", game.getString("icon"));
        return extras;
    }

    /**
     * Climbs from the view that holds the text to the direct child of a ListView or RecyclerView,
     * which is the whole row, so that the row's own tv_download can be found.
     */
    private static View row(View screen, String text) {
        View row = FeedHost.find(screen, text);
        while (!(row.getParent() instanceof ListView || row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
