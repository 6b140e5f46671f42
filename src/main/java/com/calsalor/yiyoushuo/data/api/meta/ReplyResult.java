/*
 * Pairs the replying user, as a SimpleUserData, with the name of the user replied to, kept only as
 * a String, and the reply text.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * A reply shown under a comment.
 */
public class ReplyResult implements Serializable {

    private SimpleUserData user;
    /**
     * replyUser is a String, not a SimpleUserData, so no id or avatar of that user is held here.
     */
    private String replyUser;
    private String content;

    public SimpleUserData getUser() {
        return user;
    }

    public void setUser(SimpleUserData user) {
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
}
