/*
 * Runs two real downloads from the loopback FileServer through the DownloadManager singleton and
 * collects every event an observer hears. It then checks pause, resume, a retried dropped range,
 * the saved extras and the task list loaded afterwards. The base class clears earlier observers
 * before each test because the singleton outlives it.
 */
package com.galrifen.commom.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galrifen.commom.ladder.LogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest extends DownloadTestBase {
    private final List<DownloadEvent> events = Collections.synchronizedList(new ArrayList<DownloadEvent>());

    /**
     * Searches newest-first for the latest event of that game with that status and kind 1, or
     * returns null; the list is locked while iterating because a synchronized list does not guard
     * its iterator by itself.
     */
    private DownloadEvent last(long id, int status) {
        synchronized (events) {
            for (int i = events.size() - 1; i >= 0; i--) {
                DownloadEvent e = events.get(i);
                if (e.gameId == id && e.status == status && e.kind == 1) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void twoGamesDownloadWithPauseResumeAndARetry() throws Exception {
        // 300 ms between the halves of each ranged answer leaves time to pause mid-file, and the
        // first ranged answer is cut short so one part has to be fetched again.
        server.slowMs = 300;
        server.dropRanges = 1;
        DownloadManager manager = DownloadManager.getInstance().init(app, dir.getPath()).setConcurrency(4, 3);
        manager.registerObserver(new DownloadObserver() {
            @Override
            public void onEvent(DownloadEvent event) {
                events.add(event);
            }

            @Override
            public void onInfo(DownloadTaskInfo info) {
            }
        });
        Map<String, String> extras = new HashMap<>();
        extras.put("arg_game_name", "Game A");
        manager.start(1, server.url("a.apk"), extras);
        manager.start(2, server.url("b.apk"), new HashMap<String, String>());

        // Pausing only after some bytes have arrived makes the paused event show a partial file,
        // which the assertion below checks against the file length.
        LogServer.waitFor("progress of game 1", () -> {
            DownloadEvent e = last(1, 1);
            return e != null && e.downloadedBytes > 0;
        });
        manager.pause(1);
        LogServer.waitFor("game 1 paused", () -> last(1, 2) != null);
        LogServer.waitFor("game 2 finished", () -> last(2, 4) != null);
        assertTrue(last(1, 2).downloadedBytes < server.file.length);

        manager.resume(1);
        LogServer.waitFor("game 1 finished", () -> last(1, 4) != null);

        DownloadEvent done = last(1, 4);
        assertEquals(server.file.length, done.totalBytes);
        // The extras map given to start comes back as a JSON string in the event's extra field.
        assertEquals("Game A", com.alibaba.fastjson.JSON.parseObject(done.extra).getString("arg_game_name"));
        assertArrayEquals(server.file, Files.readAllBytes(new File(done.filePath).toPath()));
        assertArrayEquals(server.file, Files.readAllBytes(new File(last(2, 4).filePath).toPath()));

        final List<DownloadEvent> loaded = new ArrayList<>();
        manager.loadTasks(new DownloadManager.DownloadListener2() {
            @Override
            public void onLoaded(List<DownloadEvent> list) {
                loaded.addAll(list);
            }
        });
        // loadTasks answers through its listener, so the test polls until both tasks are listed.
        LogServer.waitFor("task list", () -> loaded.size() == 2);
        assertEquals(1, loaded.get(0).gameId);
        assertEquals(4, loaded.get(1).status);
    }
}
