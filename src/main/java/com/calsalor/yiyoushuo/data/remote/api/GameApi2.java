/*
 * Declares the game catalog calls. Several of them list games as GameItems: by tag, page, filter,
 * key, name, id, recommended and hot. The rest cover game comments, user-generated content,
 * subject lists, task rewards and posting a scored comment. Each method takes the async flag first
 * and an optional callback typed to its result last.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.game.GameItems;
import com.calsalor.yiyoushuo.data.entity.game.GameSubjectListResult;
import com.calsalor.yiyoushuo.data.entity.game.GameUgcs;
import com.calsalor.yiyoushuo.data.entity.user.TaskRewardEntry;
import com.calsalor.yiyoushuo.data.remote.form.GameScoreForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface GameApi2 {

    ApiResponse<GameItems> getGameItemsByTag(boolean async, int offset, long id, String name, @Nullable RequestCallback<GameItems> callback);

    ApiResponse<GameItems> getGameItemsByPage(boolean async, int offset, @Nullable RequestCallback<GameItems> callback);

    /**
     * typeId is a boxed Long, unlike the primitive ids elsewhere, so a caller can pass null for
     * it; mapper and orderBy are plain int codes.
     */
    ApiResponse<GameItems> getGameItemsFiltered(boolean async, int offset, Long typeId, int mapper, int orderBy, @Nullable RequestCallback<GameItems> callback);

    ApiResponse<GameItems> getGameItemsByKey(boolean async, int offset, String key, @Nullable RequestCallback<GameItems> callback);

    /**
     * The two id-based listings differ in their last int: this one takes an int named postId,
     * while getGameItemsByIdOffset takes an offset.
     */
    ApiResponse<GameItems> getGameItemsByIdPage(boolean async, long id, int postId, @Nullable RequestCallback<GameItems> callback);

    ApiResponse<CommentItemEntity> postGameComment(boolean async, GameScoreForm form, @Nullable RequestCallback<CommentItemEntity> callback);

    ApiResponse<GameUgcs> getGameUgcs(boolean async, String id, int offset, int limit, @Nullable RequestCallback<GameUgcs> callback);

    ApiResponse<GameItems> getGameItemsByName(boolean async, String name, int offset, @Nullable RequestCallback<GameItems> callback);

    /**
     * getRecommendedGames, getHotGames and getGameSubjects page by a page number rather than by an
     * offset.
     */
    ApiResponse<GameItems> getRecommendedGames(boolean async, int page, @Nullable RequestCallback<GameItems> callback);

    ApiResponse<GameItems> getGameItemsByIdOffset(boolean async, long id, int offset, @Nullable RequestCallback<GameItems> callback);

    ApiResponse<Comments> getGameComments(boolean async, String id, int offset, int limit, @Nullable RequestCallback<Comments> callback);

    ApiResponse<TaskRewardEntry> getGameTaskReward(boolean async, String id, int offset, @Nullable RequestCallback<TaskRewardEntry> callback);

    ApiResponse<GameItems> getHotGames(boolean async, int page, @Nullable RequestCallback<GameItems> callback);

    ApiResponse<GameSubjectListResult> getGameSubjects(boolean async, int page, @Nullable RequestCallback<GameSubjectListResult> callback);

}
