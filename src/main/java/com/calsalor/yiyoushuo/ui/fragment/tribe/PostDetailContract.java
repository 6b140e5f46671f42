/*
 * Pairs a post-detail screen with its presenter. The view side receives share data, error text,
 * comment pages, a single new comment and per-position change notices. The presenter side exposes
 * the network actions the screen triggers. The view is a FragmentHost over a BaseFragment typed on
 * this Presenter, so the presenter can reach the fragment for its request callbacks.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.tribe.PostDetailEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentHost;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;

import java.util.List;

public interface PostDetailContract {
    interface View2<T extends BaseFragment<Presenter>> extends FragmentHost<T> {
        void showShare(ShareEntity share);

        void showError(String message);

        /**
         * In PostDetailPresenter, a failure arrives as false with null comments and the error
         * text, while success and an empty page both arrive as true with an empty message; an
         * empty page also has null comments.
         */
        void showComments(boolean loadSuccess, Comments comments, String message);

        void showCommentItem(CommentItemEntity entity);

        void notifyItemChanged(int position);
    }

    interface Presenter extends BasePresenter {
        void share(String infoId);

        /**
         * Unlike the other presenter calls, this one returns its response to the caller instead of
         * reporting through the view.
         */
        ApiResponse<PostDetailEntity> loadPostDetail(String infoId);

        void loadComments(String infoId, int page);

        void submitComment(String postId, String content);

        void likePost(String itemId, String reason);

        void deleteComment(String itemId, String reason);

        boolean isCommenting();

        void updateCommentItem(CommentItemEvent event, List<ItemDataWrapper> itemDataWrappers);
    }
}
