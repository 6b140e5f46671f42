/*
 * Stand-in for the app's own server (the API, web and media hosts that ApiEndpoints names, which
 * cannot be had): a small working replacement on the JDK's HTTP server at 127.0.0.1. State is in
 * memory, seeded from seed.json beside this file. Paths: /api/<endpoint> answers the envelope
 * {"code":0,"msg":"","data":...} (40001 for a bad token), /web/<page> the web host's pages, and
 * /raw/<path> the media host's files (a Range header gets 206 and that part). The endpoints
 * come from the areas listed in Areas.
 *
 * The app reaches it through the system property "yys.server" (ApiEndpoints.SERVER_PROPERTY),
 * set to host:port before ApiEndpoints is first used. Tests call shared(), which starts each test
 * class from the seed's state; alone it runs with
 *   java -cp <classes and fastjson> standin.server.StandInServer [port]
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** The property ApiEndpoints reads; the same text as ApiEndpoints.SERVER_PROPERTY. */
    public static final String PROPERTY = "yys.server";

    private static StandInServer shared;
    /** The test class (property "standin.testClass", set by the test run) the state was last reset for. */
    private static String sharedFor;

    private final ServerState state;
    private final Routes routes = new Routes();
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> endpoints = new ArrayList<>();

    private StandInServer(int port, ServerState state) throws IOException {
        this.state = state;
        Areas.registerAll(routes, state);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server with the seed's state on the port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, ServerState.fromSeed());
    }

    /**
     * The one server of this process, with "yys.server" pointing at it: on the port that property
     * already names (so a build can set it for every test), else on a free port. Call it before
     * anything reads ApiEndpoints.
     */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            String preset = System.getProperty(PROPERTY);
            int port = preset == null ? 0 : Integer.parseInt(preset.substring(preset.lastIndexOf(':') + 1));
            try {
                try {
                    shared = start(port);
                } catch (java.net.BindException taken) {
                    // another class loader of this process (a second test sandbox) runs one there
                    shared = start(0);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the stand-in server", e);
            }
            System.setProperty(PROPERTY, shared.hostAndPort());
        } else if (!String.valueOf(System.getProperty("standin.testClass")).equals(sharedFor)) {
            // each test class starts from the seed
            shared.state.reset();
        }
        sharedFor = String.valueOf(System.getProperty("standin.testClass"));
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://" + server.hostAndPort()
                + "/ (run the app with -D" + PROPERTY + "=" + server.hostAndPort() + ")");
    }

    public ServerState state() {
        return state;
    }

    /** The API endpoints requested so far, oldest first, such as "phoneLogin". */
    public List<String> endpoints() {
        synchronized (endpoints) {
            return new ArrayList<>(endpoints);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for "yys.server": 127.0.0.1:port. */
    public String hostAndPort() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                serveApi(exchange, path.substring(5));
            } else if (path.startsWith("/web/")) {
                String html = routes.page(new ApiRequest(exchange, path.substring(5), state), path.substring(5));
                if (html == null) {
                    send(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/raw/")) {
                serveMedia(exchange, path.substring(5));
            } else {
                send(exchange, 404, "text/plain", "no such host".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveApi(HttpExchange exchange, String endpoint) throws IOException {
        synchronized (endpoints) {
            endpoints.add(endpoint);
        }
        Routes.Api handler = routes.api(endpoint);
        String html = handler == null ? routes.page(new ApiRequest(exchange, endpoint, state), endpoint) : null;
        if (html != null) {
            // Pages on the API host, such as aboutApp.
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (handler == null) {
            send(exchange, 404, "application/json", envelope(404, "no such endpoint: " + endpoint, null));
            return;
        }
        ApiRequest request = new ApiRequest(exchange, endpoint, state);
        byte[] reply;
        try {
            Object data = handler.handle(request);
            reply = envelope(0, "", data == null ? new JSONObject() : data);
        } catch (ApiError error) {
            reply = envelope(error.code, error.getMessage(), null);
        }
        send(exchange, 200, "application/json; charset=utf-8", reply);
    }

    private void serveMedia(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = state.media(path);
        String lower = path.toLowerCase();
        if (bytes == null && (lower.endsWith(".png") || lower.endsWith(".jpg")
                || lower.endsWith(".jpeg") || lower.endsWith(".gif") || lower.endsWith(".webp"))) {
            bytes = Images.placeholder(path);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // "Range: bytes=start-end" (end inclusive, or open) answers 206 with that part
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher part = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (part == null || !part.matches()) {
            send(exchange, 200, Images.contentType(path), bytes);
            return;
        }
        long start = Long.parseLong(part.group(1));
        long end = part.group(2).isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(part.group(2)), bytes.length - 1);
        if (start > end) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        send(exchange, 206, Images.contentType(path), Arrays.copyOfRange(bytes, (int) start, (int) end + 1));
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", code);
        envelope.put("msg", msg);
        if (data != null) {
            envelope.put("data", data);
        }
        return JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
