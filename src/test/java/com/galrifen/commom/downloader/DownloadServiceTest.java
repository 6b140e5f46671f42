/*
 * Drives DownloadService only through Messenger messages. Before each test it binds and sends a
 * settings message, then issues numbered commands for a task and follows the replies and status
 * answers that arrive on the main looper. A status query is answered by a separate kind of reply,
 * so the helpers clear, wait and then read.
 */
package com.galrifen.commom.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.telephony.TelephonyManager;

import com.galrifen.commom.ladder.LogServer;
import com.galrifen.commom.ladder.TestNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Talks to the service with its own messages: what each command does to a task's status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest extends DownloadTestBase {
    /** what and task id of every reply, in order, e.g. "22:1". */
    private final List<String> replies = Collections.synchronizedList(new ArrayList<String>());
    private final List<Bundle> statuses = Collections.synchronizedList(new ArrayList<Bundle>());
    private Messenger serviceMessenger;
    /**
     * Replies with what 5 are status answers and go to statuses instead of replies.
     */
    private final Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 5) {
                statuses.add(msg.getData());
            } else {
                replies.add(msg.what + ":" + msg.getData().getLong(DownloadKeys.taskIdKey));
            }
        }
    });

    @Before
    public void bind() throws Exception {
        // onBind is called directly on the service the base class created.
        serviceMessenger = new Messenger(service.onBind(null));
        Bundle settings = new Bundle();
        settings.putString(DownloadKeys.defaultDirKey, dir.getPath());
        settings.putInt(DownloadKeys.httpPoolSizeKey, 4);
        settings.putInt(DownloadKeys.taskThreadSizeKey, 3);
        // Message 0 gives the service its download folder and two pool sizes before any command is
        // sent.
        send(0, settings);
    }

    private void send(int what, Bundle data) throws Exception {
        Message msg = Message.obtain();
        msg.what = what;
        msg.setData(data);
        // replyTo points answers back at this client's handler, which fills replies and statuses.
        msg.replyTo = client;
        serviceMessenger.send(msg);
    }

    private void command(int what, long taskId) throws Exception {
        Bundle data = new Bundle();
        data.putLong(DownloadKeys.taskIdKey, taskId);
        // Each task id gets its own file name; for example, task 1 asks for game1.apk.
        data.putString(DownloadKeys.urlKey, server.url("game" + taskId + ".apk"));
        send(what, data);
    }

    private int status(long taskId) throws Exception {
        // Clearing first means the value read below comes from this query, not an earlier one.
        statuses.clear();
        command(3, taskId);
        LogServer.waitFor("status", () -> !statuses.isEmpty());
        return statuses.get(0).getInt(DownloadKeys.statusKey);
    }

    @Test
    public void commandsMoveATaskThroughItsStates() throws Exception {
        command(11, 1);
        LogServer.waitFor("added", () -> replies.contains("23:1"));
        // The 23 reply must come right after the 22 reply for the same task, and the task then
        // reports status 2.
        assertEquals(replies.indexOf("22:1") + 1, replies.indexOf("23:1"));
        assertEquals(2, status(1));

        replies.clear();
        // Command 12 on a task already at status 2 leaves the status at 2 and brings no new 23
        // reply.
        command(12, 1);
        assertEquals(2, status(1));
        assertFalse(replies.contains("23:1"));

        command(14, 1);
        LogServer.waitFor("finished", () -> replies.contains("25:1"));
        // Because replies was cleared before command 12, a 22 in first place shows that neither
        // command 12 nor the status query added a reply before command 14 did.
        assertEquals("22:1", replies.get(0));
        assertEquals(4, status(1));
        File file = new File(statuses.get(0).getString(DownloadKeys.filePathKey));
        assertEquals(server.file.length, file.length());

        command(15, 1);
        LogServer.waitFor("deleted", () -> replies.contains("24:1"));
        assertFalse(file.exists());
        // Command 15 replies 24, removes the downloaded file and leaves the task at status 0.
        assertEquals(0, status(1));
    }

    @Test
    public void movingOntoMobileDataPausesRunningTasksOnce() throws Exception {
        // Two seconds between halves keeps task 1 running when the network changes.
        server.slowMs = 2000;
        command(10, 1);
        LogServer.waitFor("running", () -> replies.contains("22:1"));

        // The base class starts on Wi-Fi, so this broadcast reports a move onto mobile data.
        TestNetwork.set(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LogServer.waitFor("paused", () -> replies.contains("23:1"));

        // Already on mobile data: a task started now keeps running through the next change.
        command(10, 2);
        LogServer.waitFor("second running", () -> replies.contains("22:2"));
        TestNetwork.set(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LogServer.waitFor("second finished", () -> replies.contains("25:2"));
        assertFalse(replies.contains("23:2"));
    }
}
