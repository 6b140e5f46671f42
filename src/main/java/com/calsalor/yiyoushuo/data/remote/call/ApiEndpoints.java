/*
 * Builds every server URL the app calls. The API, web and raw media bases are each chosen in the
 * same order: the yys.server override if set, else the dev host, else the box host, else
 * production, as AppConfig reports. baseUrl is fixed once at class load, and every endpoint
 * constant is baseUrl plus a path, so all of them keep that choice for the life of the process.
 * Only the API and log upload URLs use https, and only for production without an override.
 */
package com.calsalor.yiyoushuo.data.remote.call;

import android.text.TextUtils;

import com.calsalor.yiyoushuo.app.core.AppConfig;
import com.calsalor.yiyoushuo.util.PhoneUtils;

public class ApiEndpoints {

    /**
     * Each kind of host, web, API and raw media, has a production, box and dev name; the methods
     * below pick one by AppConfig.
     */
    private static final String host = "appsite.example";
    private static final String boxHost = "box.appsite.example";
    private static final String devHost = "dev.appsite.example";

    private static final String apiHost = "api.appsite.example";
    private static final String apiBoxHost = "api.box.appsite.example";
    private static final String apiDevHost = "api.dev.appsite.example";

    private static final String rawHost = "raw.appsite.example";
    private static final String boxRawHost = "box.raw.appsite.example";
    private static final String devRawHost = "dev.raw.appsite.example";

    /**
     * The one setting that points the API, web and media hosts at another server, such as the
     * stand-in on this machine: the system property "yys.server" as host:port. Its paths "api/",
     * "web/" and "raw/" stand for the three hosts, all over plain http. Unset, the hosts above are
     * used. Read once, when this class initializes.
     */
    public static final String SERVER_PROPERTY = "yys.server";
    /**
     * Null when the property is unset; every chooser below tests it first, so an override beats
     * the dev, box and production checks.
     */
    private static final String server = System.getProperty(SERVER_PROPERTY);

    /**
     * Returns a host with no scheme and no trailing slash; with the override "localhost:8080" it
     * gives "localhost:8080/api". Package-private, so code outside this package goes through
     * buildBaseUrl instead.
     */
    static String currentApiHost() {
        if (server != null) {
            return server + "/api";
        }
        // isDev is tested before isBox, so if both report true the dev host wins; rawBaseUrl and
        // webBaseUrl keep the same order.
        if (AppConfig.isDev()) {
            return apiDevHost;
        }
        if (AppConfig.isBox()) {
            return apiBoxHost;
        }
        return apiHost;
    }

    public static String buildBaseUrl() {
        // The override wins over production here too: with yys.server set, even a production build
        // falls through to http.
        if (AppConfig.isProd() && server == null) {
            return "https://" + currentApiHost() + "/";
        }
        return "http://" + currentApiHost() + "/";
    }

    /**
     * The uri is appended directly after "appi", so "/help" yields "<web base>appi/help", while a
     * uri without a leading slash runs into the word.
     */
    public static String buildAppiUrl(String uri) {
        return webBaseUrl() + String.format("appi%s", uri);
    }

    public static String rawBaseUrl() {
        if (server != null) {
            return "http://" + server + "/raw/";
        }
        if (AppConfig.isDev()) {
            return "http://" + devRawHost + "/";
        }
        if (AppConfig.isBox()) {
            return "http://" + boxRawHost + "/";
        }
        return "http://" + rawHost + "/";
    }

    public static String rawUrl(String uri) {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return uri;
        }
        return rawBaseUrl() + uri;
    }

    public static String webBaseUrl() {
        if (server != null) {
            return "http://" + server + "/web/";
        }
        if (AppConfig.isDev()) {
            return "http://" + devHost + "/";
        }
        if (AppConfig.isBox()) {
            return "http://" + boxHost + "/";
        }
        return "http://" + host + "/";
    }

    /**
     * Unlike rawUrl, this URL-encodes the relative path and returns null or empty input as it is.
     * Its prefix test is just "http", so any value starting with those four letters is returned
     * untouched.
     */
    public static String encodedRawUrl(String uri) {
        if (!TextUtils.isEmpty(uri) && !uri.startsWith("http")) {
            return rawBaseUrl() + PhoneUtils.urlEncode(uri);
        }
        return uri;
    }

    public static String logUploadUrl() {
        if (AppConfig.isProd() && server == null) {
            return "https://" + currentApiHost() + "/log/upload";
        }
        return buildBaseUrl() + "log/upload";
    }

    /**
     * Must stay above the URL constants: static fields initialize in text order, so a constant
     * built before this line would read baseUrl as null and become, for example, "nullhotSearch".
     * It is computed after server has been read.
     */
    private static final String baseUrl = buildBaseUrl();

    /**
     * Each constant is computed once, here; a later change in AppConfig's environment leaves them
     * on the host chosen at class load.
     */
    public static final String hotSearchUrl = hotSearchBuiltUrl();
    public static final String searchSuggestUrl = searchSuggestBuiltUrl();
    public static final String newSearchUrl = newSearchBuiltUrl();
    public static final String agreementAppUrl = agreementAppBuiltUrl();
    public static final String aboutAppUrl = aboutAppBuiltUrl();
    public static final String refreshTokenUrl = refreshTokenBuiltUrl();
    public static final String phoneLoginUrl = phoneLoginBuiltUrl();
    public static final String logoutUrl = logoutBuiltUrl();
    public static final String socialLoginUrl = socialLoginBuiltUrl();
    public static final String userinfoUrl = userinfoBuiltUrl();
    public static final String updateUserinfoUrl = updateUserinfoBuiltUrl();
    public static final String videoListUrl = videoListBuiltUrl();
    public static final String tagsUrl = tagsBuiltUrl();
    public static final String myFollowGamesUrl = myFollowGamesBuiltUrl();
    public static final String myUpdateGamesUrl = myUpdateGamesBuiltUrl();
    public static final String mySubscribeGamesUrl = mySubscribeGamesBuiltUrl();
    public static final String myInstallGamesUrl = myInstallGamesBuiltUrl();
    public static final String cpHomeUrl = cpHomeBuiltUrl();
    public static final String ugcDetailUrl = ugcDetailBuiltUrl();
    public static final String gameUgcListUrl = gameUgcListBuiltUrl();
    public static final String submitGameCommentUrl = submitGameCommentBuiltUrl();
    public static final String submitUgcCommentUrl = submitUgcCommentBuiltUrl();
    public static final String submitCommentReplyUrl = submitCommentReplyBuiltUrl();
    public static final String gameCommentListUrl = gameCommentListBuiltUrl();
    public static final String myHomeUrl = myHomeBuiltUrl();
    public static final String likeUgcUrl = likeUgcBuiltUrl();
    public static final String pushLikeUrl = pushLikeBuiltUrl();
    public static final String ugcShareUrl = ugcShareBuiltUrl();
    public static final String commentReplyListUrl = commentReplyListBuiltUrl();
    public static final String discoverMoreTribesUrl = discoverMoreTribesBuiltUrl();
    public static final String tribeMembersUrl = tribeMembersBuiltUrl();
    public static final String myJoinTribesUrl = myJoinTribesBuiltUrl();
    public static final String followUserUrl = followUserBuiltUrl();
    public static final String followUsersUrl = followUsersBuiltUrl();
    public static final String discoverMoreUsersUrl = discoverMoreUsersBuiltUrl();
    public static final String myPublishPostsUrl = myPublishPostsBuiltUrl();
    public static final String fansUsersUrl = fansUsersBuiltUrl();
    public static final String myMessageUrl = myMessageBuiltUrl();
    public static final String messageListUrl = messageListBuiltUrl();
    public static final String discoverHomeUrl = discoverHomeBuiltUrl();
    public static final String discoverMoreGamesUrl = discoverMoreGamesBuiltUrl();
    public static final String discoverGamesByTagUrl = discoverGamesByTagBuiltUrl();
    public static final String uploadInstallGamesUrl = uploadInstallGamesBuiltUrl();
    public static final String startPageUrl = startPageBuiltUrl();
    public static final String imTokenUrl = getImTokenBuiltUrl();
    public static final String joinTribeUrl = joinTribeBuiltUrl();
    public static final String tribeDetailUrl = tribeDetailBuiltUrl();
    public static final String publishPostUrl = publishPostBuiltUrl();
    public static final String newTribePostListUrl = newTribePostListBuiltUrl();
    public static final String tribeSettingsUrl = tribeSettingsBuiltUrl();
    public static final String postDetailUrl = postDetailBuiltUrl();
    public static final String hitRewardUrl = hitRewardBuiltUrl();
    public static final String tribeSignUrl = tribeSignBuiltUrl();
    public static final String hitRankingUrl = hitRankingBuiltUrl();
    public static final String subjectDetailUrl = subjectDetailBuiltUrl();
    public static final String commentListUrl = commentListBuiltUrl();
    public static final String submitCommentUrl = submitCommentBuiltUrl();
    public static final String subjectShareUrl = subjectShareBuiltUrl();
    public static final String myLevelUrl = myLevelBuiltUrl();
    public static final String myCoinUrl = myCoinBuiltUrl();
    public static final String weekExpRankingListUrl = weekExpRankingListBuiltUrl();
    public static final String tribeIndexUrl = tribeIndexBuiltUrl();
    public static final String tribeHomeUrl = tribeHomeBuiltUrl();
    public static final String pkListUrl = pkListBuiltUrl();
    public static final String pkUserListUrl = pkUserListBuiltUrl();
    public static final String pkDetailUrl = pkDetailBuiltUrl();
    public static final String pkCommentListUrl = pkCommentListBuiltUrl();
    public static final String sharePkUrl = sharePkBuiltUrl();
    public static final String pkChooseTeamUrl = pkChooseTeamBuiltUrl();
    public static final String firstChatUrl = firstChatBuiltUrl();
    public static final String downloadCompleteUrl = downloadCompleteBuiltUrl();
    /**
     * Built by its own method, but with the same path as discoverGamesByTagUrl, so both constants
     * hold equal strings.
     */
    public static final String tagGamesUrl = discoverGamesByTagAltBuiltUrl();
    public static final String discoverMoreSubjectsUrl = discoverMoreSubjectsBuiltUrl();
    public static final String uploadImageUrl = uploadImageBuiltUrl();
    public static final String selectTribeListUrl = selectTribeListBuiltUrl();
    public static final String tribeViewHistoryUrl = tribeViewHistoryBuiltUrl();

    private static String hotSearchBuiltUrl() {
        return baseUrl + "hotSearch";
    }

    private static String searchSuggestBuiltUrl() {
        return baseUrl + "searchSuggest";
    }

    private static String newSearchBuiltUrl() {
        return baseUrl + "newSearch";
    }

    private static String agreementAppBuiltUrl() {
        return baseUrl + "agreementApp";
    }

    private static String aboutAppBuiltUrl() {
        return baseUrl + "aboutApp";
    }

    private static String refreshTokenBuiltUrl() {
        return baseUrl + "refreshToken";
    }

    private static String phoneLoginBuiltUrl() {
        return baseUrl + "phoneLogin";
    }

    private static String logoutBuiltUrl() {
        return baseUrl + "logout";
    }

    private static String socialLoginBuiltUrl() {
        return baseUrl + "socialLogin";
    }

    private static String userinfoBuiltUrl() {
        return baseUrl + "userinfo";
    }

    private static String updateUserinfoBuiltUrl() {
        return baseUrl + "updateUserinfo";
    }

    private static String videoListBuiltUrl() {
        return baseUrl + "videoList";
    }

    /**
     * The path is "getTags", not the method's name, so tagsUrl ends in getTags.
     */
    private static String tagsBuiltUrl() {
        return baseUrl + "getTags";
    }

    private static String myFollowGamesBuiltUrl() {
        return baseUrl + "myFollowGames";
    }

    private static String myUpdateGamesBuiltUrl() {
        return baseUrl + "myUpdateGames";
    }

    private static String mySubscribeGamesBuiltUrl() {
        return baseUrl + "mySubscribeGames";
    }

    private static String myInstallGamesBuiltUrl() {
        return baseUrl + "myInstallGames";
    }

    private static String cpHomeBuiltUrl() {
        return baseUrl + "cpHome";
    }

    private static String ugcDetailBuiltUrl() {
        return baseUrl + "ugcDetail";
    }

    private static String gameUgcListBuiltUrl() {
        return baseUrl + "gameUgcList";
    }

    private static String submitGameCommentBuiltUrl() {
        return baseUrl + "submitGameComment";
    }

    private static String submitUgcCommentBuiltUrl() {
        return baseUrl + "submitUgcComment";
    }

    private static String submitCommentReplyBuiltUrl() {
        return baseUrl + "submitCommentReply";
    }

    private static String gameCommentListBuiltUrl() {
        return baseUrl + "gameCommentList";
    }

    private static String myHomeBuiltUrl() {
        return baseUrl + "myHome";
    }

    private static String likeUgcBuiltUrl() {
        return baseUrl + "likeUgc";
    }

    private static String pushLikeBuiltUrl() {
        return baseUrl + "pushLike";
    }

    private static String ugcShareBuiltUrl() {
        return baseUrl + "ugcShare";
    }

    private static String commentReplyListBuiltUrl() {
        return baseUrl + "commentReplyList";
    }

    private static String discoverMoreTribesBuiltUrl() {
        return baseUrl + "discoverMoreTribes";
    }

    private static String tribeMembersBuiltUrl() {
        return baseUrl + "tribeMembers";
    }

    private static String myJoinTribesBuiltUrl() {
        return baseUrl + "myJoinTribes";
    }

    private static String followUserBuiltUrl() {
        return baseUrl + "followUser";
    }

    private static String followUsersBuiltUrl() {
        return baseUrl + "folowUsers";
    }

    private static String discoverMoreUsersBuiltUrl() {
        return baseUrl + "discoverMoreUsers";
    }

    private static String myPublishPostsBuiltUrl() {
        return baseUrl + "myPublishPosts";
    }

    private static String fansUsersBuiltUrl() {
        return baseUrl + "fansUsers";
    }

    private static String myMessageBuiltUrl() {
        return baseUrl + "myMessage";
    }

    private static String messageListBuiltUrl() {
        return baseUrl + "messageList";
    }

    private static String discoverTribeBuiltUrl() {
        return baseUrl + "discoverTribe";
    }

    /**
     * The only path here with a version segment, giving "<base>v2/discoverHome".
     */
    private static String discoverHomeBuiltUrl() {
        return baseUrl + "v2/discoverHome";
    }

    private static String discoverMoreGamesBuiltUrl() {
        return baseUrl + "discoverMoreGames";
    }

    private static String discoverGamesByTagBuiltUrl() {
        return baseUrl + "discoverGamesByTag";
    }

    private static String uploadInstallGamesBuiltUrl() {
        return baseUrl + "uploadInstallGames";
    }

    private static String startPageBuiltUrl() {
        return baseUrl + "startPage";
    }


    private static String getImTokenBuiltUrl() {
        return baseUrl + "getImToken";
    }

    private static String joinTribeBuiltUrl() {
        return baseUrl + "joinTribe";
    }

    private static String tribeDetailBuiltUrl() {
        return baseUrl + "tribeDetail";
    }

    private static String publishPostBuiltUrl() {
        return baseUrl + "publishPost";
    }

    private static String newTribePostListBuiltUrl() {
        return baseUrl + "newTribePostList";
    }

    private static String tribeSettingsBuiltUrl() {
        return baseUrl + "tribeSettings";
    }

    private static String postDetailBuiltUrl() {
        return baseUrl + "postDetail";
    }

    private static String hitRewardBuiltUrl() {
        return baseUrl + "hitReward";
    }

    private static String tribeSignBuiltUrl() {
        return baseUrl + "tribeSign";
    }

    private static String hitRankingBuiltUrl() {
        return baseUrl + "hitRanking";
    }


    private static String subjectDetailBuiltUrl() {
        return baseUrl + "subjectDetail";
    }

    private static String commentListBuiltUrl() {
        return baseUrl + "commentList";
    }

    private static String submitCommentBuiltUrl() {
        return baseUrl + "submitComment";
    }

    private static String subjectShareBuiltUrl() {
        return baseUrl + "subjectShare";
    }


    private static String myLevelBuiltUrl() {
        return baseUrl + "myLevel";
    }

    private static String myCoinBuiltUrl() {
        return baseUrl + "myCoin";
    }

    private static String weekExpRankingListBuiltUrl() {
        return baseUrl + "weekExpRankingList";
    }

    private static String tribeIndexBuiltUrl() {
        return baseUrl + "tribeIndex";
    }

    private static String tribeHomeBuiltUrl() {
        return baseUrl + "tribeHome";
    }

    private static String pkListBuiltUrl() {
        return baseUrl + "pkList";
    }

    private static String pkUserListBuiltUrl() {
        return baseUrl + "pkUserList";
    }

    private static String pkDetailBuiltUrl() {
        return baseUrl + "pkDetail";
    }

    private static String pkCommentListBuiltUrl() {
        return baseUrl + "pkCommentList";
    }

    private static String sharePkBuiltUrl() {
        return baseUrl + "sharePk";
    }

    private static String pkChooseTeamBuiltUrl() {
        return baseUrl + "pkChooseTeam";
    }

    private static String firstChatBuiltUrl() {
        return baseUrl + "firstChat";
    }

    private static String downloadCompleteBuiltUrl() {
        return baseUrl + "downloadComplete";
    }

    private static String discoverGamesByTagAltBuiltUrl() {
        return baseUrl + "discoverGamesByTag";
    }

    private static String discoverMoreSubjectsBuiltUrl() {
        return baseUrl + "discoverMoreSubjects";
    }

    private static String uploadImageBuiltUrl() {
        return baseUrl + "uploadImage";
    }

    private static String selectTribeListBuiltUrl() {
        return baseUrl + "selectTribeList";
    }

    /**
     * A new endpoint needs both a builder like this and a constant in the block above, placed
     * after baseUrl so it reads a set value.
     */
    private static String tribeViewHistoryBuiltUrl() {
        return baseUrl + "tribeViewHistory";
    }
}
