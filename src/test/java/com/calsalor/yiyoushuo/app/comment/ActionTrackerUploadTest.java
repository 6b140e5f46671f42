/*
 * Starts the LadderClient log uploader against the shared StandInServer and checks that
 * ActionTracker's download and search events arrive there with their fields. The client is set up
 * by hand with a fixed channel and user id and short timeouts, then the test polls the server's
 * received log batches until both events are found. restoreTimeouts puts the shared client's
 * timeouts back afterward.
 */
package com.calsalor.yiyoushuo.app.comment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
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

import standin.server.StandInServer;

/**
 * A plain Application runs none of the app's start-up, so the client gets only the settings made
 * in the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionTrackerUploadTest {

    /**
     * LadderClient is one per sandbox and keeps its settings: the short upload interval set here
     * would carry into every later start (HoApplication sets none), so it goes back to the default.
     */
    @After
    public void restoreTimeouts() {
        LadderClient.getInstance().setTimeouts(null);
    }

    @Test
    public void trackedEventsReachTheStandInsLogUpload() throws Exception {
        final StandInServer server = StandInServer.shared();
        // Reports wifi to the ladder's network code before the client starts.
        TestNetwork.set(ConnectivityManager.TYPE_WIFI, 0);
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
                        return "10001";
                    }
                })
                .setChannel(ApiEndpoints.logUploadUrl())
                .setTimeouts(new int[]{300, 300, 300})
                .start();

        // nanoTime makes the keyword unique, so a search logged earlier on the shared server
        // cannot match.
        final String keyword = "rpg" + System.nanoTime();
        ActionTracker.trackDownload(5479);
        ActionTracker.trackSearch(keyword);

        // found[0] keeps the whole download entry for its who and what fields; found[1] keeps only
        // the search's data object.
        final JSONObject[] found = new JSONObject[2];
        LogServer.waitFor("both events", () -> {
            // Each poll rescans every batch the server holds, since the two events may arrive in
            // different batches or only after several tries.
            for (Object batch : server.state().logs()) {
                JSONArray content = ((JSONObject) batch).getJSONArray("content");
                for (int i = 0; i < content.size(); i++) {
                    JSONObject data = content.getJSONObject(i).getJSONObject("context").getJSONObject("data");
                    if (keyword.equals(data.getString("keyword"))) {
                        found[1] = data;
                    } else if ("btn_down".equals(data.getString("action")) && "10001".equals(data.getString("uid"))) {
                        found[0] = content.getJSONObject(i);
                    }
                }
            }
            return found[0] != null && found[1] != null;
        });
        // who is the name given to init, and the data's c is the channel from the extra-info
        // provider.
        assertEquals("yiyoushuo", found[0].getString("who"));
        assertEquals("event", found[0].getString("what"));
        JSONObject data = found[0].getJSONObject("context").getJSONObject("data");
        assertEquals("5479", data.getString("gameid"));
        assertEquals("official", data.getString("c"));
        assertEquals("btn_search", found[1].getString("action"));
    }
}
