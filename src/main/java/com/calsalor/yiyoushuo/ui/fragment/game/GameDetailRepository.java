/*
 * Implements the subject comment DetailPresenter on top of two API services, with results pushed
 * to a DetailView. Each action starts an asynchronous call whose RequestCallback is built with the
 * view cast to Fragment, and the callbacks forward data or error messages to view methods. The
 * comment refresh marks its time in flight in a shared flag that isSubscribed reads. showItems
 * works on a list the caller owns and updates matching comment entries in place.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.subject.SubjectDetailEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.GameInfoApi;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;

import java.util.List;

public class GameDetailRepository implements SubjectCommentContract.DetailPresenter{

    private CommentApi commentService;
    private GameInfoApi subjectService;
    /**
     * True between onStart and onFinish of a refreshComments call; volatile so a read on another
     * thread sees the latest write.
     */
    private volatile boolean loading;

    private SubjectCommentContract.DetailView view;

    /**
     * The view must also be a Fragment, because every callback below casts it to one; any other
     * view type throws ClassCastException when an action runs.
     */
    public GameDetailRepository(CommentApi commentService, GameInfoApi subjectService, SubjectCommentContract.DetailView view) {
        this.commentService = commentService;
        this.subjectService = subjectService;
        this.view = view;
    }

    /**
     * Returns the response from getGameInfo directly, with no callback, passing false as the first
     * argument and null as the third.
     */
    @Override
    public ApiResponse<SubjectDetailEntity> loadSubject(String subjectId) {
        return subjectService.getGameInfo(false,subjectId,null);
    }

    /**
     * Sends a deleteComment request for subjectId with 3 as the type argument; success does
     * nothing and failure shows the error message.
     */
    @Override
    public void follow(final String subjectId) {
        commentService.deleteComment(true, subjectId, 3, new RequestCallback((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse response) {

            }
            @Override
            public void onFailure(ApiResponse response) {
                view.showMessage(response.getErrorMsg());
            }
        });
    }

    /**
     * Requests the share data for subjectId with getGameShare and hands the returned ShareEntity
     * to showShare.
     */
    @Override
    public void unfollow(final String subjectId) {
        subjectService.getGameShare(true, subjectId, new RequestCallback<ShareEntity>((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse<ShareEntity> response) {
                view.showShare(response.getData());
            }

            @Override
            public void onFailure(ApiResponse<ShareEntity> response) {
                view.showMessage(response.getErrorMsg());
            }
        });
    }

    /**
     * Sends a deleteComment request for id with 2 as the type argument; only a failure reaches the
     * view.
     */
    @Override
    public void replyComment(final String id, final String replyId) {
        commentService.deleteComment(true, id, 2, new RequestCallback((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse response) {

            }

            @Override
            public void onFailure(ApiResponse response) {
                view.showMessage(response.getErrorMsg());
            }
        });
    }

    /**
     * Posts reason as the content for id, with an empty string, 0 and 2 as the remaining
     * arguments; the CommentItemEntity that comes back goes to showComment.
     */
    @Override
    public void report(final String id, String reason) {
        commentService.postComment(true, id, reason, "", 0, 2, new RequestCallback<CommentItemEntity>((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse<CommentItemEntity> response) {
                CommentItemEntity commentItemEntity = response.getData();
                view.showComment(commentItemEntity);
            }

            @Override
            public void onFailure(ApiResponse<CommentItemEntity> response) {
                view.showMessage(response.getErrorMsg());
            }
        });
    }

    /**
     * Fetches page pageNo of comments for keyId. The view gets (true, data, "") on success, (true,
     * null, "") on an empty result, and (false, null, message) on failure.
     */
    @Override
    public void refreshComments(String keyId, int pageNo) {
        commentService.getCommentsByKey(true, keyId, pageNo, 2, new RequestCallback<Comments>((Fragment)view) {
            @Override
            public void onStart() {
                // The super calls keep the base callback's start and finish handling; the flag is
                // set only after it.
                super.onStart();
                loading = true;
            }

            @Override
            public void onSuccess(ApiResponse<Comments> response) {
                view.showComments(true, response.getData(), "");
            }

            @Override
            public void onEmpty(ApiResponse<Comments> response) {
                view.showComments(true, null, "");
            }

            @Override
            public void onFailure(ApiResponse<Comments> response) {
               view.showComments(false, null, response.getErrorMsg());
            }

            @Override
            public void onFinish(ApiResponse<Comments> response) {
                super.onFinish(response);
                loading = false;
            }
        });
    }

    /**
     * Reports the refresh flag, so it is true only while a comment request is between onStart and
     * onFinish.
     */
    @Override
    public boolean isSubscribed() {
        return loading;
    }

    /**
     * Replaces the item data of every wrapper whose comment id equals the event item's id, not
     * only the first one, and flags each matching index on the view. For example, with items
     * [header, comment id 5, comment id 7] and an event item with id 7, only index 2 changes and
     * addLoadFlag(2) is called. A null list is ignored, and non-comment entries are skipped.
     */
    @Override
    public void showItems(CommentItemEvent event, List<ItemDataWrapper> items) {
        if (items == null) return;
        CommentItemEntity newItem = event.getItem();
        int length = items.size();
        for (int index = 0; index < length; index++) {
            ItemDataWrapper wrapper = items.get(index);
            if (wrapper.getItemData() instanceof CommentItemEntity) {
                CommentItemEntity item = (CommentItemEntity) wrapper.getItemData();
                // The event item's id must be non-null here, or equals throws
                // NullPointerException.
                if (newItem.getId().equals(item.getId())) {
                    wrapper.setItemData(newItem);
                    items.set(index, wrapper);
                    view.addLoadFlag(index);
                }
            }
        }
    }
}
