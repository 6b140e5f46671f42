/*
 * Wraps the comment endpoints. Each method packs its arguments into RequestParams and passes them
 * to ApiRequester.get for reads or ApiRequester.post for writes, together with the entity class
 * the JSON data should become. The async flag and callback are forwarded unchanged. With true, the
 * result arrives through the callback and the returned value is null or an empty placeholder; with
 * false, the call blocks and returns the parsed response. The class holds no state, so calls need
 * no particular order.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplys;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.form.CommentReplyForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class CommentApi implements CommentApi2 {

    @Override
    public ApiResponse<Comments> getCommentsByKey(boolean async, String key, int page, int type,
                                                  @Nullable RequestCallback<Comments> callback) {
        // Sends the string key under "id" to the same list endpoint that getCommentsById uses with
        // a numeric id, with page and type alongside.
        RequestParams params = new RequestParams();
        params.put("id", key);
        params.put("page", page);
        params.put("type", type);
        return ApiRequester.get(async,
                ApiEndpoints.commentListUrl, params, Comments.class, callback);
    }

    @Override
    public ApiResponse<Comments> getCommentsById(boolean async, long id, int page, int type,
                                                 @Nullable RequestCallback<Comments> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("page", page);
        params.put("type", type);
        return ApiRequester.get(
                async, ApiEndpoints.commentListUrl, params, Comments.class, callback
        );
    }

    @Override
    public ApiResponse<CommentItemEntity> postComment(boolean async, String key, String comment, @Nullable String fromCommentId,
                                                      int score, int type,
                                                      @Nullable RequestCallback<CommentItemEntity> callback) {
        // The key goes under "id", and fromCommentId is put even when it is null, so how a null
        // parameter is sent is left to RequestParams.
        RequestParams params = RequestParams.of("id", key);
        params.put("content", comment);
        params.put("score", score);
        params.put("type", type);
        params.put("fromCommentId", fromCommentId);
        return ApiRequester.post(
                async, ApiEndpoints.submitCommentUrl, params, CommentItemEntity.class, callback);
    }

    @Override
    public ApiResponse<CommentReplyEntity> postCommentReply(boolean async, CommentReplyForm form,
                                                   @Nullable RequestCallback<CommentReplyEntity> callback) {

        // The form builds every parameter itself, so this method adds nothing to them.
        RequestParams params = form.toRequestParams();
        return ApiRequester.post(async, ApiEndpoints.submitCommentReplyUrl, params,
                CommentReplyEntity.class, callback);
    }

    @Override
    public ApiResponse<CommentReplys> getCommentReplys(boolean async, String commentId, int page,
                                                       int count, @Nullable RequestCallback<CommentReplys> callback) {
        // Replies are paged by page and count and keyed by commentId, read with a GET.
        RequestParams params = RequestParams.of("page", page);
        params.put("count", count);
        params.put("commentId", commentId);
        return ApiRequester.get(async, ApiEndpoints.commentReplyListUrl,
                params, CommentReplys.class, callback);
    }

    @Override
    public ApiResponse deleteComment(boolean async, String id, int type,
                                               @Nullable RequestCallback callback) {
        RequestParams params = RequestParams.of("id", id);
        params.put("type", type);
        // A null entity class is passed, so no entity type is requested for the result and the
        // response stays untyped.
        return ApiRequester.post(async, ApiEndpoints.pushLikeUrl, params, null, callback);
    }
}
