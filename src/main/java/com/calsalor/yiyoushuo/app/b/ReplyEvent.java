/*
 * Carries one CommentReplyEntity in a public final field set once by the constructor.
 */
package com.calsalor.yiyoushuo.app.b;

import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;

public class ReplyEvent {
    public final CommentReplyEntity reply;

    public ReplyEvent(CommentReplyEntity reply) {
        this.reply = reply;
    }
}
