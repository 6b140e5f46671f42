/*
 * Plain field holder that this code fills and passes to the presenter's requestCommentConfig,
 * identifying the comment or reply being answered.
 */
package com.calsalor.yiyoushuo.business.comment.config;

import com.calsalor.yiyoushuo.data.entity.IEntry;

/**
 * Wrap comment config
 */
public class CommentConfig implements IEntry{

    public String commentId;
    public String targetId;
    public String replyId;

    /**
     * 点击回复而获取 用户的回复的id
     */
    public String toReplyId = "";
    public String toReplyName;
    public int commentPosition;
    public int replyPosition;



}
