/*
 * Part of the stand-in for the app's own server (see StandInServer): the game page. gameTips counts
 * a game's reviews, posts and guides; the game's detail (FeedArea's gameDetail) gets its gifts, top
 * reviews, posts, QQ group and pictures from detail(); gameComments pages the reviews (comments of
 * type 0 on the game; sortType 1 by likes, else newest first) with the caller's own apart;
 * myGameScore is the caller's score (-1: none); submitGameComment adds a review; likeComment likes
 * or unlikes one. The posts of a game are the posts of its tribe: gamePosts its welfare posts, gamePostList
 * all by type tag, topPosts the top ones, typeTags their tags, hotGuideList and guidePostList the
 * guides. bookGift books a gift that is not out yet; achieveGift hands the caller the gift's next
 * code. cpHome lists a developer's games, gameUgcList a game's videos. Collections: "gifts" (codes:
 * the codes still to hand out; total), "giftCodes" (userId, giftId, code), "giftBooks", "likes"
 * (shared with CommentArea), "posts" (welfare, guide, top, typeTagIds).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class GameArea {

    private static final int TYPE_GAME = 0;
    private static final int TOP_COMMENTS = 3;
    private static final int DETAIL_POSTS = 3;

    private final ServerState state;
    private final CommentArea comments;

    GameArea(ServerState state) {
        this.state = state;
        this.comments = new CommentArea(state);
    }

    void register(Routes routes) {
        routes.api("gameTips", this::gameTips)
                .api("gameComments", this::gameComments)
                .api("myGameScore", this::myGameScore)
                .api("submitGameComment", this::submitGameComment)
                .api("likeComment", this::likeComment)
                .api("gamePosts", request -> posts(request, post -> post.getBooleanValue("welfare")))
                .api("gamePostList", this::gamePostList)
                .api("topPosts", this::topPosts)
                .api("typeTags", this::typeTags)
                .api("hotGuideList", this::hotGuideList)
                .api("guidePostList", request -> posts(request, post -> post.getBooleanValue("guide")))
                .api("bookGift", this::bookGift)
                .api("achieveGift", this::achieveGift)
                .api("cpHome", this::cpHome)
                .api("gameUgcList", this::gameUgcList);
    }

    /** What the game's detail carries besides the game: gifts, top reviews, posts, group, pictures. */
    static void detail(ServerState state, ApiRequest request, JSONObject game, JSONObject caller,
                       JSONObject result) throws ApiError {
        GameArea area = new GameArea(state);
        JSONObject detail = result.getJSONObject("game");
        for (String key : new String[]{"qqGroupName", "qqGroupNumber"}) {
            detail.put(key, game.get(key));
        }
        JSONObject video = game.getJSONObject("video");
        if (video != null) {
            JSONObject data = (JSONObject) video.clone();
            data.put("url", media(request, video.getString("url")));
            data.put("cover", media(request, video.getString("cover")));
            detail.put("gameVideo", data);
        }
        JSONArray screenshots = new JSONArray();
        JSONArray pictures = game.getJSONArray("screenshots");
        for (Object picture : pictures == null ? new JSONArray() : pictures) {
            JSONObject image = new JSONObject(true);
            image.put("url", media(request, String.valueOf(picture)));
            image.put("width", 360);
            image.put("height", 640);
            screenshots.add(image);
        }
        detail.put("screenshots", screenshots);

        List<JSONObject> gifts = area.gifts(game);
        JSONArray giftList = new JSONArray();
        for (JSONObject gift : gifts) {
            giftList.add(area.giftView(gift, caller));
        }
        result.put("giftList", giftList);
        result.put("giftCount", gifts.size());

        List<JSONObject> reviews = area.comments.comments(TYPE_GAME, game.getString("id"));
        reviews.sort(byDesc("likeCount"));
        JSONArray commentList = new JSONArray();
        for (JSONObject review : reviews.subList(0, Math.min(TOP_COMMENTS, reviews.size()))) {
            commentList.add(area.comments.view(review, caller, false));
        }
        result.put("commentList", commentList);
        result.put("commentCount", reviews.size());

        List<JSONObject> posts = area.postsOf(game, post -> true);
        JSONArray postList = new JSONArray();
        for (JSONObject post : posts.subList(0, Math.min(DETAIL_POSTS, posts.size()))) {
            postList.add(area.postView(request, post, caller));
        }
        result.put("postList", postList);
        result.put("postCount", posts.size());
    }

    private Object gameTips(ApiRequest request) throws ApiError {
        JSONObject game = game(request.requireParam("gameId"));
        JSONObject tips = new JSONObject(true);
        tips.put("commentCount", comments.comments(TYPE_GAME, game.getString("id")).size());
        tips.put("postCount", postsOf(game, post -> true).size());
        tips.put("guideCount", postsOf(game, post -> post.getBooleanValue("guide")).size());
        JSONObject tribe = state.find("tribes", "gameId", game.get("id"));
        tips.put("guideId", tribe == null ? 0 : tribe.getLongValue("id"));
        return tips;
    }

    // ---------------------------------------------------------------- reviews

    private Object gameComments(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject game = game(request.requireParam("gameId"));
        List<JSONObject> reviews = comments.comments(TYPE_GAME, game.getString("id"));
        if (request.intParam("sortType", 2) == 1) {
            reviews.sort(byDesc("likeCount"));
        }
        List<JSONObject> list = new ArrayList<>();
        JSONArray mine = new JSONArray();
        for (JSONObject review : reviews) {
            JSONObject view = reviewView(review, caller);
            if (caller != null && caller.getString("id").equals(review.getString("userId"))) {
                mine.add(view);
            } else {
                list.add(view);
            }
        }
        int page = request.intParam("page", 1);
        JSONObject result = ServerState.page(list, page, request.intParam("count", 10));
        result.put("totalCount", reviews.size());
        result.put("myComments", page <= 1 ? mine : new JSONArray());
        return result;
    }

    /** A review as CommentList.Data: isLike a number, the replies' count and first replies. */
    private JSONObject reviewView(JSONObject review, JSONObject caller) {
        JSONObject view = comments.view(review, caller, true);
        view.put("isLike", view.getBooleanValue("like") ? 1 : 0);
        return view;
    }

    private Object myGameScore(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject game = game(request.requireParam("gameId"));
        float score = -1;
        if (caller != null) {
            for (JSONObject review : comments.comments(TYPE_GAME, game.getString("id"))) {
                if (caller.getString("id").equals(review.getString("userId"))) {
                    score = review.getFloatValue("score");
                    break;
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("myScore", score);
        return result;
    }

    private Object submitGameComment(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject game = game(request.requireParam("gameId"));
        String content = request.param("content", "").trim();
        float score = Float.parseFloat(request.param("score", "0"));
        if (score <= 0) {
            throw new ApiError(10000, "请为游戏打分");
        }
        if (content.replaceAll("<[^>]*>", "").trim().isEmpty() && !content.contains("<img")) {
            throw new ApiError(10000, "评价内容不能为空");
        }
        JSONObject review = CommentArea.add(state, user, TYPE_GAME, game.getString("id"), content,
                Math.round(score), "");
        return comments.view(review, user, false);
    }

    /** Turns the caller's like of the review on or off, as CommentArea's pushLike does. */
    private Object likeComment(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject review = state.find("comments", "id", request.requireParam("commentId"));
        if (review == null) {
            throw new ApiError(10005, "评论不存在");
        }
        String key = user.getString("id") + ">" + CommentArea.TYPE_COMMENT + ">" + review.getString("id");
        synchronized (state) {
            JSONObject existing = state.find("likes", "key", key);
            if (existing == null) {
                JSONObject record = new JSONObject(true);
                record.put("key", key);
                state.list("likes").add(record);
            } else {
                state.list("likes").remove(existing);
            }
            review.put("likeCount", Math.max(0, review.getIntValue("likeCount") + (existing == null ? 1 : -1)));
        }
        return new JSONObject();
    }

    // ---------------------------------------------------------------- posts and guides

    private interface PostFilter {
        boolean accept(JSONObject post);
    }

    private Object posts(ApiRequest request, PostFilter filter) throws ApiError {
        JSONObject caller = request.user();
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject post : postsOf(game(request.requireParam("gameId")), filter)) {
            views.add(postView(request, post, caller));
        }
        return ServerState.page(views, request.intParam("page", 1), request.intParam("count", 10));
    }

    /** The game's posts of one type tag (lastTopicId, 0 for all); sortType 1 by likes, else newest first. */
    private Object gamePostList(ApiRequest request) throws ApiError {
        long tag = request.longParam("lastTopicId", 0);
        JSONObject caller = request.user();
        List<JSONObject> posts = postsOf(game(request.requireParam("gameId")),
                post -> tag == 0 || hasId(post.getJSONArray("typeTagIds"), tag));
        if (request.intParam("sortType", 2) == 1) {
            posts.sort(byDesc("likeCount"));
        }
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject post : posts) {
            views.add(postView(request, post, caller));
        }
        return ServerState.page(views, request.intParam("page", 1), request.intParam("count", 10));
    }

    private Object topPosts(ApiRequest request) throws ApiError {
        return titles(postsOf(game(request.requireParam("gameId")), post -> post.getBooleanValue("top")));
    }

    private Object hotGuideList(ApiRequest request) throws ApiError {
        List<JSONObject> guides = postsOf(game(request.requireParam("gameId")), post -> post.getBooleanValue("guide"));
        guides.sort(byDesc("likeCount"));
        return titles(guides);
    }

    private Object typeTags(ApiRequest request) throws ApiError {
        JSONArray list = new JSONArray();
        List<Long> seen = new ArrayList<>();
        for (JSONObject post : postsOf(game(request.requireParam("gameId")), p -> true)) {
            JSONArray ids = post.getJSONArray("typeTagIds");
            for (Object id : ids == null ? new JSONArray() : ids) {
                JSONObject tag = state.find("tags", "id", id);
                if (tag != null && !seen.contains(tag.getLong("id"))) {
                    seen.add(tag.getLong("id"));
                    list.add(nameOf(tag));
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("list", list);
        return result;
    }

    private List<JSONObject> postsOf(JSONObject game, PostFilter filter) {
        JSONObject tribe = state.find("tribes", "gameId", game.get("id"));
        List<JSONObject> posts = new ArrayList<>();
        if (tribe != null) {
            synchronized (state) {
                for (Object item : state.list("posts")) {
                    JSONObject post = (JSONObject) item;
                    if (tribe.getString("id").equals(post.getString("tribeId")) && filter.accept(post)) {
                        posts.add(0, post);
                    }
                }
            }
        }
        posts.sort(byDesc("createTime"));
        return posts;
    }

    /** A post as PostItemEntity. */
    private JSONObject postView(ApiRequest request, JSONObject post, JSONObject caller) {
        JSONObject view = new JSONObject(true);
        for (String key : new String[]{"id", "title", "digest", "likeCount"}) {
            view.put(key, post.get(key));
        }
        view.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(post.getLongValue("createTime") * 1000)));
        view.put("commentCount", post.getIntValue("commentCount")
                + comments.comments(1, post.getString("id")).size());
        view.put("isLike", caller != null && state.find("likes", "key",
                caller.getString("id") + ">1>" + post.getString("id")) != null ? 1 : 0);
        JSONObject author = state.find("users", "id", post.get("userId"));
        if (author != null) {
            JSONObject user = new JSONObject(true);
            for (String key : new String[]{"id", "nickname", "avatar", "gender", "level"}) {
                user.put(key, author.get(key));
            }
            view.put("author", user);
        }
        JSONArray images = new JSONArray();
        JSONArray pictures = post.getJSONArray("images");
        for (Object picture : pictures == null ? new JSONArray() : pictures) {
            JSONObject image = new JSONObject(true);
            image.put("url", media(request, String.valueOf(picture)));
            image.put("width", 400);
            image.put("height", 300);
            images.add(image);
        }
        view.put("images", images);
        JSONArray types = new JSONArray();
        JSONArray ids = post.getJSONArray("typeTagIds");
        for (Object id : ids == null ? new JSONArray() : ids) {
            JSONObject tag = state.find("tags", "id", id);
            if (tag != null) {
                types.add(nameOf(tag));
            }
        }
        view.put("types", types);
        return view;
    }

    private static JSONObject titles(List<JSONObject> posts) {
        JSONArray list = new JSONArray();
        for (JSONObject post : posts) {
            JSONObject data = new JSONObject(true);
            data.put("id", post.get("id"));
            data.put("title", post.getString("title"));
            list.add(data);
        }
        JSONObject result = ServerState.page(list, 1, Math.max(1, list.size()));
        result.put("list", list);
        return result;
    }

    // ---------------------------------------------------------------- gifts

    private List<JSONObject> gifts(JSONObject game) {
        List<JSONObject> gifts = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("gifts")) {
                JSONObject gift = (JSONObject) item;
                if (game.getString("id").equals(gift.getString("gameId"))) {
                    gifts.add(gift);
                }
            }
        }
        return gifts;
    }

    /**
     * A gift as GiftList.GiftData for the caller: status 4 not out yet (isPre: booked), 5 out, its
     * share of codes left, the caller's codes (isReceive when there are any).
     */
    private JSONObject giftView(JSONObject gift, JSONObject caller) {
        JSONObject view = new JSONObject(true);
        for (String key : new String[]{"id", "name", "content", "usage", "date", "exchangeDate", "status",
                "redeemType", "redeemTypeDesc", "repeatCount", "info", "customRule"}) {
            view.put(key, gift.get(key));
        }
        view.put("getRepeat", gift.getIntValue("repeatCount") > 1 ? 1 : 0);
        int left = codesLeft(gift).size();
        int total = Math.max(1, gift.getIntValue("total"));
        view.put("remainingAmount", (float) left / total);
        view.put("remainingAmountDesc", "剩余" + (left * 100 / total) + "%");
        JSONArray redeem = new JSONArray();
        for (JSONObject code : codesOf(gift, caller)) {
            JSONObject data = new JSONObject(true);
            data.put("redeemCode", code.getString("code"));
            redeem.add(data);
        }
        view.put("redeem", redeem);
        view.put("isReceive", redeem.isEmpty() ? 0 : 1);
        view.put("isPre", caller != null && state.find("giftBooks", "key",
                caller.getString("id") + ">" + gift.getString("id")) != null ? 1 : 0);
        return view;
    }

    private Object bookGift(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject gift = gift(request.requireParam("giftId"));
        if (gift.getIntValue("status") != 4) {
            throw new ApiError(10005, "礼包已开放领取");
        }
        String key = user.getString("id") + ">" + gift.getString("id");
        synchronized (state) {
            if (state.find("giftBooks", "key", key) == null) {
                JSONObject book = new JSONObject(true);
                book.put("key", key);
                state.list("giftBooks").add(book);
            }
        }
        return new JSONObject();
    }

    /**
     * Hands the caller the gift's next code. Errors as the app reads them: 10002 paused (status 6),
     * 10003 ended (status 7 and up), 10004 none left, 10005 any other refusal with its message.
     */
    private Object achieveGift(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject gift = gift(request.requireParam("giftId"));
        if (user.getIntValue("hasPhoneBound") != 1) {
            throw new ApiError(10005, "请先绑定手机号");
        }
        int status = gift.getIntValue("status");
        if (status == 6) {
            throw new ApiError(10002, "礼包活动已暂停");
        }
        if (status != 5) {
            throw new ApiError(10003, "礼包活动已结束");
        }
        if (!isBlank(gift.getString("customRule")) && isBlank(request.param("referInfo"))) {
            throw new ApiError(10005, "请填写领取信息");
        }
        JSONObject result = new JSONObject(true);
        synchronized (state) {
            if (codesOf(gift, user).size() >= Math.max(1, gift.getIntValue("repeatCount"))) {
                throw new ApiError(10005, "你已经领取过这个礼包了");
            }
            List<String> left = codesLeft(gift);
            if (left.isEmpty()) {
                throw new ApiError(10004, "礼包已经领完了");
            }
            JSONObject code = new JSONObject(true);
            code.put("userId", user.get("id"));
            code.put("giftId", gift.get("id"));
            code.put("code", left.get(0));
            code.put("referInfo", request.param("referInfo", ""));
            state.list("giftCodes").add(code);
            result.put("redeemCode", left.get(0));
        }
        return result;
    }

    /** The gift's codes that nobody has been handed yet. */
    private List<String> codesLeft(JSONObject gift) {
        List<String> left = new ArrayList<>();
        JSONArray codes = gift.getJSONArray("codes");
        for (Object code : codes == null ? new JSONArray() : codes) {
            if (state.find("giftCodes", "code", code) == null) {
                left.add(String.valueOf(code));
            }
        }
        return left;
    }

    private List<JSONObject> codesOf(JSONObject gift, JSONObject user) {
        List<JSONObject> mine = new ArrayList<>();
        if (user != null) {
            synchronized (state) {
                for (Object item : state.list("giftCodes")) {
                    JSONObject code = (JSONObject) item;
                    if (gift.getString("id").equals(code.getString("giftId"))
                            && user.getString("id").equals(code.getString("userId"))) {
                        mine.add(code);
                    }
                }
            }
        }
        return mine;
    }

    private JSONObject gift(String id) throws ApiError {
        JSONObject gift = state.find("gifts", "id", id);
        if (gift == null) {
            throw new ApiError(10005, "礼包不存在");
        }
        return gift;
    }

    // ---------------------------------------------------------------- developer and news

    /** The developer's games, newest first. */
    private Object cpHome(ApiRequest request) throws ApiError {
        String cpId = request.requireParam("cpId");
        List<JSONObject> games = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("games")) {
                JSONObject game = (JSONObject) item;
                if (cpId.equals(game.getString("cpId"))) {
                    games.add(game);
                }
            }
        }
        games.sort(byDesc("releaseTime"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject game : games) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"id", "name", "pkgName", "score", "mainTag", "size", "status",
                    "versionCode", "versionName", "cpName"}) {
                item.put(key, game.get(key));
            }
            item.put("icon", media(request, game.getString("icon")));
            item.put("gameDownloadUrl", media(request, game.getString("gameDownloadUrl")));
            item.put("recommendReason", game.getString("recommendText"));
            item.put("showDownloadBtn", 1);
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
            items.add(item);
        }
        return ServerState.page(items, request.intParam("page", 1), request.intParam("count", 10));
    }

    /** The game's videos, as UgcEntity. */
    private Object gameUgcList(ApiRequest request) throws ApiError {
        JSONObject game = game(request.requireParam("gameId"));
        List<JSONObject> ugcs = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("videos")) {
                JSONObject video = (JSONObject) item;
                if (game.getString("id").equals(video.getString("gameId"))) {
                    JSONObject ugc = (JSONObject) video.clone();
                    ugc.put("cover", media(request, video.getString("cover")));
                    ugc.put("videoUrl", media(request, video.getString("videoUrl")));
                    ugcs.add(ugc);
                }
            }
        }
        return ServerState.page(ugcs, request.intParam("page", 1), request.intParam("count", 10));
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject game(String id) throws ApiError {
        JSONObject game = state.find("games", "id", id);
        if (game == null) {
            throw new ApiError(10000, "游戏不存在");
        }
        return game;
    }

    private static JSONObject nameOf(JSONObject tag) {
        JSONObject data = new JSONObject(true);
        data.put("id", tag.get("id"));
        data.put("name", tag.getString("name"));
        return data;
    }

    private static boolean hasId(JSONArray ids, long id) {
        for (Object each : ids == null ? new JSONArray() : ids) {
            if (String.valueOf(id).equals(String.valueOf(each))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String media(ApiRequest request, String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return "http://" + request.header("Host") + "/raw/" + path;
    }

    private static Comparator<JSONObject> byDesc(String key) {
        return (a, b) -> Long.compare(b.getLongValue(key), a.getLongValue(key));
    }
}
