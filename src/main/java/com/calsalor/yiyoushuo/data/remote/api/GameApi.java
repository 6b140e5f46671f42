/*
 * Wraps the game list, game comment, user-content and task-reward endpoints behind the two
 * interfaces it implements. Each method builds RequestParams from its arguments and calls
 * ApiRequester.get or post with the entity class for the parsed data, forwarding the async flag
 * and callback unchanged. getGameItemsByPage and getGameItemsByName share myFollowGamesUrl and
 * differ only in the targetUID parameter. getGameUgcs is the only method that inspects the result
 * before returning it, and no state is kept between calls.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.game.GameItems;
import com.calsalor.yiyoushuo.data.entity.game.GameSubjectListResult;
import com.calsalor.yiyoushuo.data.entity.game.GameUgcs;
import com.calsalor.yiyoushuo.data.entity.user.TaskRewardEntry;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.form.GameScoreForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.util.ListUtils;

public class GameApi implements GameApi2, GameListApi {

    @Override
    public ApiResponse<GameItems> getGameItemsByPage(boolean async, int page,
                                                     @Nullable RequestCallback<GameItems> callback) {
        // Sends only the page to myFollowGamesUrl; getGameItemsByName hits the same URL and adds
        // targetUID.
        RequestParams params = RequestParams.of("page", page);
        return ApiRequester.get(async, ApiEndpoints.myFollowGamesUrl, params,
                GameItems.class, callback);
    }

    @Override
    public ApiResponse<GameItems> getRecommendedGames(boolean async, int page,
                                                      @Nullable RequestCallback<GameItems> callback) {
        RequestParams params = RequestParams.of("page", page);
        return ApiRequester.get(
                async, ApiEndpoints.myUpdateGamesUrl, params, GameItems.class, callback);
    }

    @Override
    public ApiResponse<GameItems> getGameItemsByName(boolean async, String uid, int page,
                                                     @Nullable RequestCallback<GameItems> callback) {
        RequestParams params = RequestParams.of("page", page);
        // The uid argument is sent as targetUID.
        params.put("targetUID", uid);
        return ApiRequester.get(async, ApiEndpoints.myFollowGamesUrl, params,
                GameItems.class, callback);
    }

    @Override
    public ApiResponse<GameItems> getHotGames(boolean async, int page,
                                              @Nullable RequestCallback<GameItems> callback) {
        RequestParams params = RequestParams.of("page", page);
        // Sends only the page, to mySubscribeGamesUrl.
        return ApiRequester.get(async, ApiEndpoints.mySubscribeGamesUrl, params,
                GameItems.class, callback);
    }

    @Override
    public ApiResponse<GameItems> getGameItemsByKey(boolean async, int page, String keyword,
                                                    @Nullable RequestCallback<GameItems> callback) {
        RequestParams params = RequestParams.of("page", page);
        // The keyword is sent under "names" to myInstallGamesUrl.
        params.put("names", keyword);
        return ApiRequester.get(async, ApiEndpoints.myInstallGamesUrl, params,
                GameItems.class, callback);
    }

    @Override
    public ApiResponse<GameItems> getGameItemsByTag(boolean async, int page, long cpId,
                                                    String cpName, @Nullable RequestCallback<GameItems> callback) {
        RequestParams params = RequestParams.of("page", page);
        // Both cpId and cpName are sent to cpHomeUrl along with the page.
        params.put("cpId", cpId);
        params.put("cpName", cpName);
        return ApiRequester.get(async, ApiEndpoints.cpHomeUrl,
                params, GameItems.class, callback);
    }

    @Override
    public ApiResponse<GameUgcs> getGameUgcs(boolean async, String gameId, int page, int count,
                                             @Nullable RequestCallback<GameUgcs> callback) {
        RequestParams params = RequestParams.of("gameId", gameId);
        params.put("page", page);
        params.put("count", count);
        // In async mode dispatch returns null after queuing the request, and the null check below
        // keeps that case from being touched.
        ApiResponse<GameUgcs> response = ApiRequester.get(async,
                ApiEndpoints.gameUgcListUrl,
                params, GameUgcs.class, callback);
        // For data {"list":[]} the parser still builds a GameUgcs, because only a bare "[]" or
        // "{}" counts as empty there; this step flags that case as an empty result on a successful
        // synchronous call.
        if (response != null && response.isOk() && response.getData() != null &&
                ListUtils.isEmpty(response.getData().getList())) {
            response.setEmptyResult(true);
        }
        return response;
    }

    @Override
    public ApiResponse<CommentItemEntity> postGameComment(boolean async, GameScoreForm form,
                                                          @Nullable RequestCallback<CommentItemEntity> callback) {
        // Every parameter comes from the form.
        RequestParams params = form.toRequestParams();
        return ApiRequester.post(async, ApiEndpoints.submitGameCommentUrl,
                params, CommentItemEntity.class, callback);
    }

    @Override
    public ApiResponse<Comments> getGameComments(boolean async, String gameId, int page, int count,
                                                 @Nullable RequestCallback<Comments> callback) {
        // A game's comments are paged by page and count and keyed by gameId.
        RequestParams params = RequestParams.of("page", page);
        params.put("count", count);
        params.put("gameId", gameId);
        return ApiRequester.get(async, ApiEndpoints.gameCommentListUrl,
                params, Comments.class, callback);
    }

    @Override
    public ApiResponse<GameItems> getGameItemsByIdPage(boolean async, long modelId, int page,
                                                       @Nullable RequestCallback<GameItems> callback) {
        RequestParams params = RequestParams.of("page", page);
        // modelId is sent with the page to discoverMoreGamesUrl.
        params.put("modelId", modelId);
        return ApiRequester.get(async, ApiEndpoints.discoverMoreGamesUrl,
                params, GameItems.class, callback);
    }

    @Override
    public ApiResponse<GameItems> getGameItemsByIdOffset(boolean async, long tagId, int page,
                                                         @Nullable RequestCallback<GameItems> callback) {
        RequestParams params = RequestParams.of("page", page);
        // tagId is sent with the page to discoverGamesByTagUrl.
        params.put("tagId", tagId);
        return ApiRequester.get(async, ApiEndpoints.discoverGamesByTagUrl,
                params, GameItems.class, callback);
    }

    @Override
    public ApiResponse<TaskRewardEntry> getGameTaskReward(boolean async, String gameId, int option,
                                                  @Nullable RequestCallback<TaskRewardEntry> callback) {
        // The option argument goes under "type" and gameId under "id", read with a GET into a
        // TaskRewardEntry.
        RequestParams params = RequestParams.of("type", option);
        params.put("id", gameId);
        return ApiRequester.get(async, ApiEndpoints.downloadCompleteUrl, params,
                TaskRewardEntry.class, callback);
    }

    @Override
    public ApiResponse<GameItems> getGameItemsFiltered(boolean async, int page, Long tagId,
                                                       int option, int tagType, @Nullable RequestCallback<GameItems> callback) {
        String url = ApiEndpoints.tagGamesUrl;
        // tagId is a boxed Long and is put even when it is null; tagType and option are sent as
        // given.
        RequestParams params = RequestParams.of("page", page);
        params.put("tagId", tagId);
        params.put("tagType", tagType);
        params.put("option", option);
        return ApiRequester.get(
                async, url, params, GameItems.class, callback);
    }

    @Override
    public ApiResponse<GameSubjectListResult> getGameSubjects(boolean async, int page,
                                                              @Nullable RequestCallback<GameSubjectListResult> callback) {
        // Only the page is sent, with the params built inline by RequestParams.of.
        return ApiRequester.get(async, ApiEndpoints.discoverMoreSubjectsUrl,
                RequestParams.of("page", page), GameSubjectListResult.class, callback);
    }
}
