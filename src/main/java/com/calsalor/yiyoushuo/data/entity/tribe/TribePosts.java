/*
 * Holds one page of tribe posts as fastjson parses it: the main list, a separate hot post list and
 * the paging fields, each bound by @JSONField to its own key. Both lists hold TribePostEntry
 * items.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;

import java.util.List;

public class TribePosts implements IEntry {

    private List<TribePostEntry> list;
    private List<TribePostEntry> hotPost;
    private int page;
    /**
     * hasMore is a boolean here, while TalkEntity keeps its hasMore as an int, so the two
     * responses are checked differently.
     */
    private boolean hasMore;
    private int totalPage;
    /**
     * totalCount is a long, while page and totalPage are ints.
     */
    private long totalCount;

    @JSONField(name = "list")
    public List<TribePostEntry> getList() {
        return list;
    }

    @JSONField(name = "list")
    public void setList(List<TribePostEntry> list) {
        this.list = list;
    }

    @JSONField(name = "hotPost")
    public List<TribePostEntry> getHotPost() {
        return hotPost;
    }

    @JSONField(name = "hotPost")
    public void setHotPost(List<TribePostEntry> hotPost) {
        this.hotPost = hotPost;
    }

    @JSONField(name = "page")
    public int getPage() {
        return page;
    }

    @JSONField(name = "page")
    public void setPage(int page) {
        this.page = page;
    }

    @JSONField(name = "hasMore")
    public boolean isHasMore() {
        return hasMore;
    }

    @JSONField(name = "hasMore")
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @JSONField(name = "totalPage")
    public int getTotalPage() {
        return totalPage;
    }

    @JSONField(name = "totalPage")
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @JSONField(name = "totalCount")
    public long getTotalCount() {
        return totalCount;
    }

    @JSONField(name = "totalCount")
    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
