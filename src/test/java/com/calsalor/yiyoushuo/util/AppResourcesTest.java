package com.calsalor.yiyoushuo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.calsalor.yiyoushuo.app.TestApplication;
import com.ixingfei.helper.ftxd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The generated R and the resource APK that Robolectric loads must agree, for the app package and
 * for the library packages whose R the code reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AppResourcesTest {

    @Test
    public void stringsResolveThroughTheGeneratedR() {
        Application app = RuntimeEnvironment.getApplication();
        AppResources.init(app);

        assertEquals("app_name", app.getResources().getResourceEntryName(R.string.app_name));
        String appName = AppResources.getString(R.string.app_name);
        assertFalse(appName.isEmpty());
        // PermissionWindow reads the app name through a library package's R.
        assertEquals(appName, AppResources.getString(com.wang.avi.R.string.app_name));
    }
}
