/*
 * Serializable bean for one page of comments, plus a separate list of wonderful comments and their
 * count, with paging fields. Accessors store and return values without checks.
 */
package com.calsalor.yiyoushuo.data.entity.comment;

import com.calsalor.yiyoushuo.data.entity.IEntry;

import java.util.List;

/**
 * A page of comments, with the wonderful ones of the first page.
 */
public class Comments implements IEntry {

    private List<CommentItemEntity> list;
    /**
     * Kept apart from list, and nothing here stops the same comment from appearing in both or
     * removes duplicates.
     */
    private List<CommentItemEntity> wonderfulComment;
    /**
     * Stored separately from wonderfulComment, so it need not equal the size of that list.
     */
    private int wonderfulCount;
    private int page;
    private int totalCount;
    /**
     * hasMore, page and totalCount are taken as given; none is computed from list.
     */
    private boolean hasMore;

    public List<CommentItemEntity> getList() {
        return list;
    }

    public void setList(List<CommentItemEntity> list) {
        this.list = list;
    }

    public List<CommentItemEntity> getWonderfulComment() {
        return wonderfulComment;
    }

    public void setWonderfulComment(List<CommentItemEntity> wonderfulComment) {
        this.wonderfulComment = wonderfulComment;
    }

    public int getWonderfulCount() {
        return wonderfulCount;
    }

    public void setWonderfulCount(int wonderfulCount) {
        this.wonderfulCount = wonderfulCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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
