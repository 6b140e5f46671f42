/*
 * Part of the stand-in for the app's own server (see StandInServer): games' downloads and the
 * user's games. Each game whose gameDownloadUrl is a path on the media host (such as
 * "games/5479.apk") gets a file there, made from the game's id, size and version. The lists answer
 * the games the user follows (gameFollows), booked (gameBooks, by bookGame) and installed
 * (installedGames, by uploadInstallGames), and of those the ones with a newer version; a guest
 * has only those installed, kept under the device's identifier. downloadComplete counts the
 * download and does the user's "download" task; tracking keeps what the app reports.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class DownloadArea {

    private static final int PAGE_SIZE = 10;

    private final ServerState state;

    DownloadArea(ServerState state) {
        this.state = state;
        for (Object item : state.list("games")) {
            JSONObject game = (JSONObject) item;
            String path = game.getString("gameDownloadUrl");
            if (path != null && !path.startsWith("http") && state.media(path) == null) {
                state.putMedia(path, apk(game));
            }
        }
    }

    void register(Routes routes) {
        routes.api("downloadComplete", this::downloadComplete)
                .api("tracking", this::tracking)
                .api("bookGame", this::bookGame)
                .api("uploadInstallGames", this::uploadInstallGames)
                .api("myFollowGames", request -> myGames(request, "gameFollows"))
                .api("mySubscribeGames", request -> myGames(request, "gameBooks"))
                .api("myInstallGames", request -> installed(request, false))
                .api("myUpdateGames", request -> installed(request, true));
    }

    /** The file of a game: its size in KB ("size" as "12.5M" or absent: 256 KB) of bytes from its id. */
    private static byte[] apk(JSONObject game) {
        int kb = 256;
        String size = game.getString("size");
        if (size != null && size.endsWith("M")) {
            try {
                kb = (int) (Double.parseDouble(size.substring(0, size.length() - 1)) * 1024);
            } catch (NumberFormatException ignored) {
            }
        }
        byte[] bytes = new byte[Math.min(kb, 4096) * 1024];
        new Random(game.getLongValue("id") * 31 + game.getIntValue("versionCode")).nextBytes(bytes);
        // a zip's first bytes, as an APK has
        bytes[0] = 'P';
        bytes[1] = 'K';
        bytes[2] = 3;
        bytes[3] = 4;
        return bytes;
    }

    private Object downloadComplete(ApiRequest request) throws ApiError {
        JSONObject game = state.find("games", "id", request.requireParam("id"));
        if (game == null) {
            throw new ApiError(10000, "游戏不存在");
        }
        JSONObject reply = new JSONObject(true);
        synchronized (state) {
            game.put("downloadCount", game.getLongValue("downloadCount") + 1);
        }
        JSONObject user = request.user();
        if (user != null) {
            JSONObject reward = UserArea.doTask(state, user, "download");
            if (reward != null) {
                reply.put("doTaskData", reward);
            }
        }
        return reply;
    }

    private Object tracking(ApiRequest request) throws ApiError {
        JSONObject track = new JSONObject(true);
        track.put("name", request.requireParam("name"));
        String param = request.param("param");
        track.put("param", param == null || param.isEmpty() ? new JSONObject() : JSON.parse(param));
        track.put("time", System.currentTimeMillis());
        synchronized (state) {
            state.list("trackings").add(track);
        }
        return new JSONObject();
    }

    /** Books the game for the caller once; a second booking keeps the first. */
    private Object bookGame(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject game = state.find("games", "id", request.requireParam("gameId"));
        if (game == null) {
            throw new ApiError(10000, "游戏不存在");
        }
        JSONObject reply = new JSONObject(true);
        synchronized (state) {
            if (mine("gameBooks", user, game) == null) {
                JSONObject book = new JSONObject(true);
                book.put("userId", user.getString("id"));
                book.put("gameId", game.getString("id"));
                book.put("time", System.currentTimeMillis() / 1000);
                state.list("gameBooks").add(book);
                game.put("subscribeCount", game.getLongValue("subscribeCount") + 1);
            }
        }
        JSONObject reward = UserArea.doTask(state, user, "book");
        if (reward != null) {
            reply.put("doTaskData", reward);
        }
        String appointmentUrl = game.getString("appointmentUrl");
        if (appointmentUrl != null) {
            reply.put("appointmentUrl", appointmentUrl);
        }
        return reply;
    }

    /**
     * The installed packages, comma separated in "names" as name or name:versionCode; they replace
     * the caller's list. A game counts when its pkgName is among them, and has an update when its
     * versionCode is higher than the installed one.
     */
    private Object uploadInstallGames(ApiRequest request) throws ApiError {
        String userId = installer(request);
        synchronized (state) {
            JSONArray installs = state.list("installedGames");
            for (int i = installs.size() - 1; i >= 0; i--) {
                if (userId.equals(installs.getJSONObject(i).getString("userId"))) {
                    installs.remove(i);
                }
            }
            for (String name : request.param("names", "").split(",")) {
                String[] parts = name.trim().split(":");
                JSONObject game = parts[0].isEmpty() ? null : state.find("games", "pkgName", parts[0]);
                if (game == null) {
                    continue;
                }
                int installed = parts.length > 1 ? Integer.parseInt(parts[1]) : game.getIntValue("versionCode");
                JSONObject install = new JSONObject(true);
                install.put("userId", userId);
                install.put("gameId", game.getString("id"));
                install.put("versionCode", installed);
                install.put("update", game.getIntValue("versionCode") > installed);
                installs.add(install);
            }
        }
        return new JSONObject();
    }

    private Object myGames(ApiRequest request, String collection) throws ApiError {
        String target = request.param("targetUID");
        JSONObject user = target == null || target.isEmpty() ? request.user() : state.find("users", "id", target);
        List<JSONObject> games = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list(collection)) {
                JSONObject entry = (JSONObject) item;
                if (user != null && user.getString("id").equals(entry.getString("userId"))) {
                    JSONObject game = state.find("games", "id", entry.getString("gameId"));
                    if (game != null) {
                        games.add(listItem(request, game, user));
                    }
                }
            }
        }
        return ServerState.page(games, request.intParam("page", 1), PAGE_SIZE);
    }

    /** The games installed by the caller, or only those with a newer version. */
    private Object installed(ApiRequest request, boolean updatesOnly) throws ApiError {
        JSONObject user = request.user();
        String installer = installer(request);
        List<JSONObject> games = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("installedGames")) {
                JSONObject install = (JSONObject) item;
                if (installer.equals(install.getString("userId")) && (!updatesOnly || install.getBooleanValue("update"))) {
                    JSONObject game = state.find("games", "id", install.getString("gameId"));
                    if (game != null) {
                        games.add(listItem(request, game, user));
                    }
                }
            }
        }
        return ServerState.page(games, request.intParam("page", 1), PAGE_SIZE);
    }

    /** Whose installed games a request means: the user's id, or for a guest "device:" and its identifier. */
    private static String installer(ApiRequest request) throws ApiError {
        JSONObject user = request.user();
        return user != null ? user.getString("id") : "device:" + request.requireParam("identifier");
    }

    /** A game as the lists show it: the user's follow and booking, its tags, its file's full address. */
    private JSONObject listItem(ApiRequest request, JSONObject game, JSONObject user) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "name", "icon", "pkgName", "score", "mainTag", "size", "status",
                "versionCode", "versionName"}) {
            item.put(key, game.get(key));
        }
        item.put("showDownloadBtn", 1);
        item.put("recommendReason", game.getString("recommendText"));
        item.put("isFollow", user != null && mine("gameFollows", user, game) != null ? 1 : 0);
        item.put("isSubscribe", user != null && mine("gameBooks", user, game) != null ? 1 : 0);
        JSONArray tags = new JSONArray();
        JSONArray tagIds = game.getJSONArray("tagIds");
        for (Object id : tagIds == null ? new JSONArray() : tagIds) {
            JSONObject tag = state.find("tags", "id", id);
            if (tag != null) {
                JSONObject entity = new JSONObject(true);
                entity.put("tagId", tag.get("id"));
                entity.put("tagName", tag.getString("name"));
                tags.add(entity);
            }
        }
        item.put("gameTags", tags);
        String path = game.getString("gameDownloadUrl");
        if (path != null && !path.startsWith("http")) {
            path = "http://" + request.header("Host") + "/raw/" + path;
        }
        item.put("gameDownloadUrl", path);
        return item;
    }

    private JSONObject mine(String collection, JSONObject user, JSONObject game) {
        for (Object item : state.list(collection)) {
            JSONObject entry = (JSONObject) item;
            if (user.getString("id").equals(entry.getString("userId"))
                    && game.getString("id").equals(entry.getString("gameId"))) {
                return entry;
            }
        }
        return null;
    }
}
