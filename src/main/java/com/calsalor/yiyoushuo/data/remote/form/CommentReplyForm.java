/*
 * Holds the ids of a comment and of a reply, plus the reply text. It turns them into a
 * RequestParams under the keys commentId, replyId and content.
 */
package com.calsalor.yiyoushuo.data.remote.form;

import com.calsalor.yiyoushuo.data.remote.request.RequestParams;

/**
 * 回复评论 Form
 */

public class CommentReplyForm {

    private String commentId;
    private String replyId;
    private String content;

    public CommentReplyForm(String commentId,String replyId,String content){
        this.commentId = commentId;
        this.replyId = replyId;
        this.content = content;
    }

    /**
     * Null fields are still put into the map. For API urls they are dropped later by the signing
     * interceptor's empty filter.
     */
    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        params.put("commentId", commentId);
        params.put("replyId", replyId);
        params.put("content", content);
        return params;
    }
}
