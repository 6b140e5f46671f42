/*
 * Describes one page of a ranking: its type, the paging figures hasMore, totalCount and totalPage,
 * and an array of GameData rows. Each row holds a game's rank position, identity, download
 * details, score, tags and several int flags. All values are plain fields with getters and
 * setters; nothing here checks that the page figures agree with the array length.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * A page of one game ranking.
 */
public class RankList implements Serializable {

    /**
     * One ranked game; its position field is stored as given and not derived from its index in
     * list.
     */
    public static class GameData implements Serializable {

        private long id;
        private int position;
        private String name;
        private String icon;
        /**
         * pkgName, gameDownloadUrl and versionCode sit together in each row, so a caller has the
         * package name, link and version code of a game in one place.
         */
        private String pkgName;
        private String gameDownloadUrl;
        /**
         * score is a float kept as given; no rounding or range check happens here.
         */
        private float score;
        private String recommendText;
        private TagData[] gameTags;
        /**
         * isFollow, isSubscribe, showDownloadBtn and status are ints, not booleans or enums, so
         * their meaning lives in the code that reads them; each starts at 0.
         */
        private int isFollow;
        private int isSubscribe;
        private int showDownloadBtn;
        private int status;
        private int versionCode;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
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

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public String getGameDownloadUrl() {
            return gameDownloadUrl;
        }

        public void setGameDownloadUrl(String gameDownloadUrl) {
            this.gameDownloadUrl = gameDownloadUrl;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getRecommendText() {
            return recommendText;
        }

        public void setRecommendText(String recommendText) {
            this.recommendText = recommendText;
        }

        public TagData[] getGameTags() {
            return gameTags;
        }

        public void setGameTags(TagData[] gameTags) {
            this.gameTags = gameTags;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public int getShowDownloadBtn() {
            return showDownloadBtn;
        }

        public void setShowDownloadBtn(int showDownloadBtn) {
            this.showDownloadBtn = showDownloadBtn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }

    private int type;
    /**
     * hasMore is an int flag rather than a boolean, and it is stored apart from list, so an empty
     * list and a nonzero hasMore can both be present.
     */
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

    /**
     * Returns the stored array itself; it stays null until setList runs.
     */
    public GameData[] getList() {
        return list;
    }

    public void setList(GameData[] list) {
        this.list = list;
    }
}
