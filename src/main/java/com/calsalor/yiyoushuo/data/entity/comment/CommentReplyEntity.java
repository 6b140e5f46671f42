/*
 * Serializable bean for one reply: its id, the id of the comment it belongs to, author, text and
 * time, with bare getters and setters.
 */
package com.calsalor.yiyoushuo.data.entity.comment;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;

/**
 * A reply to a comment; replyUser is the nickname replied to, if any.
 */
public class CommentReplyEntity implements IEntry {

    private String id;
    /**
     * A String id, like id itself, linking this reply to its parent comment.
     */
    private String commentId;
    private UserEntity user;
    /**
     * Held as a plain String rather than a UserEntity, so no other details of that user come with
     * it.
     */
    private String replyUser;
    private String content;
    /**
     * Time is kept as the text it arrives in; nothing here parses it.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
