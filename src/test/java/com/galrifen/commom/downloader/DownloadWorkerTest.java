/*
 * Runs DownloadWorker directly against the loopback FileServer with a recording callback, starting
 * it from saved parts or from nothing. It checks which byte ranges are requested, whether the
 * worker reports a new or resumed download, and the final file. The callback fields are written on
 * other threads and read by the polling wait, hence volatile.
 */
package com.galrifen.commom.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galrifen.commom.ladder.LogServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadWorkerTest extends DownloadTestBase {
    private volatile boolean finished;
    /**
     * -1 means no error has been reported yet.
     */
    private volatile int errorCode = -1;
    private volatile Boolean newDownload;

    private final DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onLengthKnown(long taskId, long length) {
        }

        @Override
        public void onStartedChanged(long taskId, boolean running) {
            // The flag is false for a resumed download and true when the worker starts over, as
            // the tests below expect.
            newDownload = running;
        }

        @Override
        public void onSubProcessesCreated(long taskId, List<DownloadSubProcess> processes) {
        }

        @Override
        public void onProgress(long taskId, long[] subPositions, long completedLength) {
        }

        @Override
        public void onFinished(long taskId) {
            finished = true;
        }

        @Override
        public void onError(long taskId, int code, String error) {
            errorCode = code;
        }
    };

    @After
    public void restoreParts() {
        // subTaskCount is static, so the value the failure test sets would otherwise carry into
        // later tests.
        DownloadWorker.subTaskCount = 3;
    }

    /**
     * A saved part of task 7 from startIdx to endIdx inclusive, with currentIdx the next byte to
     * fetch.
     */
    private DownloadSubProcess part(int subId, long start, long current, long end) {
        DownloadSubProcess part = new DownloadSubProcess();
        part.taskId = 7;
        part.subId = subId;
        part.startIdx = start;
        part.currentIdx = current;
        part.endIdx = end;
        return part;
    }

    @Test
    public void resumeAsksEachUnfinishedPartFromItsSavedOffset() throws Exception {
        File target = new File(dir, "resume.apk");
        try (RandomAccessFile raf = new RandomAccessFile(target, "rw")) {
            raf.setLength(300000);
            // The file has its full 300000-byte length, but only its first 150000 bytes are
            // filled, matching the saved offsets.
            raf.write(server.file, 0, 150000);
        }
        List<DownloadSubProcess> saved = new ArrayList<>(Arrays.asList(
                part(0, 0, 100000, 99999), part(1, 100000, 150000, 199999), part(2, 200000, 200000, 299999)));

        new DownloadWorker(new DownloadRequest(7, server.url("resume.apk"), target.getPath()), callback)
                .start(saved, 300000);

        LogServer.waitFor("finish", () -> finished);
        assertEquals(Boolean.FALSE, newDownload);
        List<String> ranges = new ArrayList<>(server.ranges);
        // Parts download in parallel, so ranges arrive in any order and are sorted before
        // comparing.
        java.util.Collections.sort(ranges);
        assertEquals(Arrays.asList("bytes=150000-199999", "bytes=200000-299999"), ranges);
        assertArrayEquals(server.file, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aSavedLengthThatNoLongerMatchesStartsOver() throws Exception {
        File target = new File(dir, "changed.apk");
        new RandomAccessFile(target, "rw").setLength(1000);
        new DownloadWorker(new DownloadRequest(7, server.url("changed.apk"), target.getPath()), callback)
                .start(Arrays.asList(part(0, 0, 500, 999)), 1000);

        LogServer.waitFor("finish", () -> finished);
        assertEquals(Boolean.TRUE, newDownload);
        assertEquals(3, server.ranges.size());
        assertArrayEquals(server.file, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aFailingPartIsRetriedTwentyTimesThenReported() throws Exception {
        DownloadWorker.subTaskCount = 1;
        server.failRanges = true;
        File target = new File(dir, "fail.apk");
        new DownloadWorker(new DownloadRequest(7, server.url("fail.apk"), target.getPath()), callback)
                .start(null, 0);

        // 500 ms steps move the clock faster than the default; 21 ranged requests are the first
        // try plus twenty retries of the single part.
        LogServer.waitFor("error", 500, () -> errorCode != -1);
        assertEquals(4, errorCode);
        assertEquals(21, server.ranges.size());
    }
}
