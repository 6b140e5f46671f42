/*
 * Serializable bean for a page of replies: the parent comment, the replies of this page, a total
 * count and whether more pages follow.
 */
package com.calsalor.yiyoushuo.data.entity.comment;

import com.calsalor.yiyoushuo.data.entity.IEntry;

import java.util.List;

/**
 * A page of the replies to one comment, with the comment.
 */
public class CommentReplys implements IEntry {

    private CommentItemEntity comment;
    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    private List<CommentReplyEntity> list;
    /**
     * totalCount and hasMore are stored as given; neither is derived from list.
     */
    private int totalCount;
    private boolean hasMore;

    public CommentItemEntity getComment() {
        return comment;
    }

    public void setComment(CommentItemEntity comment) {
        this.comment = comment;
    }

    public List<CommentReplyEntity> getList() {
        return list;
    }

    public void setList(List<CommentReplyEntity> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
