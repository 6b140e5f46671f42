package com.calsalor.yiyoushuo;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calsalor.yiyoushuo.app.HoApplication;
import com.ixingfei.helper.ftxd.R;

import standin.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The start command (README, "Starting the app"), not a test:
 * {@code mvn -q test -Dtest=AppStart [-Dlink=yys://goto.gameInfo?gameId=5479]}.
 * Starts the stand-in server, then the app as the host would, and goes through the start as a
 * user: grants the storage permission, waits out the splash, pages through the guide, and answers
 * the preset game's download prompt, after which the pop-up ad shows. Each screen reached has its
 * visible texts (and its dialogs') printed and a PNG saved under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HoApplication.class, qualifiers = "w360dp-h640dp-xhdpi",
        instrumentedPackages = "com.calsalor.yiyoushuo.business.guide")
public class AppStart {

    private AppHost host;
    private int screens;

    @BeforeClass
    public static void startServer() {
        StandInServer server = AppHost.startOwnServer();
        System.out.println("stand-in server on http://" + server.hostAndPort() + "/");
    }

    @Test
    public void start() throws Exception {
        host = new AppHost();
        host.launch(System.getProperty("link"));
        if (host.find(R.id.permission_request_btn) != null) {
            show("permission");
            host.click(R.id.permission_request_btn);
            host.answerPermissions(true);
        }
        show("splash");
        host.run(600);
        ViewPager guide = host.find(ViewPager.class);
        if (guide != null) {
            for (int page = 0; page < guide.getAdapter().getCount(); page++) {
                guide.setCurrentItem(page, false);
                host.run(100);
                show("guide-" + (page + 1));
            }
            host.click(R.id.btn_start_main);
        }
        host.run(1500);
        // a first launch offers the channel's preset game 2 s after the home's first page; the
        // pop-up ad waits for the answer, then comes 2 s later
        View answer = null;
        for (int i = 0; i < 50 && answer == null; i++) {
            host.run(100);
            Dialog prompt = ShadowDialog.getLatestDialog();
            answer = prompt == null || !prompt.isShowing() ? null : FeedHost.find(prompt.getWindow().getDecorView(), "知道了");
        }
        if (answer != null) {
            answer.performClick();
            host.run(3000);
        }
        // the home, and the link's page over it when there is one
        for (Activity activity : host.activities().subList(1, host.activities().size())) {
            show(activity.getClass().getSimpleName(), activity);
        }
        host.close();
    }

    private void show(String name) throws Exception {
        show(name, host.top());
    }

    private void show(String name, Activity activity) throws Exception {
        screens++;
        File png = host.savePng(activity, new File("target/start", String.format("%02d-%s.png", screens, name)));
        System.out.println("== " + screens + ". " + name + " (" + activity.getClass().getSimpleName() + "): " + png);
        for (String text : host.texts(activity)) {
            System.out.println("   " + text);
        }
        for (Dialog dialog : host.dialogs(activity)) {
            System.out.println("   [" + dialog.getClass().getSimpleName() + "] " + FeedHost.texts(dialog.getWindow().getDecorView()));
        }
    }
}
