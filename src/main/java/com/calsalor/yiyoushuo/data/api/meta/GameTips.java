/*
 * Stores four long values that fastjson reads from JSON, each bound to the key of the same name
 * through @JSONField on both its getter and its setter; the class does nothing beyond storing
 * them.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GameTips implements Serializable {
    private long postCount;
    private long commentCount;
    private long guideCount;
    /**
     * A key missing from the response leaves the matching field at 0, so a zero guideId cannot be
     * told apart from an absent one.
     */
    private long guideId;

    @JSONField(name = "postCount")
    public long getPostCount() {
        return postCount;
    }

    @JSONField(name = "postCount")
    public void setPostCount(long postCount) {
        this.postCount = postCount;
    }


    @JSONField(name = "commentCount")
    public long getCommentCount() {
        return commentCount;
    }

    @JSONField(name = "commentCount")
    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }


    @JSONField(name = "guideCount")
    public long getGuideCount() {
        return guideCount;
    }

    @JSONField(name = "guideCount")
    public void setGuideCount(long guideCount) {
        this.guideCount = guideCount;
    }


    @JSONField(name = "guideId")
    public long getGuideId() {
        return guideId;
    }

    @JSONField(name = "guideId")
    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }
}
