/*
 * Declares the contract for a subject detail screen with comments. The presenter loads the subject
 * by topic id, feeds comment items to the view, posts replies, follows, unfollows, reports and
 * answers whether the subject is subscribed. The view shows share data, single comments, pages of
 * comments with a has-next flag, and messages.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.subject.SubjectDetailEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentComponent;

import java.util.List;

public interface SubjectCommentContract {

    interface DetailPresenter extends BasePresenter {

        /**
         * The only presenter call that returns typed data, giving the subject as
         * SubjectDetailEntity directly rather than through the view.
         */
        ApiResponse<SubjectDetailEntity> loadSubject(String topicId);

        void showItems(CommentItemEvent event, List<ItemDataWrapper> items);

        void refreshComments(String content, int index);

        void replyComment(String topicId, String content);

        boolean isSubscribed();

        void follow(String topicId);

        void report(String contentId, String reason);

        void unfollow(String topicId);

    }

    interface DetailView extends FragmentComponent {

        void showShare(ShareEntity shareEntity);

        void showComment(CommentItemEntity item);

        void showMessage(String message);

        void showComments(boolean hasNext, Comments comments, String tag);

        void addLoadFlag(int flag);

    }

}
