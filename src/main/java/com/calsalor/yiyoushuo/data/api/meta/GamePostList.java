/*
 * Holds one page of game posts: a PostItemEntity array and four paging fields, each bound to a
 * JSON key through @JSONField on its getter and setter. hasMore is an int rather than a boolean
 * and totalCount is a long. The class derives none of the paging values from the others, so a
 * caller reads hasMore, or compares page with totalPage, exactly as the response gives them. It
 * also nests a VideoData class whose fields carry no annotations, so fastjson maps them by their
 * bean property names.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GamePostList implements Serializable {
    /**
     * list is null when the key is absent and may hold fewer entries than totalCount.
     */
    private PostItemEntity[] list;
    private int page;
    /**
     * hasMore is an int and is never turned into a boolean here, so callers compare it as a
     * number.
     */
    private int hasMore;
    /**
     * totalPage is an int, while totalCount is a long read from its own key; the class does not
     * compute either value.
     */
    private int totalPage;
    private long totalCount;

    @JSONField(name = "list")
    public PostItemEntity[] getList() {
        return list;
    }

    @JSONField(name = "list")
    public void setList(PostItemEntity[] list) {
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

    /**
     * Every field here is a String, including length, coverWidth and coverHeight, so sizes must be
     * parsed before any arithmetic, and a missing key leaves null rather than 0.
     */
    public static class VideoData implements Serializable {
        private String id;
        private String cover;
        private String length;
        private String url;
        private String coverWidth;
        private String coverHeight;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCoverWidth() {
            return coverWidth;
        }

        public void setCoverWidth(String coverWidth) {
            this.coverWidth = coverWidth;
        }

        public String getCoverHeight() {
            return coverHeight;
        }

        public void setCoverHeight(String coverHeight) {
            this.coverHeight = coverHeight;
        }
    }
}
