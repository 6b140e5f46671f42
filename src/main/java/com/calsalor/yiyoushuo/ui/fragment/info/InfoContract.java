/*
 * Declares the view–presenter contract for the info detail screen. InfoPresenter loads the detail,
 * its HTML body, comments and share data, and reports results back through InfoView, whose hosted
 * fragment the presenter's request callbacks are tied to.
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
import com.calsalor.yiyoushuo.ui.fragment.FragmentHost;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;

import java.util.List;

public interface InfoContract {
    /**
     * The type parameter ties the hosted fragment to one driven by an InfoPresenter;
     * InfoPresenterImpl passes that fragment to every RequestCallback it creates.
     */
    interface InfoView<T extends BaseFragment<InfoPresenter>> extends FragmentHost<T> {
        void onInfoDetailLoaded(InfoDetailEntity infoDetailEntity);

        void showError(String errMsg);

        void onCommentPosted(CommentItemEntity infoCommentEntity);

        void refreshItem(int position);

        /**
         * 评论列表加载
         */
        void onCommentsLoaded(boolean isOk, Comments comments, String errorMsg);

        void onShareInfoLoaded(ShareEntity shareEntity);

        /**
         * Receives the absolute src of every img in the body, in document order, while the
         * presenter rewrites the HTML; the call happens on whichever thread ran loadInfoContent.
         */
        void onImagesParsed(List<String> images);

    }

    /**
     * loadInfoContent is the only method here that returns its result; the others report through
     * InfoView or, for isCommentLoading, return the current flag.
     */
    interface InfoPresenter extends BasePresenter {
        void updateCommentItem(CommentItemEvent event, List<ItemDataWrapper> itemDataWrappers);

        /**
         * 评论是否加载中
         *
         * @return true：加载中， false：加载完成,显示加载更多
         */
        public boolean isCommentLoading();

        /**
         * 拉取资讯详情
         *
         * @param infoId 资讯id
         */
        void loadInfoDetail(String infoId);

        /**
         * 拉取资讯评论
         *
         * @param infoId    资讯id
         * @param currType  评论类型
         */
        void loadComments(String infoId, int currType);

        /**
         * 发表评论
         */
        void postComment(String game, String content);

        /**
         * 点赞
         */
        void praise(String commentId, String type);

        /**
         * 删除评论
         *
         * @param commentId 评论id
         */
        void deleteComment(String commentId, String type);

        /**
         * 拉取资讯分享信息
         */
        void loadShareInfo(String infoId);

        /**
         * 拉取资讯正文html
         */
        ApiResponse<String> loadInfoContent(String infoId);
    }
}
