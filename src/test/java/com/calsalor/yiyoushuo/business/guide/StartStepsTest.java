package com.calsalor.yiyoushuo.business.guide;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.calsalor.yiyoushuo.AppHost;
import com.calsalor.yiyoushuo.framework.base.ControllerMessages;
import com.calsalor.yiyoushuo.framework.base.FragmentNavigator;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageHubProxy;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.framework.base.PageWindow;
import com.calsalor.yiyoushuo.util.MessageFactory;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.ixingfei.helper.ftxd.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the start's steps rest on, through the controllers' messages. The controllers are
 * instrumented so that their clock is the device's, which the test runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class, instrumentedPackages = "com.calsalor.yiyoushuo.business.guide")
public class StartStepsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.startOwnServer();
    }

    @Test
    public void splashEndsNoEarlierThanItsMinimumTime() {
        AppHost host = new AppHost();
        try {
            // the permission window waits; the splash is shown and the core environment's end
            // announced by hand
            host.launch(null);
            MessageHubProxy.getInstance().send(MessageFactory.obtain(ControllerMessages.MSG_SHOW_SPLASH));
            idle(0);
            MessageBus.getInstance().post(MessageWhat.PAGE_SHOWN);

            idle(450);
            assertTrue(page(host) instanceof SplashWindow);
            // the step done after the splash brings the guide on a first launch
            idle(100);
            assertTrue(page(host) instanceof GuideWindow);
        } finally {
            host.close();
        }
    }

    @Test
    public void permissionDeniedForGoodOffersTheSettingsAndGoesOnOnReturn() {
        AppHost host = new AppHost();
        try {
            host.launch(null);
            host.click(R.id.permission_request_btn);
            // denied with no rationale to show: the system will not ask again
            host.answerPermissions(false);
            host.click(R.id.permission_goto_setting_btn);
            Intent settings = host.leftApp.get(host.leftApp.size() - 1);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

            shadowOf(host.top().getApplication()).grantPermissions(PermissionController.STORAGE_PERMISSIONS);
            host.leaveAndReturn();
            assertTrue(page(host) instanceof SplashWindow);
        } finally {
            host.close();
        }
    }

    private static PageWindow page(AppHost host) {
        return new FragmentNavigator(((FragmentActivity) host.top()).getSupportFragmentManager()).getCurrentPage();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
