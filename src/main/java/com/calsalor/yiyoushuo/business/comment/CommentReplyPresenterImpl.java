/*
 * Implements the reply presenter on top of CommentApi2 and a reply view. Like and send calls post
 * through the API with callbacks bound to the view's fragment, then route the outcome to
 * showLiked, showReply or showMessage. Fetching replies returns the API response to the caller
 * directly. Config and profile requests never reach the API; they only call back into the view.
 */
package com.calsalor.yiyoushuo.business.comment;

import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplys;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi2;
import com.calsalor.yiyoushuo.data.remote.form.CommentReplyForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class CommentReplyPresenterImpl implements CommentReplyContract.CommentReplyPresenter {

    private CommentApi2 api;
    private CommentReplyContract.CommentReplyView view;

    /**
     * The view must already have its fragment available, because likeComment and sendReply read
     * view.getFragment() each time to bind their callbacks.
     */
    public CommentReplyPresenterImpl(CommentApi2 commentApi, CommentReplyContract.CommentReplyView view) {
        this.api = commentApi;
        this.view = view;
    }

    @Override
    public ApiResponse<CommentReplys> fetchReplies(String commentId, int page, int replyId) {
        // Passes false and a null callback, so the caller receives the ApiResponse as the return
        // value instead of a callback.
        return api.getCommentReplys(false,commentId, page, replyId,null);
    }

    @Override
    public void likeComment(String commentId) {
        // The like goes through deleteComment, which posts to the like endpoint, with action
        // type 3. Callbacks are tied to the view's fragment.
        api.deleteComment(true, commentId, 3, new RequestCallback<String>(view.getFragment()) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                view.showLiked(response.getMessage());
            }

            @Override
            public void onFailure(ApiResponse<String> response) {
                view.showMessage(response.getErrorMsg());
            }
        });
    }

    @Override
    public void sendReply(String commentId, String atUserId, String replyContent) {
        CommentReplyForm replyForm = new CommentReplyForm(commentId, atUserId, replyContent);
        // On success the view first gets a fixed success message, then the reply entity from the
        // response data so it can be shown at once. On failure only the error text is shown.
        api.postCommentReply(true,replyForm, new RequestCallback<CommentReplyEntity>(view.getFragment()) {
            @Override
            public void onSuccess(ApiResponse<CommentReplyEntity> response) {
                view.showMessage("回复成功");
                view.showReply(response.getData());
            }

            @Override
            public void onFailure(ApiResponse<CommentReplyEntity> response) {
                view.showMessage(response.getErrorMsg());
            }
        });
    }

    @Override
    public void requestCommentConfig(CommentConfig config) {
        // The interact type is always 0 here, and the config is handed back unchanged.
        view.showCommentConfig(0, config);
    }


    @Override
    public void openUserProfile(String userId) {
        // Opens no profile: it only shows the user id formatted into a message.
        view.showMessage(String.format("点击了%s的主页：", userId));
    }

}
