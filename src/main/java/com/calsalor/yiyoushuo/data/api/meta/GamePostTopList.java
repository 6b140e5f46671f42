/*
 * Holds one page of a post list as fastjson maps it. Each getter and setter pair has an @JSONField
 * name equal to its property, so every JSON key binds to the field of the same name. The nested
 * Data type carries one entry's id and title, and the outer object keeps the page number and
 * counters beside the array. Both types implement Serializable, so a whole page can go through
 * Java serialization.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GamePostTopList implements Serializable{
    public static class Data implements Serializable{
        private long   id; //帖子id
        private String title;//帖子标题

        @JSONField(name = "id")
        public long getId() {
            return id;
        }

        @JSONField(name = "id")
        public void setId(long id) {
            this.id = id;
        }

        @JSONField(name = "title")
        public String getTitle() {
            return title;
        }

        @JSONField(name = "title")
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Stays null when the response has no list key, so callers must check it before iterating.
     */
    private Data[] list;
    private int page;
    /**
     * Kept as the raw int sent in the response, not a boolean; callers decide which values mean
     * more pages remain.
     */
    private int hasMore;
    private int totalPage;
    private long totalCount;

    @JSONField(name = "list")
    public Data[] getList() {
        return list;
    }

    @JSONField(name = "list")
    public void setList(Data[] list) {
        this.list = list;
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
    public int getHasMore() {
        return hasMore;
    }

    @JSONField(name = "hasMore")
    public void setHasMore(int hasMore) {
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
