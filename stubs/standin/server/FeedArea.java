/*
 * Part of the stand-in for the app's own server (see StandInServer): the home feeds. recGames
 * pages the recommended cards (each game that is no ad, in the seed's order, as a card of its
 * cardType; a card with recPostId carries that post) with the ad games (ad: 1) as gameAds on the
 * first page; banner answers the banners; v2/discoverHome the categories (tags of type 0), the hot,
 * new and bookable games, one collection a category and the subjects, and discoverMoreGames,
 * discoverGamesByTag and discoverMoreSubjects page them; rankList pages the download (type 0:
 * released games by downloadCount), hot (1: by hot) and expected (2: bookable games, status 0, by
 * their bookings) rankings; adWindow answers the newest pop-up ad; videoList pages the videos of a
 * tag (tagId 0: all), getTags the tags of a type (1: video tags) and likeUgc turns the caller's like
 * of a video or post on or off; dynamicList answers a batch of the posts of the games the caller
 * follows (all posts for a guest or a user who follows none) outside the ids already shown;
 * gameBaseInfo, gameDetail, followGame and gameShare serve one game. Collections: "games", "tags",
 * "banners", "subjects", "videos", "adWindows", "tribes", "posts", "gameFollows" (userId, gameId),
 * "gameBooks", "ugcLikes" (userId, ugcId).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FeedArea {

    static final int REC_PAGE_SIZE = 6;
    static final int RANK_PAGE_SIZE = 8;
    static final int LIST_PAGE_SIZE = 10;
    private static final int SECTION_SIZE = 6;

    private final ServerState state;

    FeedArea(ServerState state) {
        this.state = state;
    }

    void register(Routes routes) {
        routes.api("recGames", this::recGames)
                .api("banner", request -> {
                    JSONObject result = new JSONObject(true);
                    result.put("banner", copy(state.list("banners")));
                    return result;
                })
                .api("v2/discoverHome", this::discoverHome)
                .api("discoverMoreGames", this::discoverMoreGames)
                .api("discoverGamesByTag", this::discoverGamesByTag)
                .api("discoverMoreSubjects", this::discoverMoreSubjects)
                .api("rankList", this::rankList)
                .api("adWindow", this::adWindow)
                .api("videoList", this::videoList)
                .api("getTags", this::getTags)
                .api("likeUgc", this::likeUgc)
                .api("dynamicList", this::dynamicList)
                .api("gameBaseInfo", this::gameBaseInfo)
                .api("gameDetail", this::gameDetail)
                .api("followGame", this::followGame)
                .api("gameShare", this::gameShare);
    }

    // ---------------------------------------------------------------- recommend tab

    private Object recGames(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        int page = request.intParam("page", 1);
        List<JSONObject> cards = new ArrayList<>();
        JSONArray ads = new JSONArray();
        synchronized (state) {
            for (JSONObject game : games()) {
                if (game.getIntValue("ad") == 1) {
                    ads.add(recCard(game, caller, 3));
                } else {
                    cards.add(recCard(game, caller, game.getIntValue("cardType")));
                }
            }
        }
        JSONObject paged = ServerState.page(cards, page, REC_PAGE_SIZE);
        JSONObject result = new JSONObject(true);
        result.put("games", paged.get("list"));
        result.put("gameAds", page <= 1 ? ads : new JSONArray());
        result.put("hasMore", paged.get("hasMore"));
        return result;
    }

    private JSONObject recCard(JSONObject game, JSONObject caller, int type) {
        JSONObject card = new JSONObject(true);
        for (String key : new String[]{"id", "name", "icon", "cover", "bgColor", "score", "slogan", "recommendText", "video"}) {
            card.put(key, game.get(key));
        }
        card.put("type", type);
        card.put("isFollow", follows(caller, game) ? 1 : 0);
        JSONObject post = state.find("posts", "id", game.get("recPostId"));
        if (post != null) {
            JSONObject ugc = new JSONObject(true);
            ugc.put("id", post.get("id"));
            ugc.put("tribeId", post.get("tribeId"));
            ugc.put("title", post.getString("title"));
            ugc.put("author", author(post));
            card.put("ugc", ugc);
        }
        return card;
    }

    // ---------------------------------------------------------------- discover

    private Object discoverHome(ApiRequest request) {
        JSONObject result = new JSONObject(true);
        synchronized (state) {
            JSONArray tags = new JSONArray();
            JSONArray models = new JSONArray();
            for (JSONObject tag : tags(0)) {
                JSONObject data = new JSONObject(true);
                data.put("id", tag.get("id"));
                data.put("name", tag.getString("name"));
                data.put("icon", tag.getString("icon"));
                tags.add(data);
                List<JSONObject> tagged = gamesOfTag(tag.getLongValue("id"), 1);
                if (!tagged.isEmpty()) {
                    JSONObject tagGames = new JSONObject(true);
                    tagGames.put("tagId", tag.get("id"));
                    tagGames.put("tagName", tag.getString("name"));
                    tagGames.put("tagGames", briefs(tagged));
                    JSONObject model = new JSONObject(true);
                    model.put("position", models.size());
                    model.put("tagGames", tagGames);
                    models.add(model);
                }
            }
            result.put("tags", tags);
            result.put("hotGames", briefs(collection(0)));
            result.put("newGames", briefs(collection(1)));
            result.put("subscribeGames", briefs(collection(2)));
            result.put("models", models);
            JSONArray subjects = new JSONArray();
            for (Object item : state.list("subjects")) {
                subjects.add(subject((JSONObject) item));
            }
            result.put("subjectDatas", subjects);
        }
        return result;
    }

    private Object discoverMoreGames(ApiRequest request) throws ApiError {
        int model = request.intParam("modelId", 0);
        if (model < 0 || model > 2) {
            throw new ApiError(10000, "没有这个榜单");
        }
        JSONObject caller = request.user();
        synchronized (state) {
            return gameItems(request, collection(model), caller);
        }
    }

    /** option 0: newest first; otherwise most downloaded first. */
    private Object discoverGamesByTag(ApiRequest request) throws ApiError {
        long tagId = request.longParam("tagId", 0);
        JSONObject caller = request.user();
        synchronized (state) {
            return gameItems(request, gamesOfTag(tagId, request.intParam("option", 1)), caller);
        }
    }

    private Object discoverMoreSubjects(ApiRequest request) {
        List<JSONObject> subjects = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("subjects")) {
                subjects.add(subject((JSONObject) item));
            }
        }
        JSONObject paged = ServerState.page(subjects, request.intParam("page", 1), LIST_PAGE_SIZE);
        JSONObject result = new JSONObject(true);
        result.put("subjectDatas", paged.get("list"));
        return result;
    }

    /** 0: hot (released, most downloaded), 1: new (released, newest), 2: bookable (most booked). */
    private List<JSONObject> collection(int model) {
        List<JSONObject> games = new ArrayList<>();
        for (JSONObject game : games()) {
            if (bookable(game) == (model == 2)) {
                games.add(game);
            }
        }
        if (model == 0) {
            games.sort(byDesc("downloadCount"));
        } else if (model == 1) {
            games.sort(byDesc("releaseTime"));
        } else {
            games.sort((a, b) -> Integer.compare(bookings(b), bookings(a)));
        }
        return games;
    }

    private List<JSONObject> gamesOfTag(long tagId, int option) {
        List<JSONObject> games = new ArrayList<>();
        for (JSONObject game : games()) {
            if (hasId(game.getJSONArray("tagIds"), tagId)) {
                games.add(game);
            }
        }
        games.sort(byDesc(option == 0 ? "releaseTime" : "downloadCount"));
        return games;
    }

    private JSONObject gameItems(ApiRequest request, List<JSONObject> games, JSONObject caller) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject game : games) {
            JSONObject item = listGame(request, game, caller);
            item.put("recommendReason", game.getString("recommendText"));
            JSONArray tags = new JSONArray();
            for (JSONObject tag : tagsOf(game)) {
                JSONObject entity = new JSONObject(true);
                entity.put("tagId", tag.get("id"));
                entity.put("tagName", tag.getString("name"));
                tags.add(entity);
            }
            item.put("gameTags", tags);
            items.add(item);
        }
        JSONObject paged = ServerState.page(items, request.intParam("page", 1), LIST_PAGE_SIZE);
        JSONObject result = new JSONObject(true);
        result.put("list", paged.get("list"));
        return result;
    }

    private static JSONArray briefs(List<JSONObject> games) {
        JSONArray briefs = new JSONArray();
        for (JSONObject game : games.subList(0, Math.min(SECTION_SIZE, games.size()))) {
            JSONObject brief = new JSONObject(true);
            for (String key : new String[]{"id", "icon", "name", "score", "mainTag"}) {
                brief.put(key, game.get(key));
            }
            briefs.add(brief);
        }
        return briefs;
    }

    private static JSONObject subject(JSONObject subject) {
        JSONObject data = new JSONObject(true);
        data.put("id", subject.get("id"));
        data.put("cover", subject.getString("cover"));
        return data;
    }

    // ---------------------------------------------------------------- rank

    private Object rankList(ApiRequest request) throws ApiError {
        int type = request.intParam("type", 0);
        if (type < 0 || type > 2) {
            throw new ApiError(10000, "没有这个排行榜");
        }
        JSONObject caller = request.user();
        List<JSONObject> ranked;
        synchronized (state) {
            ranked = type == 2 ? collection(2) : collection(0);
            if (type == 1) {
                ranked.sort(byDesc("hot"));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject game = ranked.get(i);
            JSONObject item = listGame(request, game, caller);
            item.put("position", i + 1);
            item.put("recommendText", game.getString("recommendText"));
            JSONArray tags = new JSONArray();
            for (JSONObject tag : tagsOf(game)) {
                JSONObject data = new JSONObject(true);
                data.put("id", tag.get("id"));
                data.put("name", tag.getString("name"));
                tags.add(data);
            }
            item.put("gameTags", tags);
            list.add(item);
        }
        JSONObject result = ServerState.page(list, request.intParam("page", 1), RANK_PAGE_SIZE);
        result.put("type", type);
        return result;
    }

    // ---------------------------------------------------------------- pop-up ad

    private Object adWindow(ApiRequest request) {
        JSONObject newest = null;
        synchronized (state) {
            for (Object item : state.list("adWindows")) {
                JSONObject ad = (JSONObject) item;
                if (newest == null || ad.getLongValue("id") > newest.getLongValue("id")) {
                    newest = ad;
                }
            }
        }
        JSONObject result = new JSONObject(true);
        if (newest != null) {
            result.put("id", newest.get("id"));
            result.put("image", mediaUrl(request, newest.getString("image")));
            result.put("url", newest.getString("url"));
        }
        return result;
    }

    // ---------------------------------------------------------------- videos and tags

    private Object videoList(ApiRequest request) throws ApiError {
        long tagId = request.longParam("tagId", 0);
        JSONObject caller = request.user();
        List<JSONObject> videos = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("videos")) {
                JSONObject video = (JSONObject) item;
                if (tagId == 0 || hasId(video.getJSONArray("tagIds"), tagId)) {
                    JSONObject view = new JSONObject(true);
                    view.putAll(video);
                    view.remove("tagIds");
                    view.put("id", video.getString("id"));
                    view.put("isLiked", liked(caller, video.getString("id")));
                    videos.add(view);
                }
            }
        }
        videos.sort(byDesc("id"));
        return ServerState.page(videos, request.intParam("page", 1), LIST_PAGE_SIZE).get("list");
    }

    private Object getTags(ApiRequest request) {
        JSONArray tags = new JSONArray();
        synchronized (state) {
            for (JSONObject tag : tags(request.intParam("type", 0))) {
                JSONObject entity = new JSONObject(true);
                entity.put("tagId", tag.get("id"));
                entity.put("tagName", tag.getString("name"));
                entity.put("selected", true);
                tags.add(entity);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("tags", tags);
        return result;
    }

    /** The like of a video or post (by its id) turned on or off; its likeCount follows. */
    private Object likeUgc(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        String ugcId = request.requireParam("ugcId");
        JSONObject result = new JSONObject(true);
        synchronized (state) {
            JSONObject ugc = state.find("videos", "id", ugcId);
            if (ugc == null) {
                ugc = state.find("posts", "id", ugcId);
            }
            ugc = ugc != null ? ugc : state.find("articles", "id", ugcId);
            if (ugc == null) {
                throw new ApiError(10000, "内容不存在");
            }
            JSONObject like = null;
            for (Object item : state.list("ugcLikes")) {
                JSONObject entry = (JSONObject) item;
                if (user.getString("id").equals(entry.getString("userId")) && ugcId.equals(entry.getString("ugcId"))) {
                    like = entry;
                }
            }
            boolean liked = like == null;
            if (like != null) {
                state.list("ugcLikes").remove(like);
                ugc.put("likeCount", Math.max(0, ugc.getIntValue("likeCount") - 1));
            } else {
                like = new JSONObject(true);
                like.put("userId", user.get("id"));
                like.put("ugcId", ugcId);
                state.list("ugcLikes").add(like);
                ugc.put("likeCount", ugc.getIntValue("likeCount") + 1);
            }
            result.put("isLike", liked ? 1 : 0);
            result.put("likeCount", ugc.getIntValue("likeCount"));
        }
        return result;
    }

    // ---------------------------------------------------------------- dynamic tab

    /**
     * The first batch (no bounds) is the newest; later ones are the newest posts above maxId, or,
     * when there are none, the newest below minId.
     */
    private Object dynamicList(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        long minId = request.longParam("minId", 0);
        long maxId = request.longParam("maxId", 0);
        int limit = Math.max(1, request.intParam("limit", 20));
        List<JSONObject> batch = new ArrayList<>();
        synchronized (state) {
            Set<String> tribes = followedTribes(caller);
            List<JSONObject> posts = new ArrayList<>();
            for (Object item : state.list("posts")) {
                JSONObject post = (JSONObject) item;
                if (tribes == null || tribes.contains(post.getString("tribeId"))) {
                    posts.add(post);
                }
            }
            posts.sort(byDesc("id"));
            for (JSONObject post : posts) {
                if (batch.size() < limit && (maxId == 0 || post.getLongValue("id") > maxId)) {
                    batch.add(post);
                }
            }
            if (batch.isEmpty() && minId > 0) {
                for (JSONObject post : posts) {
                    if (batch.size() < limit && post.getLongValue("id") < minId) {
                        batch.add(post);
                    }
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject post : batch) {
                list.add(dynamicItem(post, caller));
            }
            JSONObject result = new JSONObject(true);
            result.put("list", list);
            return result;
        }
    }

    /** The ids of the tribes of the games the caller follows, or null: every tribe. */
    private Set<String> followedTribes(JSONObject caller) {
        if (caller == null) {
            return null;
        }
        Set<String> games = new HashSet<>();
        for (Object item : state.list("gameFollows")) {
            JSONObject follow = (JSONObject) item;
            if (caller.getString("id").equals(follow.getString("userId"))) {
                games.add(follow.getString("gameId"));
            }
        }
        if (games.isEmpty()) {
            return null;
        }
        Set<String> tribes = new HashSet<>();
        for (Object item : state.list("tribes")) {
            JSONObject tribe = (JSONObject) item;
            if (games.contains(tribe.getString("gameId"))) {
                tribes.add(tribe.getString("id"));
            }
        }
        return tribes;
    }

    private JSONObject dynamicItem(JSONObject post, JSONObject caller) {
        JSONObject item = new JSONObject(true);
        item.put("id", post.get("id"));
        item.put("recUgcId", post.get("id"));
        item.put("author", author(post));
        long time = post.getLongValue("createTime");
        item.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000)));
        item.put("title", post.getString("title"));
        item.put("digest", post.getString("digest"));
        item.put("commentCount", post.getIntValue("commentCount"));
        item.put("likeCount", post.getIntValue("likeCount"));
        item.put("isLike", liked(caller, post.getString("id")) ? 1 : 0);
        JSONArray images = new JSONArray();
        JSONArray pictures = post.getJSONArray("images");
        if (pictures != null) {
            for (Object picture : pictures) {
                JSONObject image = new JSONObject(true);
                image.put("url", picture instanceof JSONObject ? ((JSONObject) picture).getString("url") : String.valueOf(picture));
                images.add(image);
            }
        }
        item.put("images", images);
        JSONObject tribe = state.find("tribes", "id", post.get("tribeId"));
        item.put("tribeId", post.get("tribeId"));
        if (tribe != null) {
            item.put("tribeName", tribe.getString("name"));
            JSONObject game = state.find("games", "id", tribe.get("gameId"));
            if (game != null) {
                JSONObject info = new JSONObject(true);
                for (String key : new String[]{"id", "name", "icon", "score", "mainTag"}) {
                    info.put(key, game.get(key));
                }
                info.put("isFollow", follows(caller, game) ? 1 : 0);
                item.put("gameInfo", info);
            }
        }
        return item;
    }

    // ---------------------------------------------------------------- one game

    private Object gameBaseInfo(ApiRequest request) throws ApiError {
        JSONObject game = game(request);
        JSONObject base = new JSONObject(true);
        for (String key : new String[]{"id", "icon", "name", "pkgName", "score", "notice", "cpId", "cpName",
                "versionCode", "versionName"}) {
            base.put(key, game.get(key));
        }
        return base;
    }

    private Object gameDetail(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject game = game(request);
        JSONObject detail;
        synchronized (state) {
            detail = listGame(request, game, caller);
            for (String key : new String[]{"recommendText", "introduce"}) {
                detail.put(key, game.get(key));
            }
            JSONArray tags = new JSONArray();
            for (JSONObject tag : tagsOf(game)) {
                JSONObject data = new JSONObject(true);
                data.put("id", tag.get("id"));
                data.put("name", tag.getString("name"));
                tags.add(data);
            }
            detail.put("gameTags", tags);
            JSONObject tribe = state.find("tribes", "gameId", game.get("id"));
            detail.put("tribeId", tribe == null ? 0 : tribe.get("id"));
        }
        JSONObject result = new JSONObject(true);
        result.put("game", detail);
        GameArea.detail(state, request, game, caller, result);
        return result;
    }

    /** Follows the game, or unfollows it when the caller follows it already. */
    private Object followGame(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject game = game(request);
        synchronized (state) {
            JSONArray follows = state.list("gameFollows");
            JSONObject existing = null;
            for (Object item : follows) {
                JSONObject follow = (JSONObject) item;
                if (user.getString("id").equals(follow.getString("userId"))
                        && game.getString("id").equals(follow.getString("gameId"))) {
                    existing = follow;
                }
            }
            if (existing != null) {
                follows.remove(existing);
            } else {
                JSONObject follow = new JSONObject(true);
                follow.put("userId", user.get("id"));
                follow.put("gameId", game.get("id"));
                follows.add(follow);
            }
        }
        return new JSONObject();
    }

    private Object gameShare(ApiRequest request) throws ApiError {
        JSONObject game = game(request);
        JSONObject share = new JSONObject(true);
        share.put("url", "http://" + request.header("Host") + "/web/game/" + game.getString("id"));
        share.put("title", game.getString("name"));
        share.put("content", game.getString("recommendText"));
        share.put("icon", mediaUrl(request, game.getString("icon")));
        return share;
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject game(ApiRequest request) throws ApiError {
        JSONObject game = state.find("games", "id", request.requireParam("gameId"));
        if (game == null) {
            throw new ApiError(10000, "游戏不存在");
        }
        return game;
    }

    private List<JSONObject> games() {
        List<JSONObject> games = new ArrayList<>();
        for (Object item : state.list("games")) {
            games.add((JSONObject) item);
        }
        return games;
    }

    private List<JSONObject> tags(int type) {
        List<JSONObject> tags = new ArrayList<>();
        for (Object item : state.list("tags")) {
            JSONObject tag = (JSONObject) item;
            if (tag.getIntValue("type") == type) {
                tags.add(tag);
            }
        }
        return tags;
    }

    private List<JSONObject> tagsOf(JSONObject game) {
        List<JSONObject> tags = new ArrayList<>();
        JSONArray tagIds = game.getJSONArray("tagIds");
        if (tagIds != null) {
            for (Object id : tagIds) {
                JSONObject tag = state.find("tags", "id", id);
                if (tag != null) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /** A game as the download lists show it: the caller's follow and booking, its file's address. */
    private JSONObject listGame(ApiRequest request, JSONObject game, JSONObject caller) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "name", "icon", "pkgName", "score", "mainTag", "size", "status",
                "versionCode", "versionName"}) {
            item.put(key, game.get(key));
        }
        item.put("showDownloadBtn", 1);
        item.put("isFollow", follows(caller, game) ? 1 : 0);
        item.put("isSubscribe", booked(caller, game) ? 1 : 0);
        String path = game.getString("gameDownloadUrl");
        item.put("gameDownloadUrl", path == null ? null : mediaUrl(request, path));
        return item;
    }

    private boolean follows(JSONObject caller, JSONObject game) {
        return caller != null && has("gameFollows", "gameId", caller, game.getString("id"));
    }

    private boolean booked(JSONObject caller, JSONObject game) {
        return caller != null && has("gameBooks", "gameId", caller, game.getString("id"));
    }

    private boolean liked(JSONObject caller, String ugcId) {
        return caller != null && has("ugcLikes", "ugcId", caller, ugcId);
    }

    private boolean has(String collection, String key, JSONObject caller, String value) {
        for (Object item : state.list(collection)) {
            JSONObject entry = (JSONObject) item;
            if (caller.getString("id").equals(entry.getString("userId")) && value.equals(entry.getString(key))) {
                return true;
            }
        }
        return false;
    }

    /** A game not released yet: status 0 (a game without a status is released). */
    private static boolean bookable(JSONObject game) {
        return Integer.valueOf(0).equals(game.getInteger("status"));
    }

    /** The seed's bookCount and the bookings made since. */
    private int bookings(JSONObject game) {
        int count = game.getIntValue("bookCount");
        for (Object item : state.list("gameBooks")) {
            if (game.getString("id").equals(((JSONObject) item).getString("gameId"))) {
                count++;
            }
        }
        return count;
    }

    /** The post's author as SimpleUserData: its author object, or the user of its userId. */
    private JSONObject author(JSONObject post) {
        JSONObject author = post.getJSONObject("author");
        JSONObject user = author != null ? author : state.find("users", "id", post.get("userId"));
        if (user == null) {
            return null;
        }
        JSONObject simple = new JSONObject(true);
        for (String key : new String[]{"id", "nickname", "avatar", "gender", "level"}) {
            simple.put(key, user.get(key));
        }
        return simple;
    }

    private static boolean hasId(JSONArray ids, long id) {
        if (ids != null) {
            for (Object each : ids) {
                if (String.valueOf(id).equals(String.valueOf(each))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String mediaUrl(ApiRequest request, String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return "http://" + request.header("Host") + "/raw/" + path;
    }

    private static JSONArray copy(List<Object> items) {
        JSONArray copy = new JSONArray();
        copy.addAll(items);
        return copy;
    }

    private static Comparator<JSONObject> byDesc(String key) {
        return (a, b) -> Long.compare(b.getLongValue(key), a.getLongValue(key));
    }
}
