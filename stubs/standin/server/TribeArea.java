/*
 * Part of the stand-in for the app's own server (see StandInServer): tribes, their posts and PK
 * debates. tribeDetail answers a tribe and records the caller's visit (a guest's under user 0),
 * which tribeViewHistory answers newest first; joinTribe and tribeSign (leave) change the
 * collection "tribeMembers" (tribeId, userId, joinTime) that tribeMembers (UserArea) pages;
 * tribeHome answers the tribe tab (hot tribes, the newest PK, posts by hot, option 1, or newest,
 * option 2), hotTopics the newest posts as topics, discoverMoreTribes, selectTribeList,
 * myJoinTribes and tribeIndex page tribes, newTribePostList a tribe's posts (a game tribe's, type 0,
 * with its three most liked first as hotPost; the focus tribes' reader reads only list),
 * myPublishPosts a user's posts. tribeSettings answers a tribe's settings with
 * its first members. postDetail answers a post with its first comments (CommentArea, type 1) and
 * its rewards, the web page "post/<id>" its text; hitReward moves coins from the caller to the
 * author (collection "rewards": postId, userId, coin), hitRanking ranks the rewarders by coin.
 * publishPost writes a post (title and content required) into a tribe or the tribe of a game.
 * pkList, pkDetail, pkCommentList (CommentArea, type 3, with each writer's team), pkChooseTeam (one
 * choice a user, collection "pkChoices": pkId, userId, team 1 left or 2 right), pkUserList (the
 * lookers, type 0, or the speakers, type 1, of a side) and sharePk serve the PK debates of the
 * collection "pks" (tribeId, title, cover, content, leftPoint, rightPoint, endTime, video).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TribeArea {

    static final int ORDER_HOT = 1;
    static final int TYPE_POST = 1;
    static final int TYPE_PK = 3;
    static final int TEAM_LEFT = 1;
    static final int TEAM_RIGHT = 2;
    private static final int PAGE_SIZE = 10;

    private final ServerState state;
    private final CommentArea comments;

    TribeArea(ServerState state) {
        this.state = state;
        this.comments = new CommentArea(state);
    }

    void register(Routes routes) {
        routes.api("tribeDetail", this::tribeDetail)
                .api("tribeViewHistory", this::tribeViewHistory)
                .api("joinTribe", this::joinTribe)
                .api("tribeSign", this::leaveTribe)
                .api("tribeHome", this::tribeHome)
                .api("hotTopics", this::hotTopics)
                .api("discoverMoreTribes", this::discoverMoreTribes)
                .api("selectTribeList", this::discoverMoreTribes)
                .api("myJoinTribes", this::myJoinTribes)
                .api("tribeIndex", this::myJoinTribes)
                .api("newTribePostList", this::tribePosts)
                .api("myPublishPosts", this::myPublishPosts)
                .api("tribeSettings", this::tribeSettings)
                .api("postDetail", this::postDetail)
                .api("hitReward", this::hitReward)
                .api("hitRanking", this::hitRanking)
                .api("publishPost", this::publishPost)
                .api("pkList", this::pkList)
                .api("pkDetail", this::pkDetail)
                .api("pkCommentList", this::pkCommentList)
                .api("pkChooseTeam", this::pkChooseTeam)
                .api("pkUserList", this::pkUserList)
                .api("sharePk", this::sharePk)
                .page("post/", this::postPage);
    }

    // ---------------------------------------------------------------- tribes

    private Object tribeDetail(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject tribe = tribe(request.requireParam("tribeId"));
        synchronized (state) {
            String userId = caller == null ? "0" : caller.getString("id");
            JSONArray visits = state.list("tribeVisits");
            JSONObject visit = null;
            for (Object item : visits) {
                JSONObject entry = (JSONObject) item;
                if (userId.equals(entry.getString("userId")) && tribe.getString("id").equals(entry.getString("tribeId"))) {
                    visit = entry;
                }
            }
            if (visit != null) {
                visits.remove(visit);
            } else {
                visit = new JSONObject(true);
                visit.put("userId", Long.parseLong(userId));
                visit.put("tribeId", tribe.get("id"));
            }
            visit.put("time", System.currentTimeMillis());
            visits.add(visit);
        }
        JSONObject detail = new JSONObject(true);
        for (String key : new String[]{"id", "name", "icon", "cover", "introduce"}) {
            detail.put(key, tribe.get(key));
        }
        detail.put("isJoin", joined(caller, tribe));
        return detail;
    }

    /** The tribes the caller visited, the last visited first. */
    private Object tribeViewHistory(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        String userId = caller == null ? "0" : caller.getString("id");
        List<JSONObject> tribes = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("tribeVisits")) {
                JSONObject visit = (JSONObject) item;
                JSONObject tribe = state.find("tribes", "id", visit.get("tribeId"));
                if (userId.equals(visit.getString("userId")) && tribe != null) {
                    JSONObject data = new JSONObject(true);
                    data.put("id", tribe.getString("id"));
                    data.put("icon", tribe.getString("icon"));
                    data.put("gameId", tribe.getLongValue("gameId"));
                    tribes.add(0, data);
                }
            }
        }
        return ServerState.page(tribes, request.intParam("page", 1), request.intParam("count", 8));
    }

    private Object joinTribe(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject tribe = tribe(request.requireParam("tribeId"));
        synchronized (state) {
            if (member(user, tribe) != null) {
                throw new ApiError(10201, "已加入该部落");
            }
            JSONObject member = new JSONObject(true);
            member.put("tribeId", tribe.get("id"));
            member.put("userId", user.get("id"));
            member.put("joinTime", System.currentTimeMillis() / 1000);
            state.list("tribeMembers").add(member);
        }
        return new JSONObject();
    }

    private Object leaveTribe(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject tribe = tribe(request.requireParam("tribeId"));
        synchronized (state) {
            JSONObject member = member(user, tribe);
            if (member == null) {
                throw new ApiError(10202, "未加入该部落");
            }
            state.list("tribeMembers").remove(member);
        }
        return new JSONObject();
    }

    private Object tribeHome(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        int page = request.intParam("page", 1);
        JSONObject result;
        synchronized (state) {
            List<JSONObject> posts = posts(null, null);
            if (request.intParam("option", ORDER_HOT) == ORDER_HOT) {
                posts.sort((a, b) -> Integer.compare(b.getIntValue("likeCount") + b.getIntValue("commentCount"),
                        a.getIntValue("likeCount") + a.getIntValue("commentCount")));
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject post : posts) {
                list.add(postData(request, post, caller));
            }
            result = ServerState.page(list, page, PAGE_SIZE);
            if (page <= 1) {
                JSONArray hot = new JSONArray();
                for (JSONObject tribe : tribesByMembers()) {
                    JSONObject data = new JSONObject(true);
                    for (String key : new String[]{"id", "name", "icon", "owner", "type", "gameId"}) {
                        data.put(key, tribe.get(key));
                    }
                    hot.add(data);
                }
                result.put("hotTribes", hot);
                List<Object> pks = state.list("pks");
                if (!pks.isEmpty()) {
                    result.put("pkData", pkListData((JSONObject) pks.get(pks.size() - 1)));
                }
            }
        }
        return result;
    }

    /** The newest posts as the hot topics, each naming its tribe. */
    private Object hotTopics(ApiRequest request) throws ApiError {
        JSONArray topics = new JSONArray();
        synchronized (state) {
            for (JSONObject post : posts(null, null)) {
                if (topics.size() < 5) {
                    JSONObject topic = new JSONObject(true);
                    topic.put("title", post.getString("title"));
                    JSONObject content = new JSONObject(true);
                    content.put("tribeId", post.getLongValue("tribeId"));
                    topic.put("content", content);
                    topics.add(topic);
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("ugc", topics);
        return result;
    }

    private Object discoverMoreTribes(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        List<JSONObject> items = new ArrayList<>();
        synchronized (state) {
            for (JSONObject tribe : tribesByMembers()) {
                items.add(tribeItem(tribe, caller));
            }
        }
        return ServerState.page(items, request.intParam("page", 1), request.intParam("count", PAGE_SIZE));
    }

    /** The tribes targetUID (else the caller) joined, the last joined first. */
    private Object myJoinTribes(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        String target = request.param("targetUID");
        if (target == null || target.isEmpty()) {
            target = request.requireUser().getString("id");
        }
        List<JSONObject> items = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("tribeMembers")) {
                JSONObject member = (JSONObject) item;
                JSONObject tribe = state.find("tribes", "id", member.get("tribeId"));
                if (target.equals(member.getString("userId")) && tribe != null) {
                    items.add(0, tribeItem(tribe, caller));
                }
            }
        }
        return ServerState.page(items, request.intParam("page", 1), request.intParam("count", PAGE_SIZE));
    }

    private Object tribeSettings(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject tribe = tribe(request.requireParam("tribeId"));
        JSONObject settings = new JSONObject(true);
        synchronized (state) {
            for (String key : new String[]{"id", "name", "owner", "ownerId", "icon", "cover", "introduce", "mainTag"}) {
                settings.put(key, tribe.get(key));
            }
            settings.put("createTime", date(tribe.getLongValue("createTime")));
            JSONArray users = new JSONArray();
            int count = 0;
            for (Object item : state.list("tribeMembers")) {
                JSONObject member = (JSONObject) item;
                JSONObject user = state.find("users", "id", member.get("userId"));
                if (tribe.getString("id").equals(member.getString("tribeId")) && user != null) {
                    count++;
                    if (users.size() < 5) {
                        users.add(userInfo(user, caller));
                    }
                }
            }
            settings.put("user", users);
            settings.put("memberCount", count);
            JSONObject member = caller == null ? null : member(caller, tribe);
            settings.put("isJoin", member != null);
            if (member != null) {
                settings.put("joinTime", date(member.getLongValue("joinTime")));
            }
        }
        return settings;
    }

    // ---------------------------------------------------------------- posts

    private Object tribePosts(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject tribe = tribe(request.requireParam("tribeId"));
        int page = request.intParam("page", 1);
        synchronized (state) {
            List<JSONObject> posts = posts(tribe.getString("id"), null);
            List<JSONObject> hot = new ArrayList<>(posts);
            hot.sort((a, b) -> Integer.compare(b.getIntValue("likeCount"), a.getIntValue("likeCount")));
            hot = hot.subList(0, Math.min(tribe.getIntValue("type") == 0 ? 3 : 0, hot.size()));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject post : posts) {
                if (!hot.contains(post)) {
                    list.add(postEntry(request, post, caller));
                }
            }
            JSONObject result = ServerState.page(list, page, PAGE_SIZE);
            result.put("hasMore", result.getIntValue("hasMore") == 1);
            // the page to ask for next: TribePostListFragment builds the hot block when it reads 2
            result.put("page", page + 1);
            JSONArray hotPost = new JSONArray();
            if (page <= 1) {
                for (JSONObject post : hot) {
                    JSONObject entry = postEntry(request, post, caller);
                    entry.put("isHot", true);
                    hotPost.add(entry);
                }
            }
            result.put("hotPost", hotPost);
            return result;
        }
    }

    private Object myPublishPosts(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        String target = request.param("targetUID");
        if (target == null || target.isEmpty()) {
            target = request.requireUser().getString("id");
        }
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject post : posts(null, target)) {
                list.add(postEntry(request, post, caller));
            }
        }
        return ServerState.page(list, request.intParam("page", 1), PAGE_SIZE);
    }

    private Object postDetail(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject post = post(request.requireParam("postId"));
        JSONObject detail = new JSONObject(true);
        synchronized (state) {
            post.put("viewCount", post.getIntValue("viewCount") + 1);
            JSONObject tribe = state.find("tribes", "id", post.get("tribeId"));
            detail.put("id", post.getString("id"));
            detail.put("url", "http://" + request.header("Host") + "/web/post/" + post.getString("id"));
            detail.put("tribeId", post.getString("tribeId"));
            detail.put("tribeName", tribe == null ? "" : tribe.getString("name"));
            detail.put("title", post.getString("title"));
            detail.put("detail", content(post));
            detail.put("time", time(post.getLongValue("createTime")));
            detail.put("images", images(request, post));
            detail.put("commentCount", comments.comments(TYPE_POST, post.getString("id")).size()
                    + post.getIntValue("commentCount"));
            detail.put("likeCount", post.getIntValue("likeCount"));
            detail.put("isLike", caller != null && liked(caller, post));
            detail.put("viewCount", post.getIntValue("viewCount"));
            JSONObject author = state.find("users", "id", post.get("userId"));
            if (author != null) {
                detail.put("fromUser", userInfo(author, caller));
            }
            JSONObject game = tribe == null ? null : state.find("games", "id", tribe.get("gameId"));
            if (game != null) {
                JSONObject info = new JSONObject(true);
                for (String key : new String[]{"id", "name", "icon", "score", "size", "versionCode", "versionName", "status"}) {
                    info.put(key, game.get(key));
                }
                info.put("packageName", game.get("pkgName"));
                info.put("downloadUrl", game.get("gameDownloadUrl"));
                detail.put("gameInfo", info);
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject comment : comments.comments(TYPE_POST, post.getString("id"))) {
                list.add(comments.view(comment, caller, true));
            }
            JSONObject page = ServerState.page(list, 1, PAGE_SIZE);
            page.put("hasMore", page.getIntValue("hasMore") == 1);
            detail.put("comments", page);
            detail.put("hitReeard", rewardInfo(post, caller));
        }
        return detail;
    }

    /** The post's text as a page of the web host, its images inside. */
    private String postPage(ApiRequest request, String path) {
        JSONObject post = state.find("posts", "id", path.substring("post/".length()));
        if (post == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(post.getString("title"))).append("</title></head><body><h2>")
                .append(escape(post.getString("title"))).append("</h2><div class=\"info-main-contentBox\">")
                .append(content(post));
        for (Object image : images(request, post)) {
            html.append("<p><img src=\"").append(((JSONObject) image).getString("url")).append("\"/></p>");
        }
        return html.append("</div></body></html>").toString();
    }

    /** Moves number coins from the caller to the post's author. */
    private Object hitReward(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject post = post(request.requireParam("ugcId"));
        int number = request.intParam("number", 0);
        if (number <= 0) {
            throw new ApiError(10301, "请选择打赏的说豆数");
        }
        JSONObject reply = new JSONObject(true);
        synchronized (state) {
            JSONObject author = state.find("users", "id", post.get("userId"));
            if (author == user) {
                throw new ApiError(10302, "不能打赏自己的帖子");
            }
            if (user.getIntValue("coin") < number) {
                throw new ApiError(10303, "说豆不足");
            }
            user.put("coin", user.getIntValue("coin") - number);
            if (author != null) {
                author.put("coin", author.getIntValue("coin") + number);
            }
            JSONObject reward = new JSONObject(true);
            reward.put("postId", post.get("id"));
            reward.put("userId", user.get("id"));
            reward.put("coin", number);
            reward.put("time", System.currentTimeMillis() / 1000);
            state.list("rewards").add(reward);
            reply.put("userCoinCount", user.getIntValue("coin"));
        }
        return reply;
    }

    private Object hitRanking(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject post = post(request.requireParam("ugcId"));
        List<JSONObject> ranking = new ArrayList<>();
        synchronized (state) {
            for (Map.Entry<String, Integer> entry : rewarders(post).entrySet()) {
                JSONObject user = state.find("users", "id", entry.getKey());
                if (user != null) {
                    JSONObject item = userInfo(user, caller);
                    item.put("coin", entry.getValue());
                    ranking.add(item);
                }
            }
        }
        ranking.sort((a, b) -> Integer.compare(b.getIntValue("coin"), a.getIntValue("coin")));
        return ServerState.page(ranking, request.intParam("page", 1), PAGE_SIZE);
    }

    /** Writes a post into tribeId, or into the tribe of gameId (made when the game has none). */
    private Object publishPost(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        String title = request.param("title", "").trim();
        String content = request.param("content", "").trim();
        if (title.isEmpty()) {
            throw new ApiError(10401, "标题不能为空");
        }
        if (content.replaceAll("<[^>]*>", "").trim().isEmpty() && !content.contains("<img")) {
            throw new ApiError(10402, "内容不能为空");
        }
        JSONObject post = new JSONObject(true);
        synchronized (state) {
            JSONObject tribe;
            long tribeId = request.longParam("tribeId", 0);
            if (tribeId != 0) {
                tribe = tribe(String.valueOf(tribeId));
            } else {
                JSONObject game = state.find("games", "id", request.param("gameId"));
                if (game == null) {
                    throw new ApiError(10403, "请选择发布到的游戏/圈子");
                }
                tribe = state.find("tribes", "gameId", game.get("id"));
                if (tribe == null) {
                    tribe = new JSONObject(true);
                    tribe.put("id", state.nextId("tribes"));
                    tribe.put("name", game.getString("name") + "部落");
                    tribe.put("icon", game.getString("icon"));
                    tribe.put("gameId", game.get("id"));
                    tribe.put("type", 0);
                    tribe.put("createTime", System.currentTimeMillis() / 1000);
                    state.list("tribes").add(tribe);
                }
            }
            post.put("id", state.nextId("posts"));
            post.put("tribeId", tribe.get("id"));
            post.put("userId", user.get("id"));
            post.put("title", title);
            post.put("content", content);
            String text = content.replaceAll("<[^>]*>", "").trim();
            post.put("digest", text.length() > 40 ? text.substring(0, 40) : text);
            JSONArray images = new JSONArray();
            java.util.regex.Matcher src = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(content);
            while (src.find()) {
                images.add(src.group(1));
            }
            post.put("images", images);
            post.put("commentCount", 0);
            post.put("likeCount", 0);
            post.put("createTime", System.currentTimeMillis() / 1000);
            state.list("posts").add(post);
        }
        JSONObject entry = postEntry(request, post, user);
        JSONObject reward = UserArea.doTask(state, user, "post");
        if (reward != null) {
            entry.put("doTaskData", reward);
        }
        return entry;
    }

    // ---------------------------------------------------------------- PK debates

    private Object pkList(ApiRequest request) throws ApiError {
        String tribeId = request.param("tribeId", "");
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("pks")) {
                JSONObject pk = (JSONObject) item;
                if (tribeId.isEmpty() || tribeId.equals(pk.getString("tribeId"))) {
                    JSONObject data = pkListData(pk);
                    data.put("id", pk.getString("id"));
                    data.put("isEnd", remaining(pk) <= 0);
                    data.put("videoData", pk.get("video"));
                    list.add(0, data);
                }
            }
        }
        return ServerState.page(list, request.intParam("page", 1), PAGE_SIZE);
    }

    private Object pkDetail(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject pk = pk(request.requireParam("pkId"));
        JSONObject detail = new JSONObject(true);
        synchronized (state) {
            for (String key : new String[]{"title", "cover", "content", "leftPoint", "rightPoint", "video"}) {
                detail.put(key, pk.get(key));
            }
            detail.put("id", pk.getString("id"));
            detail.put("time", remaining(pk));
            JSONObject choice = caller == null ? null : choice(pk, caller.getString("id"));
            detail.put("support", choice == null ? 0 : choice.getIntValue("team"));
            detail.put("leftSupportCount", choosers(pk, TEAM_LEFT).size());
            detail.put("rightSupportCount", choosers(pk, TEAM_RIGHT).size());
            detail.put("leftLookers", speakers(side(pk, TEAM_LEFT, false)));
            detail.put("rightLookers", speakers(side(pk, TEAM_RIGHT, false)));
            detail.put("leftSpeakers", speakers(side(pk, TEAM_LEFT, true)));
            detail.put("rightSpeakers", speakers(side(pk, TEAM_RIGHT, true)));
        }
        return detail;
    }

    /** The PK's comments, oldest first, each on its writer's side. */
    private Object pkCommentList(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject pk = pk(request.requireParam("pkId"));
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject comment : comments.comments(TYPE_PK, pk.getString("id"))) {
                JSONObject user = state.find("users", "id", comment.get("userId"));
                JSONObject choice = choice(pk, comment.getString("userId"));
                JSONObject item = new JSONObject(true);
                item.put("id", comment.getString("id"));
                item.put("time", time(comment.getLongValue("createTime")));
                item.put("user", user == null ? null : userInfo(user, caller));
                item.put("content", comment.getString("content"));
                item.put("likeCount", comment.getIntValue("likeCount"));
                item.put("like", caller != null && state.find("likes", "key", caller.getString("id") + ">"
                        + CommentArea.TYPE_COMMENT + ">" + comment.getString("id")) != null);
                item.put("team", choice == null ? TEAM_LEFT : choice.getIntValue("team"));
                JSONObject from = state.find("comments", "id", comment.get("fromCommentId"));
                if (from != null) {
                    JSONObject fromUser = state.find("users", "id", from.get("userId"));
                    item.put("fromUser", fromUser == null ? null : userInfo(fromUser, caller));
                    item.put("fromCommentContent", from.getString("content"));
                }
                list.add(0, item);
            }
        }
        return ServerState.page(list, request.intParam("page", 1), PAGE_SIZE);
    }

    /** The caller's side (support 1: left, else right), chosen once while the PK runs. */
    private Object pkChooseTeam(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject pk = pk(request.requireParam("pkId"));
        synchronized (state) {
            if (remaining(pk) <= 0) {
                throw new ApiError(10501, "PK辩论已结束");
            }
            if (choice(pk, user.getString("id")) != null) {
                throw new ApiError(10502, "你已经选择过阵营了");
            }
            JSONObject choice = new JSONObject(true);
            choice.put("pkId", pk.get("id"));
            choice.put("userId", user.get("id"));
            choice.put("team", request.intParam("support", 0) == 1 ? TEAM_LEFT : TEAM_RIGHT);
            state.list("pkChoices").add(choice);
        }
        return new JSONObject();
    }

    private Object pkUserList(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject pk = pk(request.requireParam("pkId"));
        int team = request.intParam("support", 0) == 1 ? TEAM_LEFT : TEAM_RIGHT;
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject user : side(pk, team, request.intParam("type", 0) == 1)) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"id", "nickname", "avatar", "gender", "level"}) {
                    item.put(key, user.get(key));
                }
                item.put("state", UserArea.followState(state, caller, user));
                list.add(item);
            }
        }
        return ServerState.page(list, request.intParam("page", 1), PAGE_SIZE);
    }

    private Object sharePk(ApiRequest request) throws ApiError {
        JSONObject pk = pk(request.requireParam("id"));
        JSONObject share = new JSONObject(true);
        share.put("url", "http://" + request.header("Host") + "/web/pk/" + pk.getString("id"));
        share.put("title", pk.getString("title"));
        share.put("content", pk.getString("leftPoint") + " VS " + pk.getString("rightPoint"));
        share.put("icon", "http://" + request.header("Host") + "/raw/" + pk.getString("cover"));
        return share;
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject tribe(String id) throws ApiError {
        JSONObject tribe = state.find("tribes", "id", id);
        if (tribe == null) {
            throw new ApiError(10200, "部落不存在");
        }
        return tribe;
    }

    private JSONObject post(String id) throws ApiError {
        JSONObject post = state.find("posts", "id", id);
        if (post == null) {
            throw new ApiError(10400, "帖子不存在");
        }
        return post;
    }

    private JSONObject pk(String id) throws ApiError {
        JSONObject pk = state.find("pks", "id", id);
        if (pk == null) {
            throw new ApiError(10500, "PK不存在");
        }
        return pk;
    }

    private JSONObject member(JSONObject user, JSONObject tribe) {
        for (Object item : state.list("tribeMembers")) {
            JSONObject member = (JSONObject) item;
            if (user.getString("id").equals(member.getString("userId"))
                    && tribe.getString("id").equals(member.getString("tribeId"))) {
                return member;
            }
        }
        return null;
    }

    private boolean joined(JSONObject caller, JSONObject tribe) {
        return caller != null && member(caller, tribe) != null;
    }

    /** The tribes, the most joined first. */
    private List<JSONObject> tribesByMembers() {
        List<JSONObject> tribes = new ArrayList<>();
        for (Object item : state.list("tribes")) {
            tribes.add((JSONObject) item);
        }
        tribes.sort((a, b) -> Integer.compare(members(b), members(a)));
        return tribes;
    }

    private int members(JSONObject tribe) {
        int count = 0;
        for (Object item : state.list("tribeMembers")) {
            if (tribe.getString("id").equals(((JSONObject) item).getString("tribeId"))) {
                count++;
            }
        }
        return count;
    }

    private JSONObject tribeItem(JSONObject tribe, JSONObject caller) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "name", "icon", "type", "gameId"}) {
            item.put(key, tribe.get(key));
        }
        item.put("postCount", posts(tribe.getString("id"), null).size());
        item.put("join", joined(caller, tribe));
        return item;
    }

    /** The posts of the tribe and of the user (null: any), newest first. */
    private List<JSONObject> posts(String tribeId, String userId) {
        List<JSONObject> posts = new ArrayList<>();
        for (Object item : state.list("posts")) {
            JSONObject post = (JSONObject) item;
            if ((tribeId == null || tribeId.equals(post.getString("tribeId")))
                    && (userId == null || userId.equals(post.getString("userId")))) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return posts;
    }

    private boolean liked(JSONObject caller, JSONObject post) {
        for (Object item : state.list("ugcLikes")) {
            JSONObject like = (JSONObject) item;
            if (caller.getString("id").equals(like.getString("userId")) && post.getString("id").equals(like.getString("ugcId"))) {
                return true;
            }
        }
        return false;
    }

    /** A post as TribeResult.PostData. */
    private JSONObject postData(ApiRequest request, JSONObject post, JSONObject caller) {
        JSONObject data = postEntry(request, post, caller);
        data.put("isLike", caller != null && liked(caller, post) ? 1 : 0);
        data.put("isTop", 0);
        JSONObject tribe = state.find("tribes", "id", post.get("tribeId"));
        JSONObject game = tribe == null ? null : state.find("games", "id", tribe.get("gameId"));
        if (game != null) {
            JSONObject info = new JSONObject(true);
            for (String key : new String[]{"id", "name", "icon", "score", "mainTag"}) {
                info.put(key, game.get(key));
            }
            data.put("gameInfo", info);
        }
        return data;
    }

    /** A post as TribePostEntry. */
    JSONObject postEntry(ApiRequest request, JSONObject post, JSONObject caller) {
        JSONObject entry = new JSONObject(true);
        JSONObject tribe = state.find("tribes", "id", post.get("tribeId"));
        entry.put("id", post.getString("id"));
        entry.put("tribeId", post.getLongValue("tribeId"));
        entry.put("tribeName", tribe == null ? "" : tribe.getString("name"));
        entry.put("title", post.getString("title"));
        entry.put("digest", post.getString("digest"));
        entry.put("time", time(post.getLongValue("createTime")));
        entry.put("commentCount", post.getIntValue("commentCount") + comments.comments(TYPE_POST, post.getString("id")).size());
        entry.put("likeCount", post.getIntValue("likeCount"));
        entry.put("isLike", caller != null && liked(caller, post));
        JSONArray images = images(request, post);
        entry.put("images", images);
        // the focus tribes show each post over its cover: its own, else its first picture, else the tribe's
        entry.put("cover", post.getString("cover") != null ? post.getString("cover")
                : !images.isEmpty() ? images.getJSONObject(0).getString("url") : tribe == null ? null : tribe.getString("cover"));
        JSONObject author = state.find("users", "id", post.get("userId"));
        if (author != null) {
            JSONObject user = new JSONObject(true);
            for (String key : new String[]{"id", "nickname", "avatar", "gender", "level"}) {
                user.put(key, author.get(key));
            }
            entry.put("author", user);
        }
        return entry;
    }

    private JSONArray images(ApiRequest request, JSONObject post) {
        JSONArray images = new JSONArray();
        JSONArray pictures = post.getJSONArray("images");
        if (pictures != null) {
            for (Object picture : pictures) {
                String path = picture instanceof JSONObject ? ((JSONObject) picture).getString("url") : String.valueOf(picture);
                JSONObject image = new JSONObject(true);
                image.put("url", path.startsWith("http") ? path : "http://" + request.header("Host") + "/raw/" + path);
                image.put("width", 400);
                image.put("height", 300);
                images.add(image);
            }
        }
        return images;
    }

    private static String content(JSONObject post) {
        String content = post.getString("content");
        return content != null ? content : "<p>" + escape(post.getString("digest")) + "</p>";
    }

    private JSONObject userInfo(JSONObject user, JSONObject caller) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"id", "nickname", "avatar", "gender", "level", "fansCount", "followCount"}) {
            info.put(key, user.get(key));
        }
        int followState = UserArea.followState(state, caller, user);
        info.put("followState", followState);
        info.put("follow", followState != UserArea.STATE_NONE);
        return info;
    }

    /** Each rewarder's coins given to the post, in the order they first gave. */
    private Map<String, Integer> rewarders(JSONObject post) {
        Map<String, Integer> coins = new LinkedHashMap<>();
        for (Object item : state.list("rewards")) {
            JSONObject reward = (JSONObject) item;
            if (post.getString("id").equals(reward.getString("postId"))) {
                coins.merge(reward.getString("userId"), reward.getIntValue("coin"), Integer::sum);
            }
        }
        return coins;
    }

    private JSONObject rewardInfo(JSONObject post, JSONObject caller) {
        Map<String, Integer> coins = rewarders(post);
        JSONObject info = new JSONObject(true);
        JSONArray users = new JSONArray();
        for (Map.Entry<String, Integer> entry : coins.entrySet()) {
            JSONObject user = state.find("users", "id", entry.getKey());
            if (user != null) {
                users.add(userInfo(user, caller));
            }
        }
        info.put("user", users);
        info.put("isHit", caller != null && coins.containsKey(caller.getString("id")) ? 1 : 0);
        // the coins the caller has to give (the reward dialog's "您有%s说豆")
        info.put("coinCount", caller == null ? 0 : caller.getIntValue("coin"));
        info.put("userCount", coins.size());
        return info;
    }

    private static long remaining(JSONObject pk) {
        return Math.max(0, pk.getLongValue("endTime") - System.currentTimeMillis() / 1000);
    }

    private JSONObject choice(JSONObject pk, String userId) {
        for (Object item : state.list("pkChoices")) {
            JSONObject choice = (JSONObject) item;
            if (pk.getString("id").equals(choice.getString("pkId")) && userId.equals(choice.getString("userId"))) {
                return choice;
            }
        }
        return null;
    }

    private List<String> choosers(JSONObject pk, int team) {
        List<String> users = new ArrayList<>();
        for (Object item : state.list("pkChoices")) {
            JSONObject choice = (JSONObject) item;
            if (pk.getString("id").equals(choice.getString("pkId")) && choice.getIntValue("team") == team) {
                users.add(choice.getString("userId"));
            }
        }
        return users;
    }

    /** The users of the side: its speakers (who commented) or its lookers (who only chose it). */
    private List<JSONObject> side(JSONObject pk, int team, boolean speakers) {
        List<JSONObject> users = new ArrayList<>();
        List<JSONObject> written = comments.comments(TYPE_PK, pk.getString("id"));
        for (String id : choosers(pk, team)) {
            boolean spoke = false;
            for (JSONObject comment : written) {
                spoke |= id.equals(comment.getString("userId"));
            }
            JSONObject user = state.find("users", "id", id);
            if (user != null && spoke == speakers) {
                users.add(user);
            }
        }
        return users;
    }

    private static JSONArray speakers(List<JSONObject> users) {
        JSONArray list = new JSONArray();
        for (JSONObject user : users) {
            JSONObject speaker = new JSONObject(true);
            speaker.put("id", user.getString("id"));
            speaker.put("avatar", user.getString("avatar"));
            list.add(speaker);
        }
        return list;
    }

    /** A PK as TribeResult.PkListData (and PKItemEntity). */
    private JSONObject pkListData(JSONObject pk) {
        JSONObject data = new JSONObject(true);
        data.put("id", pk.getLongValue("id"));
        data.put("tribeId", pk.getLongValue("tribeId"));
        for (String key : new String[]{"title", "cover", "leftPoint", "rightPoint"}) {
            data.put(key, pk.get(key));
        }
        data.put("isEnd", remaining(pk) <= 0 ? 1 : 0);
        data.put("videoData", pk.get("video"));
        data.put("leftTeam", team(pk, TEAM_LEFT));
        data.put("rightTeam", team(pk, TEAM_RIGHT));
        return data;
    }

    private JSONObject team(JSONObject pk, int team) {
        JSONObject data = new JSONObject(true);
        data.put("supportCount", choosers(pk, team).size());
        JSONArray list = new JSONArray();
        for (JSONObject comment : comments.comments(TYPE_PK, pk.getString("id"))) {
            JSONObject choice = choice(pk, comment.getString("userId"));
            JSONObject user = state.find("users", "id", comment.get("userId"));
            if (choice != null && choice.getIntValue("team") == team && user != null && list.size() < 3) {
                JSONObject item = new JSONObject(true);
                item.put("id", comment.getLongValue("id"));
                item.put("nickname", user.getString("nickname"));
                item.put("commentContent", comment.getString("content").replaceAll("<[^>]*>", ""));
                list.add(item);
            }
        }
        data.put("commentDataList", list);
        return data;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static String date(long seconds) {
        return seconds == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
