package com.calsalor.yiyoushuo;

import android.support.v4.content.FileProvider;

import com.calsalor.yiyoushuo.app.core.NotificationPrefs;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.core.UserPrefs;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Called by Robolectric before each test's application is created (named in META-INF/services), so
 * that each test starts as the app's new process on a fresh device would, whichever tests ran
 * before it: the singletons that hold an earlier test's preferences or logged-in user go.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
        ReflectionHelpers.setStaticField(UserPrefs.class, "instance", null);
        ReflectionHelpers.setStaticField(NotificationPrefs.class, "instance", null);
        // a tap re-enables taps by a post that an earlier test's looper may have dropped
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the file provider's roots, cached by an earlier test, name that test's temporary folders
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
