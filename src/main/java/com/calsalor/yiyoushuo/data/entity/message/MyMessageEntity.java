/*
 * Holds the unread like, reply and system counts plus an admin name, avatar and latest message
 * text for a message summary. Each JSON-mapped getter and setter names its key explicitly with
 * fastjson's JSONField, and every key equals its field name, so renaming a Java field does not
 * change the JSON.
 */
package com.calsalor.yiyoushuo.data.entity.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;

public class MyMessageEntity implements IEntry{

    private int unReadLikeCount;
    private int unReadReplyCount;
    private int unReadSystemCount;
    private String adminAvatar;
    private String adminName;
    private String latestMsg;

    /**
     * Excluded from fastjson in both directions, so this flag is never read from or written to
     * JSON; it starts false on each new instance and changes only through setDotVisible.
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean dotVisible;

    /**
     * Returns the stored int widened to long, while the setter takes an int, so the value always
     * stays within int range.
     */
    @JSONField(name = "unReadLikeCount")
    public long getUnReadLikeCount() {
        return unReadLikeCount;
    }

    @JSONField(name = "unReadLikeCount")
    public void setUnReadLikeCount(int unReadLikeCount) {
        this.unReadLikeCount = unReadLikeCount;
    }

    @JSONField(name = "unReadReplyCount")
    public int getUnReadReplyCount() {
        return unReadReplyCount;
    }

    @JSONField(name = "unReadReplyCount")
    public void setUnReadReplyCount(int unReadReplyCount) {
        this.unReadReplyCount = unReadReplyCount;
    }

    @JSONField(name = "unReadSystemCount")
    public int getUnReadSystemCount() {
        return unReadSystemCount;
    }

    @JSONField(name = "unReadSystemCount")
    public void setUnReadSystemCount(int unReadSystemCount) {
        this.unReadSystemCount = unReadSystemCount;
    }

    @JSONField(name = "adminAvatar")
    public String getAdminAvatar() {
        return adminAvatar;
    }

    @JSONField(name = "adminAvatar")
    public void setAdminAvatar(String adminAvatar) {
        this.adminAvatar = adminAvatar;
    }

    @JSONField(name = "adminName")
    public String getAdminName() {
        return adminName;
    }

    @JSONField(name = "adminName")
    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    @JSONField(name = "latestMsg")
    public String getLatestMsg() {
        return latestMsg;
    }

    @JSONField(name = "latestMsg")
    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public boolean isDotVisible() {
        return dotVisible;
    }

    public void setDotVisible(boolean dotVisible) {
        this.dotVisible = dotVisible;
    }
}
