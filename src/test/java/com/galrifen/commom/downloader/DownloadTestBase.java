package com.galrifen.commom.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.ConnectivityManager;

import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.galrifen.commom.ladder.AppInfo;
import com.galrifen.commom.ladder.TestNetwork;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * A created DownloadService that binding reaches, Wi-Fi, a download folder with free space, and a
 * loopback file host.
 */
public abstract class DownloadTestBase {
    protected Application app;
    protected DownloadService service;
    protected File dir;
    protected FileServer server;

    /**
     * DownloadManager is one per process, so observers that an earlier test registered would
     * still hear this test's downloads.
     */
    public static void forgetObservers() {
        ((List<?>) ReflectionHelpers.getField(DownloadManager.getInstance(), "observers")).clear();
    }

    @Before
    public void setUpService() throws Exception {
        forgetObservers();
        app = RuntimeEnvironment.getApplication();
        AppInfo.init(app);
        NetworkUtils.init(app);
        TestNetwork.set(ConnectivityManager.TYPE_WIFI, 0);
        dir = new File(app.getFilesDir(), "Download");
        dir.mkdirs();
        ShadowStatFs.registerStats(dir, 1 << 20, 1 << 20, 1 << 20);
        service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(null));
        server = new FileServer(300000);
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
