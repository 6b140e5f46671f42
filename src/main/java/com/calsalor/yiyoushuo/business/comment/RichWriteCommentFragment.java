/*
 * Posts a new rich-text comment, or a reply to one, from an editor provided by
 * BaseRichWriteFragment. newInstance stores the target object id, type, reply id and game id as
 * arguments, and onActivityCreated reads them back. onSendClick rejects empty HTML and calls
 * submit. The sendRequest override posts the content through CommentApi, and onUploadResult posts
 * the new comment as a type 3 CommentItemEvent and finishes the activity.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.app.b.EventBusHelper;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi2;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseRichWriteFragment;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.ixingfei.helper.ftxd.R;

public class RichWriteCommentFragment extends BaseRichWriteFragment {

    private String commentObjectId;
    private int commentType;
    private String replyCommentId;
    private long gameId;
    /**
     * Created with the fragment; all posting goes through it.
     */
    private CommentApi2 service = new CommentApi();

    public static RichWriteCommentFragment newInstance(String commentObjectId, int type, String replyCommentId, long gameId) {

        Bundle args = new Bundle();
        args.putString("arg_comment_object_id", commentObjectId);
        args.putInt("arg_comment_type", type);
        args.putString("arg_reply_comment_id", replyCommentId);
        args.putLong("arg_game_id", gameId);

        RichWriteCommentFragment fragment = new RichWriteCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_rich_write_comment, container);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        commentObjectId = getArguments().getString("arg_comment_object_id");
        commentType = getArguments().getInt("arg_comment_type");
        // A missing key, or one stored as null, gives "" instead of null.
        replyCommentId = getArguments().getString("arg_reply_comment_id", "");
        gameId = getArguments().getLong("arg_game_id", 0);
        disableBoldButton();

        // Tracking runs once per activity creation, only for type 1, before anything is sent.
        if (commentType == 1) {
            ActionTracker.trackReplyPost(commentObjectId);
        }
    }

    public final void onSendClick(View v) {
        // The check uses the editor's HTML output, not the plain text.
        if (StringUtils.isEmpty(getHtmlContent())) {
            ToastUtils.showShort(activity, "内容不能为空哦！");
            return;
        }

        submit();
    }

    @Override
    protected ApiResponse sendRequest(String content) {
        // Sends the object id, the HTML content, the reply id and the type read in
        // onActivityCreated.
        return service.postComment(false, commentObjectId, content, replyCommentId, 0, commentType, null);
    }

    @Override
    protected void onUploadResult(ApiResponse response) {
        // The response data is cast to CommentItemEntity; event type 3 is used here, while the
        // reply screen uses 1.
        CommentItemEntity entity = (CommentItemEntity) response.getData();
        CommentItemEvent commentItemEvent = new CommentItemEvent(entity, 3);
        EventBusHelper.post(commentItemEvent);
        activity.finish();
    }
}
