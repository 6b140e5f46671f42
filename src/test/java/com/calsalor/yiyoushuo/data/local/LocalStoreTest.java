/*
 * Writes a tribe visit and an installed-game record through two DAOs, then reads both back through
 * new DAO instances on the same application, so the values must come from the stored data and not
 * from the objects that wrote them.
 */
package com.calsalor.yiyoushuo.data.local;

import android.app.Application;

import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.data.local.install.InstallApk;
import com.calsalor.yiyoushuo.data.local.install.InstallApkDao;
import com.calsalor.yiyoushuo.data.local.tribe.TribeVisitDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LocalStoreTest {

    @Test
    public void recordsReadBackAfterTheStoreIsReopened() {
        Application app = RuntimeEnvironment.getApplication();
        new TribeVisitDao(app).recordVisit("7");
        InstallApk apk = new InstallApk();
        apk.setPackageName("com.example.game");
        apk.setName("游戏");
        apk.setVersionCode(3);
        // saveAll takes a list, and a singleton list is its one-record case.
        new InstallApkDao(app).saveAll(Collections.singletonList(apk));

        // Each read builds a fresh DAO, so a value kept only in the writer's memory would not be
        // found.
        assertTrue(new TribeVisitDao(app).toJson().contains("\"id\":\"7\""));
        assertEquals(3, new InstallApkDao(app).findByName("游戏").getVersionCode());
    }
}
