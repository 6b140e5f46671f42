/*
 * Checks two preference-backed stores. setUp calls SettingPrefs.init and JsonCache.init on the
 * Robolectric application, and that must come before any get or put. SettingPrefs round-trips
 * strings, ints and booleans, returns the caller's default for a missing int, and returns null for
 * a removed string. JsonCache writes on the ThreadDispatcher worker, so the test waits on a latch
 * queued behind the write before reading. Reading an absent key, an empty key or text that is not
 * JSON gives null.
 */
package com.calsalor.yiyoushuo.component.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {

    /**
     * Static and with public fields, so a JSON library can build and fill it without an outer
     * instance.
     */
    public static class Cached {
        public String name;
        public int count;
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SettingPrefs.init(app);
        JsonCache.init(app);
    }

    @Test
    public void settingPrefsRoundTripAndRemove() {
        SettingPrefs.putString2("device_id", "abc");
        SettingPrefs.putInt2("last_version_code", 4);
        SettingPrefs.putBoolean2("permission_not_ask_again", true);

        assertEquals("abc", SettingPrefs.getString("device_id"));
        assertEquals(4, SettingPrefs.getInt("last_version_code"));
        assertTrue(SettingPrefs.getBoolean("permission_not_ask_again"));
        // The two-argument getInt returns the given default, here 7, for a key never stored.
        assertEquals(7, SettingPrefs.getInt("missing", 7));

        SettingPrefs.remove2("device_id");
        assertFalse(SettingPrefs.contains("device_id"));
        assertNull(SettingPrefs.getString("device_id"));
    }

    @Test
    public void jsonCacheReadsBackWhatTheWorkerWrote() throws InterruptedException {
        Cached value = new Cached();
        value.name = "tags";
        value.count = 3;
        JsonCache.putObject("home_tags", value);
        // The worker runs its tasks in order, so once this one runs the write is done.
        final CountDownLatch written = new CountDownLatch(1);
        ThreadDispatcher.getInstance().postWorker(new Runnable() {
            @Override
            public void run() {
                written.countDown();
            }
        });
        // The 5 s bound turns a stuck worker into a test failure rather than a hang.
        assertTrue(written.await(5, TimeUnit.SECONDS));

        Cached read = JsonCache.getObject("home_tags", Cached.class);
        assertEquals("tags", read.name);
        assertEquals(3, read.count);
    }

    @Test
    public void jsonCacheGivesNullForMissingOrUnreadableEntries() {
        // Written straight into JsonCache's backing prefs with commit, so the malformed value is
        // stored synchronously and bypasses the worker.
        app.getSharedPreferences(JsonCache.CACHE_NAME, Context.MODE_PRIVATE)
                .edit().putString("broken", "{not json").commit();

        assertNull(JsonCache.getObject("broken", Cached.class));
        assertNull(JsonCache.getObject("absent", Cached.class));
        assertNull(JsonCache.getObject("", Cached.class));
    }
}
