/*
 * Part of the stand-in for the app's own server (see StandInServer): its state, in memory,
 * seeded from seed.json beside this file. The seed holds one array per collection ("users",
 * "games", ...); areas read and change them, and keep their own extra state here too.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ServerState {

    /** Where the seed and the media files are, relative to the project folder. */
    public static final String FOLDER = "stubs/standin/server";

    private final JSONObject data;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final List<Object> logs = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    ServerState(JSONObject seed) {
        this.data = seed;
    }

    /** The state of seed.json, read from the class path or from the project folder. */
    static ServerState fromSeed() {
        try {
            byte[] bytes;
            InputStream in = ServerState.class.getResourceAsStream("seed.json");
            if (in != null) {
                try {
                    bytes = ApiRequest.readAll(in);
                } finally {
                    in.close();
                }
            } else {
                bytes = Files.readAllBytes(seedFolder().toPath().resolve("seed.json"));
            }
            return new ServerState(JSON.parseObject(new String(bytes, StandardCharsets.UTF_8),
                    Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in server's seed.json", e);
        }
    }

    /** Puts the collections back to the seed's (sessions, codes and files stay). */
    synchronized void reset() {
        data.clear();
        data.putAll(fromSeed().data);
    }

    static File seedFolder() {
        String dir = System.getProperty("yys.server.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("user.dir"), FOLDER);
    }

    /** One collection of the seed, created empty when the seed has none. */
    public synchronized JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** The first item of the collection whose key equals the value (compared as text). */
    public synchronized JSONObject find(String name, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Object item : list(name)) {
            JSONObject object = (JSONObject) item;
            if (String.valueOf(value).equals(object.getString(key))) {
                return object;
            }
        }
        return null;
    }

    /** A new id for the collection: one more than its largest "id". */
    public synchronized long nextId(String name) {
        long max = 0;
        for (Object item : list(name)) {
            max = Math.max(max, ((JSONObject) item).getLongValue("id"));
        }
        return max + 1;
    }

    /**
     * One page of items in the shape the app's lists read: list, page, count, totalCount,
     * totalPage and hasMore (1 while later pages exist). Pages start at 1.
     */
    public static JSONObject page(List<?> items, int page, int count) {
        int size = items.size();
        int from = Math.max(0, (Math.max(page, 1) - 1) * count);
        int to = Math.min(size, from + count);
        JSONObject result = new JSONObject(true);
        result.put("list", from < to ? new JSONArray(new ArrayList<Object>(items.subList(from, to))) : new JSONArray());
        result.put("page", Math.max(page, 1));
        result.put("count", count);
        result.put("totalCount", size);
        result.put("totalPage", count <= 0 ? 0 : (size + count - 1) / count);
        result.put("hasMore", to < size ? 1 : 0);
        return result;
    }

    // ---------------------------------------------------------------- users and sessions

    /** A new session token for the user. */
    public synchronized String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getLongValue("id"));
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    /** Ends every session: each token the app holds now answers 40001. */
    public synchronized void expireAllTokens() {
        tokens.clear();
    }

    public synchronized JSONObject userByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** A new six-digit code for the phone, replacing any earlier one. */
    public synchronized String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The code last sent to the phone and not used yet, or null. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** Checks and uses up the phone's code. */
    public synchronized boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- media and logs

    /** Keeps an uploaded file; the media host serves it under the path. */
    public synchronized void putMedia(String path, byte[] bytes) {
        media.put(path, bytes);
    }

    /** An uploaded file, or a file under the media folder beside the seed, or null. */
    public synchronized byte[] media(String path) {
        byte[] bytes = media.get(path);
        if (bytes != null) {
            return bytes;
        }
        File file = new File(new File(seedFolder(), "media"), path);
        try {
            if (file.isFile() && file.getCanonicalPath().startsWith(new File(seedFolder(), "media").getCanonicalPath())) {
                return Files.readAllBytes(file.toPath());
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    public synchronized void addLogs(Object batch) {
        logs.add(batch);
    }

    /** The log batches received by log/upload, oldest first. */
    public synchronized List<Object> logs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }
}
