/*
 * Drives the app's start through AppHost, which launches MainActivity with or without a link,
 * clicks views, answers the permission prompt and advances time by set amounts. After each step
 * the test checks which windows and activities are on top. The shared server is started once for
 * the class, and each test's host is closed after it. The second-launch test closes and relaunches
 * the same host within one test, so what the first launch stored decides the second path. pages()
 * reads MainActivity's window stack back from its fragment manager.
 */
package com.calsalor.yiyoushuo.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.calsalor.yiyoushuo.AppHost;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.guide.GuideWindow;
import com.calsalor.yiyoushuo.business.guide.PermissionWindow;
import com.calsalor.yiyoushuo.business.guide.SplashWindow;
import com.calsalor.yiyoushuo.business.home.HomePageActivity;
import com.calsalor.yiyoushuo.component.crash.CrashHandler;
import com.calsalor.yiyoushuo.framework.base.FragmentNavigator;
import com.calsalor.yiyoushuo.framework.base.PageWindow;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as the host runs it: MainActivity from the launcher, or from a link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class, instrumentedPackages = "com.calsalor.yiyoushuo.business.guide")
public class StartFlowTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test's host launches.
        AppHost.startOwnServer();
    }

    @After
    public void close() {
        // @After runs even when an assertion failed, so a failed test still leaves its host
        // closed.
        host.close();
    }

    @Test
    public void firstLaunchGoesThroughPermissionSplashAndGuideToTheHome() {
        // A null link is a plain launcher start.
        host.launch(null);
        host.click(R.id.permission_request_btn);
        // Granting lets the permission window give way, and the 600 ms that follow carry the app
        // past the splash to the guide.
        host.answerPermissions(true);
        host.run(600);
        // pages() lists from the oldest window to the current one, so this is the exact order
        // shown.
        assertEquals(Arrays.asList(PermissionWindow.class, SplashWindow.class, GuideWindow.class), pages());
        // the guide stays until its last page's button
        host.run(1000);
        // A second later MainActivity is still on top: the home has not been started while the
        // guide waits.
        assertTrue(host.top() instanceof MainActivity);
        host.passGuide();
        host.run(100);

        assertTrue(host.top() instanceof HomePageActivity);
    }

    @Test
    public void secondLaunchSkipsTheGuide() {
        host.launch(null);
        host.click(R.id.permission_request_btn);
        host.answerPermissions(true);
        host.run(600);
        host.passGuide();
        host.run(100);
        // the home settles: a new user is offered the preset game's download 2 s after its first load
        host.run(2500);
        // Ends the first launch; the relaunch below runs on whatever the first one stored.
        host.close();

        host.launch(null);
        // no permission window and no guide: the home follows the splash
        host.run(1000);
        // After a second the home is on top and MainActivity showed only the splash.
        assertTrue(host.top() instanceof HomePageActivity);
        assertEquals(Collections.singletonList(SplashWindow.class), pages());
    }

    @Test
    public void gameLinkOpensTheGameOverTheHome() {
        // With storage already granted, this test makes no permission click before the guide.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.launch("yys://goto.gameInfo?gameId=5479");
        host.run(600);
        host.passGuide();
        host.run(100);

        List<Activity> activities = host.activities();
        // The game opens over the home: the home is second from the top and the game is on top.
        assertTrue(activities.get(activities.size() - 2) instanceof HomePageActivity);
        Activity game = activities.get(activities.size() - 1);
        assertTrue(game instanceof GameDetailActivity);
        assertEquals(5479L, game.getIntent().getLongExtra("arg_game_id", 0));
    }

    @Test
    public void aCrashIsLoggedBeforeItIsHandedOn() {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "crash");
        List<Integer> logged = new LinkedList<>();
        // The recording handler notes how many files the crash folder holds at the moment it is
        // reached; a folder that does not exist yet lists as null, counted as 0.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> logged.add(dir.list() == null ? 0 : dir.list().length));
        // CrashHandler installs itself over the recording handler and, as the result shows, hands
        // on to it.
        CrashHandler.install(RuntimeEnvironment.getApplication());

        // Calls the installed default handler directly on this thread, so no thread actually dies.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));

        // Exactly one call that saw one file means the crash log was written before the handler
        // handed on.
        assertEquals(Collections.singletonList(1), logged);
    }

    /** The windows MainActivity has shown, in order. */
    private List<Class<?>> pages() {
        // The last MainActivity found wins; if there is none, main stays null and the next line
        // throws a NullPointerException.
        FragmentActivity main = null;
        for (Activity activity : host.activities()) {
            if (activity instanceof MainActivity) {
                main = (FragmentActivity) activity;
            }
        }
        FragmentNavigator navigator = new FragmentNavigator(main.getSupportFragmentManager());
        LinkedList<Class<?>> pages = new LinkedList<>();
        // Walks back from the current page through each previous page until null, adding each at
        // the front so the list ends with the current page.
        for (PageWindow page = navigator.getCurrentPage(); page != null; page = navigator.findPreviousPage(page)) {
            pages.addFirst(page.getClass());
        }
        return pages;
    }
}
