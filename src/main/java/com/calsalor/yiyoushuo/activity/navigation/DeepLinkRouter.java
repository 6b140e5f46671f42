package com.calsalor.yiyoushuo.activity.navigation;

import android.content.Context;
import android.content.Intent;

import com.calsalor.yiyoushuo.activity.CommentReplysActivity;
import com.calsalor.yiyoushuo.activity.ContentProviderActivity;
import com.calsalor.yiyoushuo.activity.MainActivity;
import com.calsalor.yiyoushuo.activity.MessagesActivity;
import com.calsalor.yiyoushuo.activity.PKDetailActivity;
import com.calsalor.yiyoushuo.activity.PicInfoDetailActivity;
import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.SubjectDetailActivity;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.activity.VideoInfoDetailActivity;
import com.calsalor.yiyoushuo.activity.WebViewActivity;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.core.NotificationPrefs;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.home.HomePageActivity;
import com.calsalor.yiyoushuo.business.search.SearchActivity;
import com.calsalor.yiyoushuo.business.search.SearchConfig;
import com.calsalor.yiyoushuo.data.entity.message.PushMessageEntity;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.net.URI;
import java.util.Map;

public class DeepLinkRouter {
    private static final String SCHEME = "yys";

    private static final String GOTO_GAME_INFO = "goto.gameInfo";
    private static final String GOTO_SEARCH = "goto.search";
    private static final String GOTO_USER_INFO = "goto.userInfo";
    private static final String GOTO_TRIBE_INFO = "goto.tribeInfo";
    private static final String GOTO_UGC_INFO = "goto.ugcInfo";
    private static final String GOTO_VIDEO_INFO = "goto.videoInfo";
    private static final String GOTO_TRIBE_UGC = "goto.tribeUgc";
    private static final String GOTO_TRIBE_PK = "goto.tribePk";
    private static final String GOTO_CP_HOME = "goto.cpHome";
    private static final String GOTO_SUBJECT_INFO = "goto.subjectInfo";

    public static boolean route(Context context, String uri) {
        return dispatchUri(context, uri);
    }

    // Opens http(s) links in the web view when the url is not an in-app link
    public static boolean openUrl(Context context, String url) {
        boolean result = false;
        if (!StringUtils.isEmpty(url)) {
            result = dispatchUri(context, url);
            if (!result) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    WebViewActivity.startForUrl(context, url);
                    result = true;
                }
            }
        }
        return result;
    }

    public static boolean dispatchUri(Context context, String uri) {
        URI u;
        try {
            // URI.create throws IllegalArgumentException on bad syntax, such as an unescaped
            // space, which is reported as false rather than thrown.
            u = URI.create(uri);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Opaque forms like yys:goto.search have no host; this check must stay before the switch,
        // since switching on a null String throws NullPointerException.
        if (!SCHEME.equals(u.getScheme()) || u.getHost() == null) {
            return false;
        }

        // Parameters come from the map built from the whole uri string, not from u.
        Map<String, String> q = StringUtils.parseQuery(uri);
        // A host not listed here leaves the switch and returns false.
        switch (u.getHost()) {
            case GOTO_UGC_INFO:
                if (!StringUtils.isEmpty(q.get("ugcId"))) {
                    PicInfoDetailActivity.start(context, q.get("ugcId"), 8);
                    return true;
                }
                break;
            case GOTO_VIDEO_INFO:
                if (!StringUtils.isEmpty(q.get("videoId"))) {
                    VideoInfoDetailActivity.start(context, q.get("videoId"), 8);
                    return true;
                }
                break;
            case GOTO_TRIBE_INFO:
                if (!StringUtils.isEmpty(q.get("tribeId"))) {
                    TribeDetailActivity.start(context, q.get("tribeId"));
                    return true;
                }
                break;
            case GOTO_USER_INFO:
                if (!StringUtils.isEmpty(q.get("userId"))) {
                    UserHomeActivity.start(context, q.get("userId"));
                    return true;
                }
                break;
            case GOTO_SEARCH:
                if (!StringUtils.isEmpty(q.get("content"))) {
                    // Only content is required; the search type comes from the first key present
                    // in the order game, tribe, post, by presence alone, so
                    // content=abc&tribe=&post=1 gives type 1.
                    SearchConfig conf = new SearchConfig()
                            .useHotSearchPage()
                            .dontNeedReturn();
                    if (q.containsKey("game")) {
                        conf.addSearchType(0);
                    } else if (q.containsKey("tribe")) {
                        conf.addSearchType(1);
                    } else if (q.containsKey("post")) {
                        conf.addSearchType(2);
                    }

                    if (q.containsKey("hint")) {
                        conf.setSearchHint(q.get("hint"));
                    }
                    SearchActivity.start(context, q.get("content"), conf);
                    return true;
                }
                break;
            case GOTO_GAME_INFO:
                if (StringUtils.isNotEmpty(q.get("gameId"))) {
                    // A gameId that does not parse becomes 0 and the branch returns false, e.g.
                    // gameId=abc. autoDownload defaults to false, and tab is passed on even when
                    // absent.
                    long gameId = StringUtils.toLongOrDefault(q.get("gameId"), 0);
                    if (gameId != 0) {
                        boolean autoDownload = StringUtils.toBooleanOrDefault(q.get("autoDownload"), false);
                        GameDetailActivity.launchWithAutoDownload(context, gameId, q.get("tab"), autoDownload, 39);
                        return true;
                    }
                }
                break;
            case GOTO_TRIBE_UGC:
                if (!StringUtils.isEmpty(q.get("id"))) {
                    PostDetailActivity.start(context, q.get("id"), 8);
                    return true;
                }
                break;
            case GOTO_TRIBE_PK:
                if (!StringUtils.isEmpty(q.get("id"))) {
                    PKDetailActivity.start(context, q.get("id"));
                    return true;
                }
                break;
            case GOTO_SUBJECT_INFO:
                if (StringUtils.isNotEmpty(q.get("subjectId"))) {
                    SubjectDetailActivity.start(context, q.get("subjectId"));
                    return true;
                }
                break;


            case GOTO_CP_HOME:
                if (!StringUtils.isEmpty(q.get("id"))) {
                    // As for goto.gameInfo, an id that fails to parse becomes 0 and falls through
                    // to false.
                    long cpId = StringUtils.toLongOrDefault(q.get("id"), 0);
                    if (cpId != 0) {
                        ContentProviderActivity.start(context, cpId, "");
                        return true;
                    }
                }
                break;
        }
        // Reached from every break, meaning a required parameter was empty or the host was
        // unknown.
        return false;
    }

    /**
     * Opens the screen the push's type names; a payload that did not parse opens the launcher.
     */
    public static void handlePush(Context context, PushMessageEntity push) {
        if (push == null) {
            launchMain();
        } else {
            startPushTarget(context, push);
        }
    }

    /**
     * Uses the application context rather than a caller's, so FLAG_ACTIVITY_NEW_TASK is needed to
     * start an activity from outside an activity; the MAIN action and LAUNCHER category match a
     * launcher start.
     */
    public static void launchMain() {
        Intent intent = new Intent(AppEnvironment.app, MainActivity.class);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppEnvironment.app.startActivity(intent);
    }

    private static void startPushTarget(Context context, PushMessageEntity push) {
        // HomePageActivity is the default target, so any push type not listed in the switch, such
        // as 9, opens the home page.
        Intent intent = new Intent();
        // setFlags replaces any existing flags with NEW_TASK, which lets the start work from a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, HomePageActivity.class);

        // Added before the switch, so this extra rides along whatever target is chosen.
        intent.putExtra("arg_load_on_start", true);
        // pick the target page by push type
        switch (push.getType()) {
            case 0:
                // Type 0 also sets a notification preference bit before opening the message list.
                NotificationPrefs.getInstance().setFlagBit2(true);
                intent.setClass(context, MessagesActivity.class);
                intent.putExtra("arg_message_type", 0);
                break;
            case 1:
            case 2:
                intent.setClass(context, CommentReplysActivity.class);
                intent.putExtra("arg_comment_id", push.getObjectId());
                break;
            case 3:
            case 4:
            case 11:
            case 17:
            case 106:
            case 107:
                intent.setClass(context, PostDetailActivity.class);
                intent.putExtra("arg_post_id", push.getObjectId());
                intent.putExtra("arg_page_path", 19);
                break;
            case 5:
                intent.setClass(context, UserHomeActivity.class);
                intent.putExtra("arg_user_id", push.getObjectId());
                break;
            case 6:
            case 8:
            case 104:
                intent.setClass(context, GameDetailActivity.class);
                // Long.parseLong throws NumberFormatException on a non-numeric object id, so
                // nothing is started for such a push.
                intent.putExtra("arg_game_id", Long.parseLong(push.getObjectId()));
                intent.putExtra("arg_page_path", 19);
                break;

            // Same target as 16 but without the page path extra.
            case 15:
                intent.setClass(context, GameDetailActivity.class);
                intent.putExtra("arg_game_id", Long.parseLong(push.getObjectId()));
                break;
            case 16:
                intent.setClass(context, GameDetailActivity.class);
                intent.putExtra("arg_game_id", Long.parseLong(push.getObjectId()));
                intent.putExtra("arg_page_path", 19);
                break;
            case 7:
            case 105:
                intent.setClass(context, TribeDetailActivity.class);
                intent.putExtra("arg_tribe_id", push.getObjectId());
                break;
            case 12:
            case 13:
            case 14:
            case 108:
                intent.setClass(context, PKDetailActivity.class);
                intent.putExtra("arg_pk_id", push.getObjectId());
                break;
            case 102:
                intent.setClass(context, VideoInfoDetailActivity.class);
                intent.putExtra("arg_ugc_id", push.getObjectId());
                intent.putExtra("arg_page_path", 19);
                break;
            case 103:
                intent.setClass(context, PicInfoDetailActivity.class);
                intent.putExtra("arg_ugc_id", push.getObjectId());
                intent.putExtra("arg_page_path", 19);
                break;
            case 101:
                intent.setClass(context, SubjectDetailActivity.class);
                intent.putExtra("arg_subject_id", push.getObjectId());
                break;
        }
        context.startActivity(intent);
    }
}
