/*
 * Part of the stand-in for the app's own server (see StandInServer): search. newSearch finds the
 * games, tribes and posts whose name, title or digest holds the content (case ignored), answers
 * the counts of all three and one page (start, hit) of the list its searchType asks for
 * (1 games, 5 tribes, 6 posts, each post as TribeArea answers it); each first page counts the
 * content as searched once. hotSearch answers the contents searched most (the collection
 * "hotSearches": text and count), searchSuggest the names and titles that hold the typed content,
 * and myGames a page of the caller's followed games (the collection "gameFollows": userId and
 * gameId, newest last).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SearchArea {

    static final int TYPE_GAME = 1;
    static final int TYPE_TRIBE = 5;
    static final int TYPE_POST = 6;
    private static final int HOT_SIZE = 10;
    private static final int SUGGEST_SIZE = 10;

    private final ServerState state;
    private final TribeArea tribeArea;

    SearchArea(ServerState state) {
        this.state = state;
        this.tribeArea = new TribeArea(state);
    }

    void register(Routes routes) {
        routes.api("newSearch", this::newSearch)
                .api("hotSearch", this::hotSearch)
                .api("searchSuggest", this::searchSuggest)
                .api("myGames", this::myGames);
    }

    private Object newSearch(ApiRequest request) throws ApiError {
        String content = request.requireParam("content").trim();
        int type = request.intParam("searchType", TYPE_GAME);
        int start = Math.max(0, request.intParam("start", 0));
        int hit = Math.max(1, request.intParam("hit", 10));
        if (start == 0) {
            countSearch(content);
        }
        List<JSONObject> games = matches("games", content, "name");
        List<JSONObject> tribes = matches("tribes", content, "name");
        List<JSONObject> posts = matches("posts", content, "title", "digest");
        for (int i = 0; i < tribes.size(); i++) {
            tribes.set(i, withPostCount(tribes.get(i)));
        }
        JSONObject result = new JSONObject(true);
        result.put("gameCount", games.size());
        result.put("tribeCount", tribes.size());
        result.put("postPicCount", posts.size());
        if (type == TYPE_GAME) {
            result.put("gameList", slice(games, start, hit));
            result.put("hasMoreGame", start + hit < games.size());
        } else if (type == TYPE_TRIBE) {
            result.put("tribeList", slice(tribes, start, hit));
        } else if (type == TYPE_POST) {
            JSONObject caller = request.user();
            JSONArray entries = new JSONArray();
            synchronized (state) {
                for (Object post : slice(posts, start, hit)) {
                    entries.add(tribeArea.postEntry(request, (JSONObject) post, caller));
                }
            }
            result.put("postPicList", entries);
        }
        return result;
    }

    private Object hotSearch(ApiRequest request) {
        List<JSONObject> ranked = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("hotSearches")) {
                ranked.add((JSONObject) item);
            }
        }
        // A stable sort: among equal counts the one searched first stays first.
        ranked.sort((a, b) -> Integer.compare(b.getIntValue("count"), a.getIntValue("count")));
        JSONArray titles = new JSONArray();
        for (JSONObject item : ranked.subList(0, Math.min(HOT_SIZE, ranked.size()))) {
            titles.add(item.getString("text"));
        }
        JSONObject reply = new JSONObject(true);
        reply.put("searchTitles", titles);
        return reply;
    }

    private Object searchSuggest(ApiRequest request) throws ApiError {
        String content = request.requireParam("content").trim();
        Set<String> suggests = new LinkedHashSet<>();
        for (JSONObject game : matches("games", content, "name")) {
            suggests.add(game.getString("name"));
        }
        for (JSONObject tribe : matches("tribes", content, "name")) {
            suggests.add(tribe.getString("name"));
        }
        for (JSONObject post : matches("posts", content, "title")) {
            suggests.add(post.getString("title"));
        }
        JSONObject reply = new JSONObject(true);
        reply.put("suggests", new JSONArray(new ArrayList<Object>(suggests).subList(0, Math.min(SUGGEST_SIZE, suggests.size()))));
        return reply;
    }

    private Object myGames(ApiRequest request) throws ApiError {
        String userId = request.requireUser().getString("id");
        List<JSONObject> games = new ArrayList<>();
        synchronized (state) {
            JSONArray follows = state.list("gameFollows");
            for (int i = follows.size() - 1; i >= 0; i--) {
                JSONObject follow = follows.getJSONObject(i);
                JSONObject game = state.find("games", "id", follow.get("gameId"));
                if (userId.equals(follow.getString("userId")) && game != null) {
                    games.add(game);
                }
            }
        }
        return ServerState.page(games, request.intParam("page", 1), 10);
    }

    private void countSearch(String content) {
        synchronized (state) {
            JSONObject entry = state.find("hotSearches", "text", content);
            if (entry == null) {
                entry = new JSONObject(true);
                entry.put("text", content);
                entry.put("count", 0);
                state.list("hotSearches").add(entry);
            }
            entry.put("count", entry.getIntValue("count") + 1);
        }
    }

    /** The items of the collection one of whose keys holds the content, in the collection's order. */
    private List<JSONObject> matches(String collection, String content, String... keys) {
        String word = content.toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list(collection)) {
                JSONObject object = (JSONObject) item;
                for (String key : keys) {
                    String value = object.getString(key);
                    if (value != null && value.toLowerCase().contains(word)) {
                        found.add(object);
                        break;
                    }
                }
            }
        }
        return found;
    }

    /** The tribe with its postCount: the posts whose tribeId is the tribe's, unless it holds one. */
    private JSONObject withPostCount(JSONObject tribe) {
        if (tribe.containsKey("postCount")) {
            return tribe;
        }
        JSONObject copy = new JSONObject(true);
        copy.putAll(tribe);
        int count = 0;
        synchronized (state) {
            for (Object post : state.list("posts")) {
                if (tribe.getString("id").equals(((JSONObject) post).getString("tribeId"))) {
                    count++;
                }
            }
        }
        copy.put("postCount", count);
        return copy;
    }

    private static JSONArray slice(List<JSONObject> items, int start, int hit) {
        int to = Math.min(items.size(), start + hit);
        return start < to ? new JSONArray(new ArrayList<Object>(items.subList(start, to))) : new JSONArray();
    }
}
