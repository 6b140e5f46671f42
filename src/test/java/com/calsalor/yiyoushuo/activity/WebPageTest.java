/*
 * Launches the app with an http link to the shared StandInServer and checks that the web page
 * activity ends on top with that exact link loaded in its WebView. The host is built inside the
 * test and closed in tearDown.
 */
package com.calsalor.yiyoushuo.activity;

import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.calsalor.yiyoushuo.AppHost;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.galrifen.commom.ladder.TestNetwork;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started with a web link opens it in its web page over the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class WebPageTest {

    private final StandInServer server = StandInServer.shared();
    private AppHost app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void aWebLinkLoadsInTheWebPage() {
        // Reports wifi to the app's network code before the launch.
        TestNetwork.set(ConnectivityManager.TYPE_WIFI, 0);
        // The link points at the shared server, so the page's address is local.
        String link = "http://" + server.hostAndPort() + "/web/post/301";
        app = new AppHost();
        app.launch(link);
        app.click(R.id.permission_request_btn);
        app.answerPermissions(true);
        app.run(600);
        app.passGuide();
        app.run(300);

        // The message argument prints the actual top activity when the check fails.
        assertTrue(String.valueOf(app.top()), app.top() instanceof WebViewActivity);
        WebView page = app.top().findViewById(R.id.web_view);
        // Robolectric's shadow keeps the last URL handed to the WebView, so the check needs no
        // real page load.
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        // the home behind it finishes loading before the app closes
        app.run(2000);
    }
}
