/*
 * Declares the two halves of the info fragment's view–presenter pair: the presenter runs the
 * network calls and reports each outcome back through the view's callbacks, with
 * FragmentInfoPresenterImpl as the shown implementation.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.info.InfoDetailEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentComponent;

import java.util.List;

public interface FragmentInfoContract {
    /**
     * Callbacks the presenter invokes when its requests complete; the implementation casts this
     * view to a support Fragment, so implementers must be fragments.
     */
    interface FragmentInfoView extends FragmentComponent {

        void showError(String errorMsg);

        void onCommentPosted(CommentItemEntity comment);

        void refreshItem(int position);

        /**
         * isOk true with null comments means the server returned an empty result; on failure
         * comments is null and errMsg carries the reason.
         */
        void onCommentsLoaded(boolean isOk, Comments comments, String errMsg);

        void onShareInfoLoaded(ShareEntity shareEntity);
    }

    /**
     * Except for loadInfoDetail and isCommentLoading, results reach the caller through
     * FragmentInfoView callbacks; loadInfoDetail instead returns its response, with the first
     * comments page attached when both requests succeed.
     */
    interface FragmentInfoPresenter extends BasePresenter {
        /**
         * 刷新item
         */
        void updateCommentItem(CommentItemEvent event, List<ItemDataWrapper> datas);

        /**
         * 是否正在加载评论
         */
        boolean isCommentLoading();

        /**
         * 拉取资讯详细
         * @param infoId
         */
        ApiResponse<InfoDetailEntity> loadInfoDetail(String infoId);

        /**
         * 删除评论
         * @param commentId
         */
        void deleteComment(String commentId);

        /**
         * 点赞评论
         * @param commentId
         */
        void praiseComment(String commentId, String extra);

        /**
         * 发表评论
         * @param infoId
         * @param comment
         */
        void postComment(String infoId, String comment);

        /**
         * 拉取评论
         * @param infoId
         * @param currType
         */
        void loadComments(String infoId, int currType);

        /**
         * 拉取分享信息
         * @param infoId
         */
        void loadShareInfo(String infoId);
    }
}
