/*
 * Declares the comment endpoints: paged comment listing by numeric id or by search key, listing
 * replies for a campus id, and posting, replying to and deleting comments. Every method takes the
 * async flag first and an optional callback last. Each returns an ApiResponse typed to the entity
 * it yields, except deleteComment, whose response and callback are raw.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplys;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.remote.form.CommentReplyForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface CommentApi2 {
    ApiResponse<Comments> getCommentsById(boolean async, long id, int offset, int limit, @Nullable RequestCallback<Comments> callback);

    ApiResponse<CommentReplyEntity> postCommentReply(boolean async, CommentReplyForm form, @Nullable RequestCallback<CommentReplyEntity> callback);

    ApiResponse<Comments> getCommentsByKey(boolean async, String key, int offset, int limit, @Nullable RequestCallback<Comments> callback);

    ApiResponse deleteComment(boolean async, String forumId, int type, @Nullable RequestCallback callback);

    /**
     * Only content is marked nullable. forumId and replyCommentId carry no such mark, and type and
     * score are plain ints.
     */
    ApiResponse<CommentItemEntity> postComment(boolean async, String forumId, String replyCommentId, @Nullable String content, int type, int score, @Nullable RequestCallback<CommentItemEntity> callback);

    ApiResponse<CommentReplys> getCommentReplys(boolean async, String campusId, int offset, int limit, @Nullable RequestCallback<CommentReplys> callback);
}
