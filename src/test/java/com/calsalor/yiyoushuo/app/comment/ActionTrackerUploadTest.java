package com.calsalor.yiyoushuo.app.comment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galrifen.commom.ladder.DeviceInfoProvider;
import com.galrifen.commom.ladder.ExtraInfoProvider;
import com.galrifen.commom.ladder.LadderClient;
import com.galrifen.commom.ladder.LogServer;
import com.galrifen.commom.ladder.TestNetwork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionTrackerUploadTest {
    private LogServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void trackedEventsReachTheUploadEndpoint() throws Exception {
        TestNetwork.set(ConnectivityManager.TYPE_WIFI, 0);
        server = new LogServer();
        LadderClient.getInstance()
                .init("yiyoushuo", RuntimeEnvironment.getApplication())
                .setExtraInfo(new ExtraInfoProvider() {
                    @Override
                    public String getChannel() {
                        return "official";
                    }
                })
                .setDeviceInfo(new DeviceInfoProvider() {
                    @Override
                    public String getUserId() {
                        return "1001";
                    }
                })
                .setChannel(server.url())
                .setTimeouts(new int[]{300, 300, 300})
                .start();

        ActionTracker.trackDownload(5479);
        ActionTracker.trackSearch("rpg");

        final JSONObject[] found = new JSONObject[2];
        LogServer.waitFor("both events", () -> {
            synchronized (server.batches) {
                for (JSONObject batch : server.batches) {
                    JSONArray content = batch.getJSONArray("content");
                    for (int i = 0; i < content.size(); i++) {
                        JSONObject data = content.getJSONObject(i).getJSONObject("context").getJSONObject("data");
                        if ("btn_down".equals(data.getString("action"))) {
                            found[0] = content.getJSONObject(i);
                        } else if ("btn_search".equals(data.getString("action"))) {
                            found[1] = data;
                        }
                    }
                }
            }
            return found[0] != null && found[1] != null;
        });
        assertEquals("yiyoushuo", found[0].getString("who"));
        assertEquals("event", found[0].getString("what"));
        JSONObject data = found[0].getJSONObject("context").getJSONObject("data");
        assertEquals("5479", data.getString("gameid"));
        assertEquals("official", data.getString("c"));
        assertEquals("1001", data.getString("uid"));
        assertEquals("rpg", found[1].getString("keyword"));
    }
}
