/*
 * Part of the stand-in for the app's own server (see StandInServer): comments and their replies.
 * A comment is on an item of a type (0 game, 1 article or post, 2 subject, 3 PK; the id and type
 * the app sends) and holds HTML. commentList pages an item's comments, newest first, each with its
 * first replies; submitComment adds one; commentReplyList pages one comment's replies, oldest
 * first, with the comment; submitCommentReply adds a reply to the comment or, with replyId, to one
 * of its replies (the reply then names that reply's author); pushLike turns the caller's like of an
 * item on or off (type 3: a comment, 2: a subject, 0: a video or article; the item's like count
 * follows). Collections: "comments", "commentReplies", "likes".
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CommentArea {

    /** How many replies a comment of a list carries. */
    static final int PREVIEW_REPLIES = 4;
    static final int TYPE_COMMENT = 3;

    private final ServerState state;

    CommentArea(ServerState state) {
        this.state = state;
    }

    void register(Routes routes) {
        routes.api("commentList", this::commentList)
                .api("submitComment", this::submitComment)
                .api("commentReplyList", this::commentReplyList)
                .api("submitCommentReply", this::submitCommentReply)
                .api("pushLike", this::pushLike);
    }

    private Object commentList(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        String target = request.requireParam("id");
        int type = request.intParam("type", 0);
        int page = request.intParam("page", 1);
        List<JSONObject> comments = comments(type, target);
        List<JSONObject> list = new ArrayList<>();
        List<JSONObject> wonderful = new ArrayList<>();
        for (JSONObject comment : comments) {
            list.add(view(comment, caller, true));
            if (comment.getBooleanValue("wonderful")) {
                wonderful.add(view(comment, caller, true));
            }
        }
        JSONObject result = ServerState.page(list, page, request.intParam("count", 10));
        // the app reads "page" as the page to ask for next: the first answer says 2
        result.put("page", Math.max(page, 1) + 1);
        result.put("wonderfulComment", page <= 1 ? wonderful : new ArrayList<>());
        result.put("wonderfulCount", wonderful.size());
        return result;
    }

    private Object submitComment(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        String content = request.param("content", "").trim();
        if (isBlank(content)) {
            throw new ApiError(10000, "评论内容不能为空");
        }
        JSONObject comment = add(state, user, request.intParam("type", 0), request.requireParam("id"),
                content, request.intParam("score", 0), request.param("fromCommentId", ""));
        return view(comment, user, true);
    }

    private Object commentReplyList(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        JSONObject comment = requireComment(request.requireParam("commentId"));
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject reply : replies(comment)) {
            replies.add(replyView(reply));
        }
        JSONObject result = ServerState.page(replies, request.intParam("page", 1), request.intParam("count", 10));
        result.put("comment", view(comment, caller, false));
        return result;
    }

    private Object submitCommentReply(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        JSONObject comment = requireComment(request.requireParam("commentId"));
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(10000, "回复内容不能为空");
        }
        String replyId = request.param("replyId", "");
        JSONObject replyTo = null;
        if (!replyId.isEmpty()) {
            replyTo = state.find("commentReplies", "id", replyId);
            if (replyTo == null || !comment.getString("id").equals(replyTo.getString("commentId"))) {
                throw new ApiError(10005, "回复不存在");
            }
        }
        JSONObject reply = new JSONObject(true);
        synchronized (state) {
            reply.put("id", state.nextId("commentReplies"));
            reply.put("commentId", comment.getLongValue("id"));
            reply.put("userId", user.getLongValue("id"));
            if (replyTo != null) {
                reply.put("replyUserId", replyTo.getLongValue("userId"));
            }
            reply.put("content", content);
            reply.put("createTime", System.currentTimeMillis() / 1000);
            state.list("commentReplies").add(reply);
        }
        return replyView(reply);
    }

    /** Turns the caller's like of the item on or off; answers the new state and count. */
    private Object pushLike(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        String id = request.requireParam("id");
        int type = request.intParam("type", TYPE_COMMENT);
        JSONObject comment = type == TYPE_COMMENT ? requireComment(id) : likeTarget(type, id);
        String key = user.getString("id") + ">" + type + ">" + id;
        boolean like;
        synchronized (state) {
            JSONObject existing = state.find("likes", "key", key);
            like = existing == null;
            if (like) {
                JSONObject record = new JSONObject(true);
                record.put("key", key);
                state.list("likes").add(record);
            } else {
                state.list("likes").remove(existing);
            }
            if (comment != null) {
                comment.put("likeCount", Math.max(0, comment.getIntValue("likeCount") + (like ? 1 : -1)));
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("like", like);
        if (comment != null) {
            reply.put("likeCount", comment.getIntValue("likeCount"));
        }
        return reply;
    }

    /** The liked item whose count follows: a subject (type 2) or an ugc (type 0), else null. */
    private JSONObject likeTarget(int type, String id) {
        if (type == 2) {
            return state.find("subjects", "id", id);
        }
        if (type == 0) {
            JSONObject ugc = state.find("videos", "id", id);
            return ugc != null ? ugc : state.find("articles", "id", id);
        }
        return null;
    }

    /** Adds a comment on the item (for the areas whose own endpoints write comments too). */
    static JSONObject add(ServerState state, JSONObject user, int type, String target, String content,
                          int score, String fromCommentId) {
        JSONObject comment = new JSONObject(true);
        synchronized (state) {
            comment.put("id", state.nextId("comments"));
            comment.put("type", type);
            comment.put("targetId", target);
            comment.put("userId", user.getLongValue("id"));
            comment.put("content", content);
            comment.put("score", score);
            comment.put("likeCount", 0);
            if (fromCommentId != null && !fromCommentId.isEmpty()) {
                comment.put("fromCommentId", fromCommentId);
            }
            comment.put("createTime", System.currentTimeMillis() / 1000);
            state.list("comments").add(comment);
        }
        return comment;
    }

    /** The item's comments, newest first. */
    List<JSONObject> comments(int type, String target) {
        List<JSONObject> result = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("comments")) {
                JSONObject comment = (JSONObject) item;
                if (comment.getIntValue("type") == type && target.equals(comment.getString("targetId"))) {
                    result.add(0, comment);
                }
            }
        }
        return result;
    }

    /** The comment as the app reads it (CommentItemEntity), with its first replies when asked. */
    JSONObject view(JSONObject comment, JSONObject caller, boolean withReplies) {
        List<JSONObject> replies = replies(comment);
        JSONObject view = new JSONObject(true);
        view.put("id", comment.getString("id"));
        view.put("user", userView(state.find("users", "id", comment.get("userId"))));
        view.put("content", comment.getString("content"));
        view.put("time", time(comment.getLongValue("createTime")));
        view.put("score", comment.getFloatValue("score"));
        view.put("likeCount", comment.getIntValue("likeCount"));
        view.put("like", caller != null && state.find("likes", "key",
                caller.getString("id") + ">" + TYPE_COMMENT + ">" + comment.getString("id")) != null);
        view.put("replyCount", replies.size());
        if (withReplies) {
            JSONArray preview = new JSONArray();
            for (JSONObject reply : replies.subList(0, Math.min(PREVIEW_REPLIES, replies.size()))) {
                preview.add(replyView(reply));
            }
            view.put("replyComments", preview);
        }
        return view;
    }

    /** The reply as the app reads it (CommentReplyEntity): replyUser is the nickname replied to. */
    private JSONObject replyView(JSONObject reply) {
        JSONObject view = new JSONObject(true);
        view.put("id", reply.getString("id"));
        view.put("commentId", reply.getString("commentId"));
        view.put("user", userView(state.find("users", "id", reply.get("userId"))));
        JSONObject replyUser = state.find("users", "id", reply.get("replyUserId"));
        if (replyUser != null) {
            view.put("replyUser", replyUser.getString("nickname"));
        }
        view.put("content", reply.getString("content"));
        view.put("time", time(reply.getLongValue("createTime")));
        return view;
    }

    /** The comment's replies, oldest first. */
    private List<JSONObject> replies(JSONObject comment) {
        List<JSONObject> result = new ArrayList<>();
        synchronized (state) {
            for (Object item : state.list("commentReplies")) {
                JSONObject reply = (JSONObject) item;
                if (comment.getString("id").equals(reply.getString("commentId"))) {
                    result.add(reply);
                }
            }
        }
        return result;
    }

    private JSONObject requireComment(String id) throws ApiError {
        JSONObject comment = state.find("comments", "id", id);
        if (comment == null) {
            throw new ApiError(10005, "评论不存在");
        }
        return comment;
    }

    private static JSONObject userView(JSONObject user) {
        JSONObject view = new JSONObject(true);
        if (user != null) {
            for (String key : new String[]{"id", "nickname", "avatar", "gender", "level"}) {
                view.put(key, user.get(key));
            }
        }
        return view;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** Whether the HTML shows nothing: no text and no picture. */
    private static boolean isBlank(String html) {
        return !html.toLowerCase().contains("<img")
                && html.replaceAll("<[^>]*>", "").replace("&nbsp;", "").trim().isEmpty();
    }
}
