/*
 * Carries one page of the recommended games feed, the reply type of
 * DiscoverApiService.getRecGames. Both games and gameAds are lists of the same GamesBean type, so
 * an ad and a regular entry share every field; a GamesBean may also hold a UgcBean pointing at one
 * post in a tribe, and a video. hasMore is an int flag kept apart from the lists.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;
import java.util.List;

/**
 * A page of recommended games and game ads.
 */
public class RecGameResult implements Serializable {

    /**
     * One user post attached to a game: its id, the tribeId it belongs to, its title and its
     * author.
     */
    public static class UgcBean implements Serializable {

        private long id;
        private long tribeId;
        private String title;
        private SimpleUserData author;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getTribeId() {
            return tribeId;
        }

        public void setTribeId(long tribeId) {
            this.tribeId = tribeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public SimpleUserData getAuthor() {
            return author;
        }

        public void setAuthor(SimpleUserData author) {
            this.author = author;
        }
    }

    /**
     * One game card; the same type serves both games and gameAds, with type as an int that this
     * class never interprets.
     */
    public static class GamesBean implements Serializable {

        private long id;
        private String name;
        private String icon;
        private String cover;
        /**
         * bgColor is kept as a String; any parsing into a color value happens where it is read.
         */
        private String bgColor;
        private float score;
        private String slogan;
        private String recommendText;
        private int type;
        private int isFollow;
        /**
         * ugc and video are nested objects that stay null until set, so cards without them need a
         * null check.
         */
        private UgcBean ugc;
        private VideoData video;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getRecommendText() {
            return recommendText;
        }

        public void setRecommendText(String recommendText) {
            this.recommendText = recommendText;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public UgcBean getUgc() {
            return ugc;
        }

        public void setUgc(UgcBean ugc) {
            this.ugc = ugc;
        }

        public VideoData getVideo() {
            return video;
        }

        public void setVideo(VideoData video) {
            this.video = video;
        }
    }

    private List<GamesBean> games;
    /**
     * gameAds is a separate list from games; nothing here merges them or keeps their ids apart.
     */
    private List<GamesBean> gameAds;
    private int hasMore;

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * result.
     */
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
