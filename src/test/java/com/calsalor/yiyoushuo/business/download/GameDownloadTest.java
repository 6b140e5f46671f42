package com.calsalor.yiyoushuo.business.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.activity.MyGameActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * A game's download button, from the app's start: the followed game's button in my games fetches
 * its file from the stand-in's media host in ranged parts, the notification and the button follow
 * it, the finished file goes to the installer, and once installed the button opens the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class GameDownloadTest {

    private static final String GAME = "三国群英志";

    private final Application app = RuntimeEnvironment.getApplication();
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
    public void theButtonDownloadsTheGameThenOpensItOnceInstalled() throws Exception {
        host = FeedHost.home();
        FeedHost.login();
        JSONObject game = host.find("games", "id", 5483);
        JSONObject follow = new JSONObject();
        follow.put("userId", "10001");
        follow.put("gameId", 5483);
        host.state.list("gameFollows").removeIf(entry -> "10001".equals(((JSONObject) entry).getString("userId")));
        host.state.list("gameFollows").add(follow);

        ProgressTextView button = openFollowedGame();
        host.until(() -> button.getStatus() == ButtonStatus.STATUS_IDLE);
        button.performClick();
        // 5: the file is here, to install
        host.until(() -> button.getStatus() == 5);

        File apk = new File(AppEnvironment.downloadDir, md5(game) + ".apk");
        assertArrayEquals(host.state.media(game.getString("gameDownloadUrl")), Files.readAllBytes(apk.toPath()));
        Intent install = started(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(apk.getName()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(GAME + " 下载完成，点击安装", shadowOf(shown).getContentTitle().toString());
        host.until(() -> host.server.endpoints().contains("downloadComplete"));

        // the installer puts the package on the device; my games shows the game to open
        PackageInfo installed = new PackageInfo();
        installed.packageName = game.getString("pkgName");
        installed.versionCode = game.getIntValue("versionCode");
        shadowOf(app.getPackageManager()).installPackage(installed);
        ProgressTextView again = openFollowedGame();
        host.until(() -> again.getStatus() == ButtonStatus.STATUS_WAITING);
    }

    /** Opens my games from the mine tab as the user does and answers the followed game's button. */
    private ProgressTextView openFollowedGame() {
        host.tab("我的").findViewById(R.id.ll_game).performClick();
        Intent intent = started(null);
        Activity page = Robolectric.buildActivity(MyGameActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) page.findViewById(R.id.vp_my_game);
        pager.setCurrentItem(2);
        host.until(() -> FeedHost.find(pager, GAME) != null);
        View row = FeedHost.find(pager, GAME);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return (ProgressTextView) row.findViewById(R.id.tv_download);
    }

    /** The latest activity the app started with the action (null: of this app), of those not yet taken. */
    private Intent started(String action) {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            intents.add(next);
        }
        for (Intent intent : intents) {
            boolean ours = intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName());
            if (action == null ? ours : action.equals(intent.getAction())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + action + " in " + intents);
    }

    private String md5(JSONObject game) {
        String url = "http://" + host.server.hostAndPort() + "/raw/" + game.getString("gameDownloadUrl");
        return com.calsalor.yiyoushuo.util.Md5Utils.md5(url);
    }
}
