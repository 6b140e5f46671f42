/*
 * Serializable FastJson bean for one comment. It holds the author and the source user as
 * SimpleUserData, like state and counts, text and time, nested replies, a score, a game name,
 * DoTaskData and quoted source text. Each property is bound by @JSONField on its getter and setter
 * to the JSON key of the same name. FastJson fills nested objects and arrays from the matching
 * JSON values.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommentData implements Serializable {

    private long id;
    private SimpleUserData user;
    /**
     * An int, not a boolean: FastJson stores whatever number the JSON holds here, and 0 when the
     * key is absent.
     */
    private int isLike;
    private int likeCount;
    /**
     * replyCount is a long while likeCount is an int, so the two counts have different ranges.
     */
    private long replyCount;
    private String content;
    /**
     * time stays a String, so no date parsing or time-zone handling happens in this bean.
     */
    private String time;
    /**
     * Null when the JSON has no replyComments key, so callers must check before iterating.
     */
    private ReplyResult[] replyComments;
    /**
     * A double here, whereas CommentList.Data holds the same key as a float.
     */
    private double score;
    private String gameName;
    private DoTaskData doTaskData;
    private SimpleUserData fromUser;
    /**
     * For Java serialization of a whole comment to succeed, SimpleUserData, ReplyResult and
     * DoTaskData must be Serializable as well.
     */
    private String fromCommentContent;

    @JSONField(name = "id")
    public long getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(long id) {
        this.id = id;
    }

    @JSONField(name = "user")
    public SimpleUserData getUser() {
        return user;
    }

    @JSONField(name = "user")
    public void setUser(SimpleUserData user) {
        this.user = user;
    }

    @JSONField(name = "isLike")
    public int getIsLike() {
        return isLike;
    }

    @JSONField(name = "isLike")
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @JSONField(name = "likeCount")
    public int getLikeCount() {
        return likeCount;
    }

    @JSONField(name = "likeCount")
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @JSONField(name = "replyCount")
    public long getReplyCount() {
        return replyCount;
    }

    @JSONField(name = "replyCount")
    public void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    @JSONField(name = "content")
    public String getContent() {
        return content;
    }

    @JSONField(name = "content")
    public void setContent(String content) {
        this.content = content;
    }

    @JSONField(name = "time")
    public String getTime() {
        return time;
    }

    @JSONField(name = "time")
    public void setTime(String time) {
        this.time = time;
    }

    @JSONField(name = "replyComments")
    public ReplyResult[] getReplyComments() {
        return replyComments;
    }

    @JSONField(name = "replyComments")
    public void setReplyComments(ReplyResult[] replyComments) {
        this.replyComments = replyComments;
    }

    @JSONField(name = "score")
    public double getScore() {
        return score;
    }

    @JSONField(name = "score")
    public void setScore(double score) {
        this.score = score;
    }

    @JSONField(name = "gameName")
    public String getGameName() {
        return gameName;
    }

    @JSONField(name = "gameName")
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @JSONField(name = "doTaskData")
    public DoTaskData getDoTaskData() {
        return doTaskData;
    }

    @JSONField(name = "doTaskData")
    public void setDoTaskData(DoTaskData doTaskData) {
        this.doTaskData = doTaskData;
    }

    @JSONField(name = "fromUser")
    public SimpleUserData getFromUser() {
        return fromUser;
    }

    @JSONField(name = "fromUser")
    public void setFromUser(SimpleUserData fromUser) {
        this.fromUser = fromUser;
    }

    @JSONField(name = "fromCommentContent")
    public String getFromCommentContent() {
        return fromCommentContent;
    }

    @JSONField(name = "fromCommentContent")
    public void setFromCommentContent(String fromCommentContent) {
        this.fromCommentContent = fromCommentContent;
    }

}
