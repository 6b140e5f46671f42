/*
 * Serves one random file over HTTP on a free loopback port. Plain GETs get the whole file at once.
 * Every ranged request is logged and then answered with a 500, with only its first half, or with
 * both halves split by a delay.
 */
package com.galrifen.commom.downloader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loopback file host for the download tests: a plain GET gets the whole file, a RANGE header gets
 * 206 and that part. The first dropRanges ranged answers stop half way, like a dropped connection;
 * failRanges makes every ranged answer a 500.
 */
public class FileServer {
    public final byte[] file;
    public final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    public volatile int dropRanges;
    public volatile boolean failRanges;
    /** Each ranged answer waits this long between its halves, so a test can act mid-download. */
    public volatile long slowMs;
    private final HttpServer server;

    public FileServer(int size) throws IOException {
        file = new byte[size];
        // Seeding with the size gives the same bytes to every server of that size.
        new Random(size).nextBytes(file);
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        String range = exchange.getRequestHeaders().getFirst("Range");
        try (OutputStream out = exchange.getResponseBody()) {
            if (range == null) {
                exchange.sendResponseHeaders(200, file.length);
                out.write(file);
                return;
            }
            ranges.add(range);
            if (failRanges) {
                exchange.sendResponseHeaders(500, -1);
                return;
            }
            // Expects a closed range such as bytes=150000-199999, which gives start 150000, end
            // 199999 and length 50000.
            Matcher m = Pattern.compile("bytes=(\\d+)-(\\d+)").matcher(range);
            m.matches();
            int start = Integer.parseInt(m.group(1));
            int end = Integer.parseInt(m.group(2));
            int length = end - start + 1;
            exchange.sendResponseHeaders(206, length);
            boolean drop;
            // Deciding and decrementing under one lock means exactly dropRanges answers are cut
            // short even when requests overlap; afterwards the counter goes below zero, which
            // still means no drop.
            synchronized (this) {
                drop = dropRanges > 0;
                dropRanges--;
            }
            // For 50000 bytes, the first 25000 are written and flushed and the rest follow after
            // the delay; an odd length puts the extra byte in the second half.
            out.write(file, start, length / 2);
            out.flush();
            if (drop) {
                // Returning closes the body after half of the declared length, so the client sees
                // the connection end early.
                return;
            }
            sleep();
            out.write(file, start + length / 2, length - length / 2);
        }
    }

    private void sleep() {
        try {
            Thread.sleep(slowMs);
        } catch (InterruptedException ignored) {
        }
    }
}
