/*
 * Checks LogUploader against the LogServer. Rows stored through LogDatabase go out in batches no
 * larger than the configured limit and disappear once accepted. Rejected uploads keep their rows
 * for a later send, and the validator demands a channel URL and exactly three limits and three
 * timeouts.
 */
package com.galrifen.commom.ladder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.galrifen.commom.ladder.model.ServerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploaderTest {
    private LogServer server;

    @Before
    public void setUp() throws Exception {
        AppInfo.init(RuntimeEnvironment.getApplication());
        server = new LogServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Puts the same value into all three slots of limits and timeouts, since the validator rejects
     * arrays of any other length.
     */
    private LogConfig config(int batchSize, int intervalMs) {
        LogConfig config = new LogConfig();
        config.channel = server.url();
        config.limits = new int[]{batchSize, batchSize, batchSize};
        config.timeouts = new int[]{intervalMs, intervalMs, intervalMs};
        return config;
    }

    private void insertLogs(int count) {
        LogDatabase db = new LogDatabase();
        for (int i = 0; i < count; i++) {
            ServerInfo log = new ServerInfo();
            log.setHost("event");
            // Each row carries its index, so the first uploaded entry can be matched to row 0.
            log.setRemark("{\"data\":{\"n\":" + i + "}}");
            db.insert(log);
        }
    }

    private int sizeOf(int batch) {
        return server.batches.get(batch).getJSONArray("content").size();
    }

    @Test
    public void sendsStoredLogsInBatchesOfTheLimitAndDeletesThem() throws Exception {
        insertLogs(5);
        // Five rows with a limit of 2 should arrive as batches of 2, 2 and 1.
        new LogUploader("yiyoushuo", config(2, 60000), new DefaultFormatter());

        LogServer.waitFor("three batches", () -> server.batches.size() == 3);
        assertEquals(2, sizeOf(0));
        assertEquals(2, sizeOf(1));
        assertEquals(1, sizeOf(2));
        JSONObject first = server.batches.get(0).getJSONArray("content").getJSONObject(0);
        // A row's host arrives as what, and its remark's JSON becomes the entry's context.
        assertEquals("event", first.getString("what"));
        assertEquals(0, first.getJSONObject("context").getJSONObject("data").getIntValue("n"));
        LogServer.waitFor("rows deleted", () -> new LogDatabase().queryAll().isEmpty());
    }

    @Test
    public void failedUploadKeepsTheRowsAndSendsThemAgain() throws Exception {
        // Three failures use up the three tries of one upload; the next tick sends again.
        server.statuses.add(500);
        server.statuses.add(500);
        server.statuses.add(500);
        insertLogs(2);
        new LogUploader("yiyoushuo", config(10, 300), new DefaultFormatter());

        LogServer.waitFor("the resend", () -> server.batches.size() == 1);
        // Three rejected requests plus the accepted resend make 4, and the kept batch still holds
        // both rows.
        assertEquals(4, server.requests);
        assertEquals(2, sizeOf(0));
        LogServer.waitFor("rows deleted", () -> new LogDatabase().queryAll().isEmpty());
    }

    @Test
    public void validatorNeedsAnUrlAndThreeValuesEach() {
        LogConfig config = config(1, 1);
        new UploadConfigValidator().validate(config);
        // An empty channel must be rejected, as must two timeouts or four limits below; each case
        // starts from a fresh valid config.
        config.channel = "";
        expectRejected(config);
        config = config(1, 1);
        config.timeouts = new int[]{1, 1};
        expectRejected(config);
        config = config(1, 1);
        config.limits = new int[]{1, 1, 1, 1};
        expectRejected(config);
    }

    /**
     * Passes only when validate throws IllegalArgumentException; acceptance fails the test, and
     * any other exception escapes.
     */
    private void expectRejected(LogConfig config) {
        try {
            new UploadConfigValidator().validate(config);
            fail("accepted an invalid config");
        } catch (IllegalArgumentException expected) {
        }
    }
}
