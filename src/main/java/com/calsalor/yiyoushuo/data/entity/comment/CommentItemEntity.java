/*
 * Plain serializable bean for one comment: author, text, time, score, like state and counts, and
 * the replies shown with it. Accessors only store and return values, with no checks or copies.
 */
package com.calsalor.yiyoushuo.data.entity.comment;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;

import java.util.List;

/**
 * A comment with its first replies.
 */
public class CommentItemEntity implements IEntry {

    private String id;
    /**
     * Stays null until set, so callers reading the author's fields must handle that.
     */
    private UserEntity user;
    private String content;
    private String time;
    /**
     * A float that defaults to 0 when never set, so an unscored comment reads the same as a score
     * of 0.
     */
    private float score;
    private int likeCount;
    /**
     * like and likeCount are independent fields; setting one does not change the other.
     */
    private boolean like;
    /**
     * replyCount is stored apart from replyComments, so it can exceed the size of that list.
     */
    private int replyCount;
    private List<CommentReplyEntity> replyComments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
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

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this entity; it is null
     * until set.
     */
    public List<CommentReplyEntity> getReplyComments() {
        return replyComments;
    }

    public void setReplyComments(List<CommentReplyEntity> replyComments) {
        this.replyComments = replyComments;
    }
}
