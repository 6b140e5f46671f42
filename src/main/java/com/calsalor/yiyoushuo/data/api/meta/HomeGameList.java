/*
 * Models a paged game list parsed by fastjson. The outer object holds a Data array plus page,
 * hasMore, totalPage and totalCount, and each Data holds one game's display text, image addresses,
 * package and download details, score and several int flags. Every accessor pair is bound by
 * @JSONField to a key equal to its property name, so each response key maps straight onto the
 * field of that name. Both types implement Serializable, and neither holds any logic beyond
 * storing values.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HomeGameList implements Serializable {

    /**
     * One game entry. Any key absent from the response leaves its field at the Java default: null
     * for the strings, 0 for the numbers and false for the boolean.
     */
    public static class Data implements Serializable{
        private long id;
        private String gameName;
        private String gameRecommendText;
        private String cover;
        private String gameIcon;
        /**
         * Package name and versionCode are stored side by side as plain values; nothing here
         * compares them or checks the name's format.
         */
        private String pkgName;
        private int style;
        /**
         * Download address kept as a plain string; it is not parsed or validated when set.
         */
        private String gameDownloadUrl;
        /**
         * The int flags isSubscribe, showDownloadBtn, isFollow and status hold the values sent by
         * the server, not booleans, so callers compare them against the expected codes.
         */
        private int isSubscribe;
        /**
         * Float score copied as received; no range is enforced.
         */
        private float score;
        private int showDownloadBtn;
        private int versionCode;
        private String cpName;
        /**
         * cpId and cpName are set independently, so an entry may carry one without the other.
         */
        private long cpId;
        /**
         * The only boolean here; its getter is named getFromRequest rather than isFromRequest and
         * is bound to the key fromRequest explicitly.
         */
        private boolean fromRequest;
        private int status;
        private int isFollow;

        @JSONField(name = "isFollow")
        public int getIsFollow() {
            return isFollow;
        }

        @JSONField(name = "isFollow")
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }


        @JSONField(name = "status")
        public int getStatus() {
            return status;
        }

        @JSONField(name = "status")
        public void setStatus(int status) {
            this.status = status;
        }


        @JSONField(name = "id")
        public long getId() {
            return id;
        }

        @JSONField(name = "id")
        public void setId(long id) {
            this.id = id;
        }


        @JSONField(name = "gameName")
        public String getGameName() {
            return gameName;
        }

        @JSONField(name = "gameName")
        public void setGameName(String gameName) {
            this.gameName = gameName;
        }


        @JSONField(name = "gameRecommendText")
        public String getGameRecommendText() {
            return gameRecommendText;
        }

        @JSONField(name = "gameRecommendText")
        public void setGameRecommendText(String gameRecommendText) {
            this.gameRecommendText = gameRecommendText;
        }


        @JSONField(name = "cover")
        public String getCover() {
            return cover;
        }

        @JSONField(name = "cover")
        public void setCover(String cover) {
            this.cover = cover;
        }


        @JSONField(name = "gameIcon")
        public String getGameIcon() {
            return gameIcon;
        }

        @JSONField(name = "gameIcon")
        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }


        @JSONField(name = "pkgName")
        public String getPkgName() {
            return pkgName;
        }

        @JSONField(name = "pkgName")
        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }


        /**
         * style is an int kept as sent; this class defines no named values for it.
         */
        @JSONField(name = "style")
        public int getStyle() {
            return style;
        }

        @JSONField(name = "style")
        public void setStyle(int style) {
            this.style = style;
        }


        @JSONField(name = "gameDownloadUrl")
        public String getGameDownloadUrl() {
            return gameDownloadUrl;
        }

        @JSONField(name = "gameDownloadUrl")
        public void setGameDownloadUrl(String gameDownloadUrl) {
            this.gameDownloadUrl = gameDownloadUrl;
        }


        @JSONField(name = "isSubscribe")
        public int getIsSubscribe() {
            return isSubscribe;
        }

        @JSONField(name = "isSubscribe")
        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }


        @JSONField(name = "score")
        public float getScore() {
            return score;
        }

        @JSONField(name = "score")
        public void setScore(float score) {
            this.score = score;
        }


        @JSONField(name = "showDownloadBtn")
        public int getShowDownloadBtn() {
            return showDownloadBtn;
        }

        @JSONField(name = "showDownloadBtn")
        public void setShowDownloadBtn(int showDownloadBtn) {
            this.showDownloadBtn = showDownloadBtn;
        }


        @JSONField(name = "versionCode")
        public int getVersionCode() {
            return versionCode;
        }

        @JSONField(name = "versionCode")
        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }


        @JSONField(name = "cpName")
        public String getCpName() {
            return cpName;
        }

        @JSONField(name = "cpName")
        public void setCpName(String cpName) {
            this.cpName = cpName;
        }


        @JSONField(name = "cpId")
        public long getCpId() {
            return cpId;
        }

        @JSONField(name = "cpId")
        public void setCpId(long cpId) {
            this.cpId = cpId;
        }

        @JSONField(name = "fromRequest")
        public boolean getFromRequest() {
            return fromRequest;
        }

        @JSONField(name = "fromRequest")
        public void setFromRequest(boolean fromRequest) {
            this.fromRequest = fromRequest;
        }
    }

    /**
     * Null when the response has no list key; an empty JSON array gives a zero-length array
     * instead.
     */
    private Data[] list;
    private int page;
    /**
     * An int, not a boolean, stored as sent.
     */
    private int hasMore;
    private int totalPage;
    /**
     * A long, while totalPage is an int, so the item total may exceed the int range even though
     * the page count cannot.
     */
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
