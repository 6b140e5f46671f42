/*
 * Part of the stand-in for the app's own server (see StandInServer): the content pages. An ugc is
 * a video ("videos") or a picture article ("articles", its HTML in "body"). ugcDetail answers one
 * with its counts and the caller's like (likeUgc in FeedArea, or pushLike type 0), ugcShare its
 * share link; the web host's page "appi<ugcId>" is an article's HTML, its images on the media
 * host. subjectDetail answers a subject ("subjects") with its games, its comment count (comments
 * of type 2) and the caller's like (pushLike type 2); subjectShare its share link.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ContentArea {

    private static final int TYPE_UGC = 0;
    private static final int TYPE_SUBJECT = 2;

    private final ServerState state;
    private final CommentArea comments;

    ContentArea(ServerState state) {
        this.state = state;
        this.comments = new CommentArea(state);
    }

    void register(Routes routes) {
        routes.api("ugcDetail", this::ugcDetail)
                .api("ugcShare", this::ugcShare)
                .api("subjectDetail", this::subjectDetail)
                .api("subjectShare", this::subjectShare)
                .page("appi", this::articlePage);
    }

    private Object ugcDetail(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        String id = request.requireParam("ugcId");
        JSONObject ugc = requireUgc(id);
        JSONObject detail = new JSONObject(true);
        synchronized (state) {
            boolean video = ugc.containsKey("videoUrl");
            detail.put("title", video ? ugc.getString("ugcTitle") : ugc.getString("title"));
            detail.put("cover", ugc.getString("cover"));
            if (video) {
                detail.put("videoUrl", ugc.getString("videoUrl"));
                detail.put("videoLength", ugc.getString("videoLength"));
            }
            detail.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(ugc.getLongValue("createTime") * 1000)));
            detail.put("viewCount", video ? ugc.getIntValue("ugcViewCount") : ugc.getIntValue("viewCount"));
            detail.put("likeCount", ugc.getIntValue("likeCount"));
            detail.put("like", caller != null && (liked(caller, id)
                    || state.find("likes", "key", key(caller, TYPE_UGC, id)) != null));
            detail.put("commentCount", comments.comments(1, id).size());
            detail.put("cpId", ugc.getString("cpId"));
            detail.put("cpName", video ? ugc.getString("ugcSource") : ugc.getString("cpName"));
            JSONArray tags = new JSONArray();
            for (Object tagId : ugc.getJSONArray("tagIds") == null ? new JSONArray() : ugc.getJSONArray("tagIds")) {
                JSONObject tag = state.find("tags", "id", tagId);
                if (tag != null) {
                    JSONObject view = new JSONObject(true);
                    view.put("tagId", tag.get("id"));
                    view.put("tagName", tag.get("name"));
                    tags.add(view);
                }
            }
            detail.put("tags", tags);
            JSONObject game = state.find("games", "id", ugc.get("gameId"));
            if (game != null) {
                JSONObject from = new JSONObject(true);
                from.put("id", game.getString("id"));
                from.put("name", game.getString("name"));
                from.put("icon", game.getString("icon"));
                detail.put("fromInfo", from);
            }
        }
        return detail;
    }

    private Object ugcShare(ApiRequest request) throws ApiError {
        String id = request.requireParam("ugcId");
        JSONObject ugc = requireUgc(id);
        boolean video = ugc.containsKey("videoUrl");
        return share(request, video ? ugc.getString("ugcTitle") : ugc.getString("title"),
                video ? ugc.getString("ugcSource") : ugc.getString("cpName"), ugc.getString("cover"),
                video ? "video/" + id : "appi" + id);
    }

    private Object subjectDetail(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        String id = request.requireParam("subjectId");
        JSONObject subject = requireSubject(id);
        JSONObject detail = new JSONObject(true);
        synchronized (state) {
            detail.put("title", subject.getString("title"));
            detail.put("cover", subject.getString("cover"));
            detail.put("introduce", subject.getString("introduce"));
            detail.put("likeCount", subject.getIntValue("likeCount"));
            detail.put("like", caller != null && state.find("likes", "key", key(caller, TYPE_SUBJECT, id)) != null);
            detail.put("commentCount", comments.comments(TYPE_SUBJECT, id).size());
            JSONArray list = new JSONArray();
            for (Object gameId : subject.getJSONArray("gameIds")) {
                JSONObject game = state.find("games", "id", gameId);
                if (game == null) {
                    continue;
                }
                JSONObject entry = new JSONObject(true);
                entry.put("objectType", 0);
                entry.put("objectId", game.getString("id"));
                entry.put("objectTitle", game.getString("name"));
                entry.put("objectCover", game.getString("cover"));
                entry.put("objectIntroduce", game.getString("introduce"));
                entry.put("gameIcon", game.getString("icon"));
                entry.put("gameScore", game.getFloatValue("score"));
                for (String key : new String[]{"pkgName", "size", "versionCode", "versionName", "status"}) {
                    entry.put(key, game.get(key));
                }
                entry.put("downloadUrl", game.getString("gameDownloadUrl"));
                entry.put("showDownloadBtn", 1);
                entry.put("isFollow", caller != null && follows(caller, game.getString("id")) ? 1 : 0);
                list.add(entry);
            }
            detail.put("list", list);
        }
        return detail;
    }

    private Object subjectShare(ApiRequest request) throws ApiError {
        String id = request.requireParam("id");
        JSONObject subject = requireSubject(id);
        return share(request, subject.getString("title"), subject.getString("introduce"),
                subject.getString("cover"), "subject/" + id);
    }

    /** An article's HTML; its images' addresses are made absolute on the media host. */
    private String articlePage(ApiRequest request, String path) {
        JSONObject article = state.find("articles", "id", path.substring("appi".length()));
        if (article == null) {
            return null;
        }
        String raw = "http://" + request.header("Host") + "/raw/";
        return "<html><head><meta charset=\"utf-8\"><title>" + article.getString("title") + "</title></head><body>"
                + article.getString("body").replaceAll("src=\"(?!https?://)", "src=\"" + raw) + "</body></html>";
    }

    private JSONObject share(ApiRequest request, String title, String content, String cover, String page) {
        JSONObject share = new JSONObject(true);
        share.put("url", "http://" + request.header("Host") + "/web/" + page);
        share.put("title", title);
        share.put("content", content);
        share.put("icon", "http://" + request.header("Host") + "/raw/" + cover);
        return share;
    }

    private JSONObject requireUgc(String id) throws ApiError {
        JSONObject ugc = state.find("videos", "id", id);
        if (ugc == null) {
            ugc = state.find("articles", "id", id);
        }
        if (ugc == null) {
            throw new ApiError(10000, "内容不存在");
        }
        return ugc;
    }

    private JSONObject requireSubject(String id) throws ApiError {
        JSONObject subject = state.find("subjects", "id", id);
        if (subject == null) {
            throw new ApiError(10000, "专题不存在");
        }
        return subject;
    }

    private boolean liked(JSONObject caller, String ugcId) {
        for (Object item : state.list("ugcLikes")) {
            JSONObject entry = (JSONObject) item;
            if (caller.getString("id").equals(entry.getString("userId")) && ugcId.equals(entry.getString("ugcId"))) {
                return true;
            }
        }
        return false;
    }

    private boolean follows(JSONObject caller, String gameId) {
        for (Object item : state.list("gameFollows")) {
            JSONObject entry = (JSONObject) item;
            if (caller.getString("id").equals(entry.getString("userId")) && gameId.equals(entry.getString("gameId"))) {
                return true;
            }
        }
        return false;
    }

    /** The key of a like in "likes", as CommentArea.pushLike writes it. */
    static String key(JSONObject user, int type, String id) {
        return user.getString("id") + ">" + type + ">" + id;
    }
}
