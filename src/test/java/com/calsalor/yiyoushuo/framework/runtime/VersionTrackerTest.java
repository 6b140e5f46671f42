/*
 * Checks VersionTracker against the last version code kept in SettingPrefs. With none saved, the
 * launch is first and changed but not an upgrade. After save and load nothing has changed, and a
 * saved code one below the current one is an upgrade.
 */
package com.calsalor.yiyoushuo.framework.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start shows the guide on first launch and re-reads the channel after a version change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class VersionTrackerTest {

    @Before
    public void setUp() {
        // Runs before each test, since VersionTracker reads its values through SettingPrefs.
        SettingPrefs.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstLaunchUntilTheVersionIsSaved() {
        VersionTracker.load();
        assertTrue(VersionTracker.isFirstLaunch());
        assertTrue(VersionTracker.isVersionChanged());
        assertFalse(VersionTracker.isUpgrade());

        VersionTracker.save();
        // load is called again after save, so the flags checked next reflect the saved version.
        VersionTracker.load();
        assertFalse(VersionTracker.isFirstLaunch());
        assertFalse(VersionTracker.isVersionChanged());
    }

    @Test
    public void anOlderSavedVersionIsAnUpgrade() {
        // Stores the current version code minus one, for example 4 when the app is at 5.
        SettingPrefs.putInt2("last_version_code", AppEnvironment.versionCode - 1);
        VersionTracker.load();
        assertFalse(VersionTracker.isFirstLaunch());
        assertTrue(VersionTracker.isUpgrade());
    }
}
