package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * A page of one game ranking.
 */
public class RankList implements Serializable {

    public static class GameData implements Serializable {

        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    private int type;
    private int hasMore;
    private int totalCount;
    private int totalPage;
    private GameData[] list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public GameData[] getList() {
        return list;
    }

    public void setList(GameData[] list) {
        this.list = list;
    }
}
