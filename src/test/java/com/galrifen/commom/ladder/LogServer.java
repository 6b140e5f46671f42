/*
 * Runs an HTTP server on a loopback port that records uploaded log batches and answers from a
 * queue of statuses. It also holds waitFor, the polling helper the download and log tests use to
 * wait for work on other threads and on the main looper.
 */
package com.galrifen.commom.ladder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Loopback log endpoint for the tests: gunzips each batch, keeps it, and answers with the next
 * queued HTTP status (200 with {"code":0} once the queue is empty).
 */
public class LogServer {
    public final List<JSONObject> batches = Collections.synchronizedList(new ArrayList<JSONObject>());
    public final LinkedList<Integer> statuses = new LinkedList<>();
    public volatile int requests;
    private final HttpServer server;

    public LogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/log/upload", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bodies are gzip-compressed and read to the end before any answer is sent.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            int status;
            // Counting and taking the queued status together keeps both right when uploads
            // overlap; every request counts, failed ones included.
            synchronized (statuses) {
                requests++;
                status = statuses.isEmpty() ? 200 : statuses.poll();
            }
            // Only accepted uploads are parsed and kept, so batches holds no copy of a rejected
            // upload.
            if (status == 200) {
                batches.add(JSON.parseObject(out.toString("UTF-8")));
            }
            byte[] body = (status == 200 ? "{\"code\":0}" : "error").getBytes("UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/log/upload";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Polls the check while moving the clock on, so posted and delayed work runs.
     */
    public static void waitFor(String what, Check check) throws Exception {
        waitFor(what, 100, check);
    }

    public static void waitFor(String what, long stepMs, Check check) throws Exception {
        // A fixed 15-second real-time limit applies, however large stepMs is.
        long deadline = System.currentTimeMillis() + 15000;
        // The check runs before any clock move, so a condition that already holds returns at once.
        while (!check.ok()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Delayed messages wait for Robolectric's clock, which moves only when told to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            // The short real sleep lets other threads make progress between checks.
            Thread.sleep(20);
        }
    }

    /**
     * A check may throw, and the exception leaves waitFor at once instead of being retried.
     */
    public interface Check {
        boolean ok() throws Exception;
    }
}
