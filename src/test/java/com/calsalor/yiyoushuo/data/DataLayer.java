package com.calsalor.yiyoushuo.data;

import android.app.Application;

import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.galrifen.commom.ladder.DeviceInfoProvider;
import com.galrifen.commom.ladder.ExtraInfoProvider;
import com.galrifen.commom.ladder.LadderClient;

import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * What the data layer's tests need from the program's start: the stand-in server that
 * ApiEndpoints points at, and the app-wide state that HoApplication sets up before any request
 * (TestApplication, the tests' Application, sets up only AppEnvironment).
 */
public final class DataLayer {

    private DataLayer() {
    }

    public static StandInServer start() {
        StandInServer server = StandInServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        SettingPrefs.init(app);
        NetworkUtils.init(app);
        LadderClient.getInstance().init("yiyoushuo", app)
                .setExtraInfo(new ExtraInfoProvider() {
                })
                .setDeviceInfo(new DeviceInfoProvider() {
                })
                .setChannel(ApiEndpoints.logUploadUrl())
                .start();
        return server;
    }
}
