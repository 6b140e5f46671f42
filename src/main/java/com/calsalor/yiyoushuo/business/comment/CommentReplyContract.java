/*
 * Declares the two sides of the comment-reply screen: a view that shows replies, config, messages
 * and like results, and a presenter that the view drives. The view is tied to a fragment host
 * whose fragment type uses this presenter. The presenter reports results back through the view's
 * show methods, except fetchReplies, which returns its response directly.
 */
package com.calsalor.yiyoushuo.business.comment;

import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplys;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentHost;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;

public class CommentReplyContract {

    public interface CommentReplyView<T extends BaseFragment<CommentReplyPresenter>> extends FragmentHost<T> {


        void showReply(CommentReplyEntity commentReply);


        void showCommentConfig(int commentInteractType, CommentConfig config);

        void showMessage(String message);

        void showLiked(String message);
    }

    public interface CommentReplyPresenter extends BasePresenter {

        /**
         * Unlike the other presenter calls, the result comes back as the return value rather than
         * through a view callback.
         */
        ApiResponse<CommentReplys> fetchReplies(String commentId, int page, int replyId);

        void likeComment(String commentId);

        void sendReply(String commentId, String replayCommentId, String content);

        void requestCommentConfig(CommentConfig config);

        void openUserProfile(String userId);
    }
}
