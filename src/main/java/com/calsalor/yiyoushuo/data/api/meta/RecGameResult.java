package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;
import java.util.List;

/**
 * A page of recommended games and game ads.
 */
public class RecGameResult implements Serializable {

    public static class GamesBean implements Serializable {

        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    private List<GamesBean> games;
    private List<GamesBean> gameAds;
    private int hasMore;

    public List<GamesBean> getGames() {
        return games;
    }

    public void setGames(List<GamesBean> games) {
        this.games = games;
    }

    public List<GamesBean> getGameAds() {
        return gameAds;
    }

    public void setGameAds(List<GamesBean> gameAds) {
        this.gameAds = gameAds;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}
