/*
 * Maps each tribe, post, reward and PK operation onto one HTTP call to a fixed ApiEndpoints URL.
 * Every method builds a fresh RequestParams, fills in its keys, and returns whatever
 * ApiRequester.get or ApiRequester.post2 returns for that URL, the result class and the caller's
 * callback. The flag xx is passed through untouched in every call. The class holds no fields, so
 * calls share no state and may run in any order or concurrently as far as this code is concerned.
 * Boolean choices are sent as 1 or 0, and optional strings are left out when empty.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.api.meta.TribeList;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.PKCommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.PKDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.PKItemEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.PostDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.RewardEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.RewardUserEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TalkEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeItemEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePosts;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeSettingsEntity;
import com.calsalor.yiyoushuo.data.entity.user.MyTribeEntry;
import com.calsalor.yiyoushuo.data.entity.user.TaskRewardEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.io.File;

/**
 * Reads go through ApiRequester.get and writes (join, flag, publish, reward, leave, choose side)
 * through ApiRequester.post2.
 */
public class TribeServiceImpl implements TribeApi {

    @Override
    public ApiResponse<TribeList> getTribeList(boolean xx, int page,
            @Nullable RequestCallback<TribeList> callback) {
        // The page size is fixed here rather than taken from the caller: page 2 sends page=2 and
        // count=8.
        RequestParams params = RequestParams.of("page", page);
        params.put("count", 8);
        return ApiRequester.get(xx, ApiEndpoints.tribeViewHistoryUrl,
                params,
                TribeList.class,
                callback);
    }

    @Override
    public ApiResponse joinTribe(boolean xx,
            String tribeId,
            @Nullable RequestCallback callback) {
        RequestParams params = RequestParams.of("tribeId", tribeId);
        // A null result class is passed, so no typed body is requested for this call and the
        // response is left untyped.
        return ApiRequester.post2(xx, ApiEndpoints.joinTribeUrl,
                params,
                null,
                callback);
    }


    @Override
    public ApiResponse setTribeFlag(boolean xx,
            String tribeId,
            boolean flag,
            @Nullable RequestCallback callback){
        RequestParams params = RequestParams.of("tribeId", tribeId);
        // Sends the same tribeId to the same endpoint as joinTribe, plus type, where flag true
        // gives type=1 and false gives type=0.
        params.put("type",flag?1:0);
        return ApiRequester.post2(xx, ApiEndpoints.joinTribeUrl,
                params,
                null,
                callback);
    }


    @Override
    public ApiResponse<TribeDetailEntity> getTribeDetail(boolean xx, String tribeId, RequestCallback<TribeDetailEntity> callback) {
        RequestParams params = RequestParams.of("tribeId", tribeId);

        // A single tribeId is the only query parameter, and the reply is read as one
        // TribeDetailEntity.
        return ApiRequester.get(xx, ApiEndpoints.tribeDetailUrl, params, TribeDetailEntity.class, callback);
    }

    @Override
    public ApiResponse<TribeItemEntity> getTribeItemsPage(boolean xx, int page, int count,
            @Nullable RequestCallback<TribeItemEntity> callback) {
        // Unlike getTribeList, the caller chooses the page size. The reply is read as an array of
        // TribeItemEntity.
        RequestParams params = RequestParams.of("page", page);
        params.put("count", count);
        return ApiRequester.get(xx, ApiEndpoints.discoverMoreTribesUrl,
                params,
                TribeItemEntity[].class,
                callback);
    }

    @Override
    public ApiResponse<UserListItemEntity[]> getTribeMembers(boolean xx,
            String tribeId,
            int page,
            @Nullable RequestCallback<UserListItemEntity[]> callback) {
        // The members endpoint pages by page number only and sends no count, so the page size is
        // set by the server.
        RequestParams params = RequestParams.of("page", page);
        params.put("tribeId", tribeId);
        return ApiRequester.get(xx, ApiEndpoints.tribeMembersUrl,
                params,
                UserListItemEntity[].class,
                callback);
    }

    @Override
    public ApiResponse<TribeItemEntity> getTribeItemsByKey(boolean xx,
            String key,
            int page,
            int count,
            @Nullable RequestCallback<TribeItemEntity> callback) {
        RequestParams params = RequestParams.of("page", page);
        params.put("count", count);
        // The key is sent as targetUID only when it is non-empty: key "" with page 1 and count 10
        // sends just page=1&count=10, which the my-joined-tribes endpoint receives without a user
        // filter.
        if (!StringUtils.isEmpty(key)) {
            params.put("targetUID", key);
        }
        return ApiRequester.get(xx, ApiEndpoints.myJoinTribesUrl,
                params,
                TribeItemEntity[].class,
                callback);
    }

    @Override
    public ApiResponse uploadTribeImages(boolean xx, long tribeId, String title, String content, File[] files, @Nullable RequestCallback callback) {

        // Posts to the shared publish endpoint with tribeId, title and content as form fields. The
        // reply is read as a TribePostEntry.
        String url = ApiEndpoints.publishPostUrl;
        RequestParams params = new RequestParams();
        params.put("tribeId", tribeId);
        params.put("title", title);
        params.put("content", content);
        params.put("title", title);
        
        return ApiRequester.post2(xx, url, params, TribePostEntry.class, callback);
    }
    
    @Override
    public ApiResponse uploadTribeFile(boolean xx,
            long gameId,
            String title,
            String content,
            File[] files, @Nullable RequestCallback callback) {

        String url = ApiEndpoints.publishPostUrl;
        RequestParams params = new RequestParams();
        // Identical to uploadTribeImages except that gameId replaces tribeId, so the same publish
        // endpoint is addressed by game.
        params.put("gameId", gameId);
        params.put("title", title);
        params.put("content", content);
        params.put("title", title);
        
        return ApiRequester.post2(xx, url, params, TribePostEntry.class, callback);
    }

    @Override
    public ApiResponse uploadTribePost(boolean xx, long gameId, long tribeId, String title, String content, File[] files, @Nullable RequestCallback callback) {
        String url = ApiEndpoints.publishPostUrl;
        RequestParams params = new RequestParams();
        // Sends both gameId and tribeId in one form, combining the two single-id variants above.
        params.put("gameId", gameId);
        params.put("tribeId", tribeId);
        params.put("title", title);
        params.put("content", content);
        params.put("title", title);

        return ApiRequester.post2(xx, url, params, TribePostEntry.class, callback);
    }

    @Override
    public ApiResponse<TribePosts> getTribePosts(boolean xx, String tribeId, int page, @Nullable RequestCallback callback) {
        // Builds the params with put rather than RequestParams.of, giving tribeId and page in that
        // order for the new post list endpoint.
        RequestParams params = new RequestParams();
        params.put("tribeId", tribeId);
        params.put("page", page);
        return ApiRequester.get(xx, ApiEndpoints.newTribePostListUrl, params, TribePosts.class, callback);
    }

    @Override
    public ApiResponse<TribeSettingsEntity> getTribeSettings(boolean xx, String tribeId, @Nullable RequestCallback<TribeSettingsEntity> callback) {
        RequestParams params = new RequestParams();
        // Read-only fetch of one tribe's settings keyed by tribeId.
        params.put("tribeId", tribeId);
        return ApiRequester.get(xx, ApiEndpoints.tribeSettingsUrl, params, TribeSettingsEntity.class, callback);
    }

    @Override
    public ApiResponse<PostDetailEntity> getPostDetail(boolean xx, String postId, @Nullable RequestCallback<PostDetailEntity> callback)  {
        RequestParams params = new RequestParams();
        params.put("postId", postId);
        params.put("postId", postId);
        // type is always 1 here, and callers cannot change it.
        params.put("type",1);
        return ApiRequester.get(xx, ApiEndpoints.postDetailUrl, params, PostDetailEntity.class, callback);
    }

    @Override
    public ApiResponse<RewardEntity> getRewards(boolean xx,
            String postId,
            int count,
            @Nullable RequestCallback<RewardEntity> callback) {
        RequestParams form = new RequestParams();
        // The post id is sent under the key ugcId and the reward amount under number. For example,
        // postId "42" with count 5 posts ugcId=42&number=5 to the reward endpoint.
        form.put("ugcId", postId);
        form.put("number", count);
        return ApiRequester.post2(xx, ApiEndpoints.hitRewardUrl, form, RewardEntity.class, callback);
    }

    @Override
    public ApiResponse leaveTribe(boolean xx, String tribeId, @Nullable RequestCallback callback) {
        RequestParams form = new RequestParams();
        form.put("tribeId", tribeId);
        // Posts only tribeId to the sign endpoint with a null result class, so the reply carries
        // no typed body.
        return ApiRequester.post2(xx, ApiEndpoints.tribeSignUrl, form, null, callback);
    }

    @Override
    public ApiResponse<RewardUserEntity[]> getRewardUsers(boolean xx, String postId, int page, @Nullable RequestCallback<RewardUserEntity[]> callback) {
        RequestParams form = new RequestParams();
        // Uses the same ugcId key as getRewards, paired with page, to fetch the reward ranking as
        // an array of RewardUserEntity.
        form.put("ugcId", postId);
        form.put("page", page);
        return ApiRequester.get(xx, ApiEndpoints.hitRankingUrl, form, RewardUserEntity[].class, callback);
    }

    @Override
    public ApiResponse<MyTribeEntry> getMyTribe(boolean xx, int page, int option, String lastTime, @Nullable RequestCallback<MyTribeEntry> callback) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("option", option);
        // lastTime is added only when non-empty. A null or empty value leaves the request to page
        // and option alone, as on a first load.
        if(StringUtils.isNotEmpty(lastTime)){
            params.put("lastTime",lastTime);
        }
        return ApiRequester.get(xx, ApiEndpoints.tribeIndexUrl,
                params,
                MyTribeEntry.class,
                callback);
    }


    @Override
    public ApiResponse<TaskRewardEntry> getTribeTaskReward(boolean xx, String tribeId, @Nullable RequestCallback<TaskRewardEntry> callback) {
        // Fetches the task reward for the given tribe from the first-chat endpoint, with tribeId
        // as the only parameter.
        RequestParams params = RequestParams.of("tribeId", tribeId);
        return ApiRequester.get(xx, ApiEndpoints.firstChatUrl, params, TaskRewardEntry.class, callback);
    }

    @Override
    public ApiResponse<TalkEntity> getTalks(boolean xx, int page, int option, @Nullable RequestCallback<TalkEntity> callback) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        // Same page and option pair as getMyTribe but without lastTime, sent to the tribe home
        // endpoint and read as a TalkEntity.
        params.put("option", option);
        return ApiRequester.get(xx, ApiEndpoints.tribeHomeUrl, params, TalkEntity.class, callback);
    }

    @Override
    public ApiResponse<PKItemEntity[]> getPkItems(boolean xx, String tribeId, int page, @Nullable RequestCallback<PKItemEntity[]> callback) {
        RequestParams params = new RequestParams();
        // The PK list is paged per tribe, and the reply is an array of PKItemEntity.
        params.put("page", page);
        params.put("tribeId", tribeId);
        return ApiRequester.get(xx, ApiEndpoints.pkListUrl, params, PKItemEntity[].class, callback);
    }

    @Override
    public ApiResponse<UserListItemEntity[]> getTribeMemberList(boolean xx, String pkId, boolean support, int type, int page, @Nullable RequestCallback<UserListItemEntity[]> callback) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pkId", pkId);
        // support is turned into 1 or 0, and type is passed as given, so one endpoint serves both
        // sides and list kinds of a PK.
        params.put("support", support ? 1 :0);
        params.put("type", type);
        return ApiRequester.get(xx, ApiEndpoints.pkUserListUrl, params, UserListItemEntity[].class, callback);
    }

    @Override
    public ApiResponse<PKDetailEntity> getPkDetail(boolean xx, String pkId, int page, @Nullable RequestCallback<PKDetailEntity> callback) {
        RequestParams params = new RequestParams();
        // Detail and comment list of a PK take the same page and pkId pair but are read into
        // different result types.
        params.put("page", page);
        params.put("pkId", pkId);
        return ApiRequester.get(xx, ApiEndpoints.pkDetailUrl, params, PKDetailEntity.class, callback);
    }

    @Override
    public ApiResponse<PKCommentItemEntity[]> getPkComments(boolean xx, String pkId, int page, @Nullable RequestCallback<PKCommentItemEntity[]> callback) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pkId", pkId);
        return ApiRequester.get(xx, ApiEndpoints.pkCommentListUrl, params, PKCommentItemEntity[].class, callback);
    }

    @Override
    public ApiResponse updateTribeFlag(boolean xx, String pkId, boolean supprt, @Nullable RequestCallback callback) {
        RequestParams params = new RequestParams();
        // Chooses a side in a PK: supprt true posts support=1, false posts support=0, with a null
        // result class.
        params.put("support", supprt ? 1 :0);
        params.put("pkId", pkId);
        return ApiRequester.post2(xx, ApiEndpoints.pkChooseTeamUrl, params, null, callback);
    }

    @Override
    public ApiResponse<TribeItemEntity[]> getTribeItems(boolean xx, int page, @Nullable RequestCallback<TribeItemEntity[]> callback) {
        // The only method here that builds its params inline. Just page is sent, and the reply is
        // read as an array of TribeItemEntity.
        return ApiRequester.get(xx, ApiEndpoints.selectTribeListUrl, RequestParams.of("page", page), TribeItemEntity[].class, callback);
    }

    @Override
    public ApiResponse<ShareEntity> getTribeShare(boolean xx, String id, @Nullable RequestCallback<ShareEntity> callback)  {
        // The target id is sent under the plain key id to the PK share endpoint, and the reply is
        // read as a ShareEntity.
        RequestParams params = RequestParams.of("id", id);
        return ApiRequester.get(xx, ApiEndpoints.sharePkUrl, params, ShareEntity.class, callback);
    }
}
