/*
 * Launches the app through AppHost with storage permission already granted, lets the start's timed
 * steps run and passes the guide. It then taps the second child of home_tab_bar. The current tab
 * is read through a HOME_CURRENT_TAB request on MessageHubProxy, and the fragment manager's list
 * confirms that the first tab's fragment is hidden and the second's is shown.
 */
package com.calsalor.yiyoushuo.business.home;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.AppHost;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.framework.base.ControllerMessages;
import com.calsalor.yiyoushuo.framework.base.MessageHubProxy;
import com.calsalor.yiyoushuo.util.MessageFactory;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guide package is instrumented so that its controllers' timing follows the main looper that
 * host.run advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class, instrumentedPackages = "com.calsalor.yiyoushuo.business.guide")
public class HomePageTest {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() {
        AppHost.startOwnServer();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void tabSwitchesAndIsTheCurrentTab() {
        // Granted before launch so the permission step has nothing to ask; host.run(600) then lets
        // the splash run its course before the guide is passed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.launch(null);
        host.run(600);
        host.passGuide();
        HomePageActivity home = (HomePageActivity) host.top();
        assertEquals(0, currentTab());

        ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(1).performClick();
        host.run(100);

        assertEquals(1, currentTab());
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0).isHidden());
        assertFalse(tabs.get(1).isHidden());
    }

    /**
     * The hub's answer is cast to Integer, so a request that gets no Integer back fails here with
     * an exception.
     */
    private static int currentTab() {
        return (Integer) MessageHubProxy.getInstance().request(MessageFactory.obtain(ControllerMessages.HOME_CURRENT_TAB));
    }
}
