/*
 * Models a paged list of games parsed by fastjson. The outer object holds a ListGameInfo array
 * with page, hasMore, totalPage and totalCount. Each ListGameInfo carries one game's names, icons,
 * cover, download data, scores, tags, version data, status, cp fields, flags and a nested video
 * object. Each accessor pair is bound through @JSONField to a key equal to its property, so
 * near-duplicate keys such as name and gameName are kept as separate fields with no fallback
 * between them. Both types implement Serializable and hold no logic beyond storing values.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyGameResult implements Serializable {
    /**
     * Null when the response lacks list; each element is a ListGameInfo filled from one JSON
     * object.
     */
    private ListGameInfo[] list;
    private int page;
    /**
     * An int as sent, not a boolean; nothing here checks it against page and totalPage, so the
     * three can disagree if the server sends them that way.
     */
    private int hasMore;
    private int totalPage;
    /**
     * Held as a long, so the item count is not bounded by the int range used for totalPage.
     */
    private long totalCount;




    @JSONField(name = "list")
    public ListGameInfo[] getList() {
        return list;
    }

    @JSONField(name = "list")
    public void setList(ListGameInfo[] list) {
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
     * One game entry. Fields missing from the JSON keep their Java defaults: null for strings,
     * arrays and video, 0 for numbers and false for fromRequest.
     */
    public static class ListGameInfo implements Serializable{
        private long id;
        /**
         * name and gameName come from two different keys and are stored apart. Reading one never
         * falls back to the other, so a caller that wants whichever is present must check both.
         */
        private String name;
        private String gameName;
        /**
         * icon and gameIcon follow the same rule as the two name fields: separate keys and
         * separate values.
         */
        private String icon;
        private String gameIcon;
        private String cover;
        private String pkgName;
        private String gameDownloadUrl;
        private String size;
        /**
         * recommendText, gameRecommendText and recommendReason are three independent strings, each
         * filled only from its own key.
         */
        private String recommendText;
        private String gameRecommendText;
        private String recommendReason;
        /**
         * score and gameScore are separate floats; an absent key leaves 0, which cannot be told
         * apart from a real zero.
         */
        private float score;
        private float gameScore;
        /**
         * Array of tag objects from the gameTags key, null when the key is absent. mainTag and
         * mainTagId below are stored separately and are not derived from this array.
         */
        private TagData[] gameTags;
        private String mainTag;
        private long mainTagId;
        /**
         * Unlike in GiftList.GiftData, where position has no JSON key annotation, here position is
         * bound to the key position and so is filled from the response.
         */
        private int position;
        /**
         * versionCode, versionName and version are three separate values with no cross-checks;
         * version is not built from versionName or versionCode.
         */
        private int versionCode;
        private String versionName;
        private String version;
        /**
         * status is an int with statusDesc as its text. Each is set from its own key, so nothing
         * keeps them matched.
         */
        private int status;
        private String statusDesc;
        /**
         * cpId and cpName are independent values from separate keys.
         */
        private long cpId;
        private String cpName;

        @JSONField(name = "id")
        public long getId() {
            return id;
        }

        @JSONField(name = "id")
        public void setId(long id) {
            this.id = id;
        }


        @JSONField(name = "name")
        public String getName() {
            return name;
        }

        @JSONField(name = "name")
        public void setName(String name) {
            this.name = name;
        }


        @JSONField(name = "gameName")
        public String getGameName() {
            return gameName;
        }

        @JSONField(name = "gameName")
        public void setGameName(String gameName) {
            this.gameName = gameName;
        }


        @JSONField(name = "icon")
        public String getIcon() {
            return icon;
        }

        @JSONField(name = "icon")
        public void setIcon(String icon) {
            this.icon = icon;
        }


        @JSONField(name = "gameIcon")
        public String getGameIcon() {
            return gameIcon;
        }

        @JSONField(name = "gameIcon")
        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }


        @JSONField(name = "cover")
        public String getCover() {
            return cover;
        }

        @JSONField(name = "cover")
        public void setCover(String cover) {
            this.cover = cover;
        }


        @JSONField(name = "pkgName")
        public String getPkgName() {
            return pkgName;
        }

        @JSONField(name = "pkgName")
        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }


        @JSONField(name = "gameDownloadUrl")
        public String getGameDownloadUrl() {
            return gameDownloadUrl;
        }

        @JSONField(name = "gameDownloadUrl")
        public void setGameDownloadUrl(String gameDownloadUrl) {
            this.gameDownloadUrl = gameDownloadUrl;
        }


        @JSONField(name = "size")
        public String getSize() {
            return size;
        }

        @JSONField(name = "size")
        public void setSize(String size) {
            this.size = size;
        }


        @JSONField(name = "recommendText")
        public String getRecommendText() {
            return recommendText;
        }

        @JSONField(name = "recommendText")
        public void setRecommendText(String recommendText) {
            this.recommendText = recommendText;
        }


        @JSONField(name = "gameRecommendText")
        public String getGameRecommendText() {
            return gameRecommendText;
        }

        @JSONField(name = "gameRecommendText")
        public void setGameRecommendText(String gameRecommendText) {
            this.gameRecommendText = gameRecommendText;
        }


        @JSONField(name = "recommendReason")
        public String getRecommendReason() {
            return recommendReason;
        }

        @JSONField(name = "recommendReason")
        public void setRecommendReason(String recommendReason) {
            this.recommendReason = recommendReason;
        }


        @JSONField(name = "score")
        public float getScore() {
            return score;
        }

        @JSONField(name = "score")
        public void setScore(float score) {
            this.score = score;
        }


        @JSONField(name = "gameScore")
        public float getGameScore() {
            return gameScore;
        }

        @JSONField(name = "gameScore")
        public void setGameScore(float gameScore) {
            this.gameScore = gameScore;
        }


        @JSONField(name = "gameTags")
        public TagData[] getGameTags() {
            return gameTags;
        }

        @JSONField(name = "gameTags")
        public void setGameTags(TagData[] gameTags) {
            this.gameTags = gameTags;
        }


        @JSONField(name = "mainTag")
        public String getMainTag() {
            return mainTag;
        }

        @JSONField(name = "mainTag")
        public void setMainTag(String mainTag) {
            this.mainTag = mainTag;
        }


        @JSONField(name = "mainTagId")
        public long getMainTagId() {
            return mainTagId;
        }

        @JSONField(name = "mainTagId")
        public void setMainTagId(long mainTagId) {
            this.mainTagId = mainTagId;
        }


        @JSONField(name = "position")
        public int getPosition() {
            return position;
        }

        @JSONField(name = "position")
        public void setPosition(int position) {
            this.position = position;
        }


        @JSONField(name = "versionCode")
        public int getVersionCode() {
            return versionCode;
        }

        @JSONField(name = "versionCode")
        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }


        @JSONField(name = "versionName")
        public String getVersionName() {
            return versionName;
        }

        @JSONField(name = "versionName")
        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }


        @JSONField(name = "version")
        public String getVersion() {
            return version;
        }

        @JSONField(name = "version")
        public void setVersion(String version) {
            this.version = version;
        }


        @JSONField(name = "status")
        public int getStatus() {
            return status;
        }

        @JSONField(name = "status")
        public void setStatus(int status) {
            this.status = status;
        }


        @JSONField(name = "statusDesc")
        public String getStatusDesc() {
            return statusDesc;
        }

        @JSONField(name = "statusDesc")
        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }


        @JSONField(name = "cpId")
        public long getCpId() {
            return cpId;
        }

        @JSONField(name = "cpId")
        public void setCpId(long cpId) {
            this.cpId = cpId;
        }


        @JSONField(name = "cpName")
        public String getCpName() {
            return cpName;
        }

        @JSONField(name = "cpName")
        public void setCpName(String cpName) {
            this.cpName = cpName;
        }


        /**
         * The accessors from user through video use fields declared at the end of the class body.
         * Java allows field declarations after the methods that use them, so moving those fields
         * changes nothing.
         */
        @JSONField(name = "user")
        public String getUser() {
            return user;
        }

        @JSONField(name = "user")
        public void setUser(String user) {
            this.user = user;
        }


        @JSONField(name = "showDownloadBtn")
        public int getShowDownloadBtn() {
            return showDownloadBtn;
        }

        @JSONField(name = "showDownloadBtn")
        public void setShowDownloadBtn(int showDownloadBtn) {
            this.showDownloadBtn = showDownloadBtn;
        }


        /**
         * isFollow, isSubscribe and showDownloadBtn are int flags kept as sent, not booleans.
         */
        @JSONField(name = "isFollow")
        public int getIsFollow() {
            return isFollow;
        }

        @JSONField(name = "isFollow")
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }


        @JSONField(name = "isSubscribe")
        public int getIsSubscribe() {
            return isSubscribe;
        }

        @JSONField(name = "isSubscribe")
        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }


        /**
         * The getter is named getFromRequest, not isFromRequest, and carries the fromRequest key
         * explicitly so the boolean binds under that name.
         */
        @JSONField(name = "fromRequest")
        public boolean getFromRequest() {
            return fromRequest;
        }

        @JSONField(name = "fromRequest")
        public void setFromRequest(boolean fromRequest) {
            this.fromRequest = fromRequest;
        }


        @JSONField(name = "style")
        public int getStyle() {
            return style;
        }

        @JSONField(name = "style")
        public void setStyle(int style) {
            this.style = style;
        }


        /**
         * Nested VideoData object bound to the video key; it stays null when the key is absent.
         */
        @JSONField(name = "video")
        public VideoData getVideo() {
            return video;
        }

        @JSONField(name = "video")
        public void setVideo(VideoData video) {
            this.video = video;
        }

        /**
         * user is held as a String, not as a nested type.
         */
        private String user;
        private int showDownloadBtn;
        private int isFollow;
        private int isSubscribe;
        private boolean fromRequest;
        /**
         * style is an int with no named values defined in this class.
         */
        private int style;
        private VideoData video;
    }
}
