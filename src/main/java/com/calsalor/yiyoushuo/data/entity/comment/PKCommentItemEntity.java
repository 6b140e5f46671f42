/*
 * Serializable bean for one comment in a PK: author, text, time, side, like state and count, and
 * the user and text of the comment it answers. Getters and setters store and return values with no
 * checks.
 */
package com.calsalor.yiyoushuo.data.entity.comment;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;

/**
 * A comment in a PK; team is 1 for the left side, 2 for the right.
 */
public class PKCommentItemEntity implements IEntry {

    private String id;
    /**
     * Uses UserInfoEntity from the social package, unlike the other comment beans, which use
     * UserEntity.
     */
    private UserInfoEntity user;
    private String content;
    private String time;
    /**
     * An int with no range check; a team never set reads as 0, which matches neither side.
     */
    private int team;
    private int likeCount;
    private boolean like;
    /**
     * fromUser and fromCommentContent stay null for a comment that was never given them, so both
     * need null checks.
     */
    private UserInfoEntity fromUser;
    private String fromCommentContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserInfoEntity getUser() {
        return user;
    }

    public void setUser(UserInfoEntity user) {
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

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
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

    public UserInfoEntity getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserInfoEntity fromUser) {
        this.fromUser = fromUser;
    }

    public String getFromCommentContent() {
        return fromCommentContent;
    }

    public void setFromCommentContent(String fromCommentContent) {
        this.fromCommentContent = fromCommentContent;
    }
}
