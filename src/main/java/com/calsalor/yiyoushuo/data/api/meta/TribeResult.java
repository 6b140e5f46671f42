/*
 * Holds one decoded tribe-page response: banners, a contest block, hot tribes, hot users and a
 * post list, plus paging counters. Nested static classes describe the post, user, tribe, contest,
 * contest-side and short-comment records inside it. Each field has a getter/setter pair whose
 * @JSONField name gives its JSON key, so fastjson calls the setter when parsing and the getter
 * when writing. Keys missing from the JSON leave fields at their Java defaults, null for objects
 * and arrays and 0 for numbers. Arrays and nested objects are stored and returned by reference, so
 * a caller that edits one changes what every other holder of this result sees.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TribeResult implements Serializable {
    /**
     * Banner entries from the "banners" key; null, not an empty array, when the response leaves
     * the key out.
     */
    private BannerData[] banners;
    /**
     * One contest block with a left and a right side (see PkListData); a single object, not an
     * array, so a response carries at most one.
     */
    private PkListData pkData;
    /**
     * Hot tribes from "hotTribes"; each entry is a TribeData.
     */
    private TribeData[] hotTribes;
    /**
     * Hot users from "hotUsers"; each entry is a FollowFansData, the same shape used for follow
     * and fan lists.
     */
    private FollowFansData[] hotUsers;
    /**
     * Post list, read from and written to the JSON key "list", not "posts". The mapping sits on
     * getList/setList, so renaming this field changes nothing in the JSON.
     */
    private PostData[] posts;
    /**
     * Paging counters, copied from the response as sent; nothing here checks that page stays
     * within totalPage.
     */
    private int page;
    /**
     * An int, not a boolean, so callers compare the raw number themselves. It stays 0 when the key
     * is missing.
     */
    private int hasMore;
    private int totalPage;
    /**
     * A long, unlike totalPage, which is an int, so a post count above the int range still fits
     * here.
     */
    private long totalCount;

    @JSONField(name = "banners")
    public BannerData[] getBanners() {
        return banners;
    }

    @JSONField(name = "banners")
    public void setBanners(BannerData[] banners) {
        this.banners = banners;
    }

    @JSONField(name = "pkData")
    public PkListData getPkData() {
        return pkData;
    }

    @JSONField(name = "pkData")
    public void setPkData(PkListData pkData) {
        this.pkData = pkData;
    }

    @JSONField(name = "hotTribes")
    public TribeData[] getHotTribes() {
        return hotTribes;
    }

    @JSONField(name = "hotTribes")
    public void setHotTribes(TribeData[] hotTribes) {
        this.hotTribes = hotTribes;
    }

    @JSONField(name = "hotUsers")
    public FollowFansData[] getHotUsers() {
        return hotUsers;
    }

    @JSONField(name = "hotUsers")
    public void setHotUsers(FollowFansData[] hotUsers) {
        this.hotUsers = hotUsers;
    }

    /**
     * The accessor pair, not the field name, carries the "list" key. Renaming the key here, but
     * not in setList, would split reading and writing across two different keys.
     */
    @JSONField(name = "list")
    public PostData[] getList() {
        return posts;
    }

    @JSONField(name = "list")
    public void setList(PostData[] posts) {
        this.posts = posts;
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

    /*一条帖子*/
    public static class PostData implements Serializable {
        /**
         * Post identifier, mapped to the JSON key "id" through getId/setId, so the JSON has no
         * "postId" key.
         */
        private long postId;
        /**
         * Author summary; stays null if the post JSON has no "author" object.
         */
        private SimpleUserData author;
        /**
         * Post images, returned by getImages without copying; an edit to the array shows up in
         * this PostData too.
         */
        private ImageData[] images;
        /**
         * Time kept as a String exactly as received; this class does no date parsing.
         */
        private String time;
        private String title;
        /**
         * Digest text, stored next to title; neither field is trimmed or shortened here.
         */
        private String digest;
        /**
         * Counts are longs, so values above the int range fit; they stay 0 when the keys are
         * missing.
         */
        private long commentCount;
        private long likeCount;
        /**
         * Like and pin flags are ints as received; any value other than the one a caller tests for
         * is kept unchanged.
         */
        private int isLike;
        private int isTop;
        /**
         * Owning tribe name and id, repeated on each post so a mixed list can show where each post
         * came from without a separate lookup.
         */
        private String tribeName;
        private long tribeId;
        /**
         * Per-post task data; null when the post JSON has no "doTaskData".
         */
        private DoTaskData doTaskData;
        /**
         * Game summary attached to the post; null when the key is absent.
         */
        private BriefGameData gameInfo;
        private String typeName;

        @JSONField(name = "typeName")
        public String getTypeName() {
            return typeName;
        }

        @JSONField(name = "typeName")
        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @JSONField(name = "gameInfo")
        public BriefGameData getGameInfo() {
            return gameInfo;
        }

        @JSONField(name = "gameInfo")
        public void setGameInfo(BriefGameData gameInfo) {
            this.gameInfo = gameInfo;
        }

        @JSONField(name = "id")
        public long getId() {
            return postId;
        }

        @JSONField(name = "id")
        public void setId(long postId) {
            this.postId = postId;
        }

        @JSONField(name = "author")
        public SimpleUserData getAuthor() {
            return author;
        }

        @JSONField(name = "author")
        public void setAuthor(SimpleUserData author) {
            this.author = author;
        }

        @JSONField(name = "images")
        public ImageData[] getImages() {
            return images;
        }

        @JSONField(name = "images")
        public void setImages(ImageData[] images) {
            this.images = images;
        }

        @JSONField(name = "time")
        public String getTime() {
            return time;
        }

        @JSONField(name = "time")
        public void setTime(String time) {
            this.time = time;
        }

        @JSONField(name = "title")
        public String getTitle() {
            return title;
        }

        @JSONField(name = "title")
        public void setTitle(String title) {
            this.title = title;
        }

        @JSONField(name = "digest")
        public String getDigest() {
            return digest;
        }

        @JSONField(name = "digest")
        public void setDigest(String digest) {
            this.digest = digest;
        }

        @JSONField(name = "commentCount")
        public long getCommentCount() {
            return commentCount;
        }

        @JSONField(name = "commentCount")
        public void setCommentCount(long commentCount) {
            this.commentCount = commentCount;
        }

        @JSONField(name = "likeCount")
        public long getLikeCount() {
            return likeCount;
        }

        @JSONField(name = "likeCount")
        public void setLikeCount(long likeCount) {
            this.likeCount = likeCount;
        }

        @JSONField(name = "isLike")
        public int getIsLike() {
            return isLike;
        }

        @JSONField(name = "isLike")
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        @JSONField(name = "isTop")
        public int getIsTop() {
            return isTop;
        }

        @JSONField(name = "isTop")
        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        @JSONField(name = "tribeName")
        public String getTribeName() {
            return tribeName;
        }

        @JSONField(name = "tribeName")
        public void setTribeName(String tribeName) {
            this.tribeName = tribeName;
        }

        @JSONField(name = "tribeId")
        public long getTribeId() {
            return tribeId;
        }

        @JSONField(name = "tribeId")
        public void setTribeId(long tribeId) {
            this.tribeId = tribeId;
        }

        @JSONField(name = "doTaskData")
        public DoTaskData getDoTaskData() {
            return doTaskData;
        }

        @JSONField(name = "doTaskData")
        public void setDoTaskData(DoTaskData doTaskData) {
            this.doTaskData = doTaskData;
        }
    }

    /*关注或者粉丝信息*/
    public static class FollowFansData implements Serializable {
        /**
         * User id, mapped to the JSON key "id", not "userId", through getId/setId.
         */
        private long userId;
        private String avatar;
        private String nickname;
        /**
         * Gender, state and level are ints as sent; this class does not limit their range.
         */
        private int gender;
        private int state;
        private int level;
        /**
         * Follow and fan counts are ints here, while myPostCount is a long; a value above the int
         * range would not fit these two fields.
         */
        private int followCount;
        private int fansCount;
        private long myPostCount;
        /**
         * Medal data; null when the user JSON has no "medalData".
         */
        private MedalData medalData;

        @JSONField(name = "id")
        public long getId() {
            return userId;
        }

        @JSONField(name = "id")
        public void setId(long userId) {
            this.userId = userId;
        }

        @JSONField(name = "avatar")
        public String getAvatar() {
            return avatar;
        }

        @JSONField(name = "avatar")
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @JSONField(name = "nickname")
        public String getNickname() {
            return nickname;
        }

        @JSONField(name = "nickname")
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @JSONField(name = "gender")
        public int getGender() {
            return gender;
        }

        @JSONField(name = "gender")
        public void setGender(int gender) {
            this.gender = gender;
        }

        @JSONField(name = "state")
        public int getState() {
            return state;
        }

        @JSONField(name = "state")
        public void setState(int state) {
            this.state = state;
        }

        @JSONField(name = "level")
        public int getLevel() {
            return level;
        }

        @JSONField(name = "level")
        public void setLevel(int level) {
            this.level = level;
        }

        @JSONField(name = "followCount")
        public int getFollowCount() {
            return followCount;
        }

        @JSONField(name = "followCount")
        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        @JSONField(name = "fansCount")
        public int getFansCount() {
            return fansCount;
        }

        @JSONField(name = "fansCount")
        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        @JSONField(name = "myPostCount")
        public long getMyPostCount() {
            return myPostCount;
        }

        @JSONField(name = "myPostCount")
        public void setMyPostCount(long myPostCount) {
            this.myPostCount = myPostCount;
        }

        @JSONField(name = "medalData")
        public MedalData getMedalData() {
            return medalData;
        }

        @JSONField(name = "medalData")
        public void setMedalData(MedalData medalData) {
            this.medalData = medalData;
        }
    }


    /*推荐部落简单信息*/
    public static class TribeData implements Serializable {
        /**
         * Tribe id under the JSON key "id"; unlike PostData and FollowFansData, the field name and
         * the key match.
         */
        private long id;
        private String name;
        private String icon;
        /**
         * Owner kept as a String, not an id number.
         */
        private String owner;
        /**
         * Tribe type as a raw int; nothing here checks it against a fixed set of values.
         */
        private int type;
        /**
         * Game id; stays 0 when the key is absent.
         */
        private long gameId;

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

        @JSONField(name = "icon")
        public String getIcon() {
            return icon;
        }

        @JSONField(name = "icon")
        public void setIcon(String icon) {
            this.icon = icon;
        }

        @JSONField(name = "owner")
        public String getOwner() {
            return owner;
        }

        @JSONField(name = "owner")
        public void setOwner(String owner) {
            this.owner = owner;
        }

        @JSONField(name = "type")
        public int getType() {
            return type;
        }

        @JSONField(name = "type")
        public void setType(int type) {
            this.type = type;
        }

        @JSONField(name = "gameId")
        public long getGameId() {
            return gameId;
        }

        @JSONField(name = "gameId")
        public void setGameId(long gameId) {
            this.gameId = gameId;
        }
    }

    /**
     * Contest block: a cover, a title, an end flag, a left and a right PkTeamData side, optional
     * video and the owning tribe id.
     */
    public static class PkListData implements Serializable {
        private long id;
        private String cover;
        private String title;
        /**
         * An int end flag, not a boolean; callers decide which values mean the contest is over.
         */
        private int isEnd;
        /**
         * The two sides are separate fields, not an array, so code that handles sides writes each
         * case out; either one stays null if its key is missing.
         */
        private PkTeamData leftTeam;
        private PkTeamData rightTeam;
        /**
         * Video for the contest, a shared VideoData instance; null when the key is absent.
         */
        private VideoData videoData;
        private long tribeId;
        /**
         * Left and right points are Strings, whereas each side's supportCount is a long. Code that
         * compares the two sides by points must parse these values first.
         */
        private String leftPoint;
        private String rightPoint;

        @JSONField(name = "id")
        public long getId() {
            return id;
        }

        @JSONField(name = "id")
        public void setId(long id) {
            this.id = id;
        }

        @JSONField(name = "cover")
        public String getCover() {
            return cover;
        }

        @JSONField(name = "cover")
        public void setCover(String cover) {
            this.cover = cover;
        }

        @JSONField(name = "title")
        public String getTitle() {
            return title;
        }

        @JSONField(name = "title")
        public void setTitle(String title) {
            this.title = title;
        }

        @JSONField(name = "isEnd")
        public int getIsEnd() {
            return isEnd;
        }

        @JSONField(name = "isEnd")
        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        @JSONField(name = "leftTeam")
        public PkTeamData getLeftTeam() {
            return leftTeam;
        }

        @JSONField(name = "leftTeam")
        public void setLeftTeam(PkTeamData leftTeam) {
            this.leftTeam = leftTeam;
        }

        @JSONField(name = "rightTeam")
        public PkTeamData getRightTeam() {
            return rightTeam;
        }

        @JSONField(name = "rightTeam")
        public void setRightTeam(PkTeamData rightTeam) {
            this.rightTeam = rightTeam;
        }

        @JSONField(name = "videoData")
        public VideoData getVideoData() {
            return videoData;
        }

        @JSONField(name = "videoData")
        public void setVideoData(VideoData videoData) {
            this.videoData = videoData;
        }

        @JSONField(name = "tribeId")
        public long getTribeId() {
            return tribeId;
        }

        @JSONField(name = "tribeId")
        public void setTribeId(long tribeId) {
            this.tribeId = tribeId;
        }

        @JSONField(name = "leftPoint")
        public String getLeftPoint() {
            return leftPoint;
        }

        @JSONField(name = "leftPoint")
        public void setLeftPoint(String leftPoint) {
            this.leftPoint = leftPoint;
        }

        @JSONField(name = "rightPoint")
        public String getRightPoint() {
            return rightPoint;
        }

        @JSONField(name = "rightPoint")
        public void setRightPoint(String rightPoint) {
            this.rightPoint = rightPoint;
        }
    }

    /**
     * One side of a contest: its support count and a list of short comments.
     */
    public static class PkTeamData implements Serializable {
        /**
         * Support count as a long; 0 when the key is missing.
         */
        private long supportCount;
        /**
         * Short comments for this side; null when absent, so loops over it need a null check
         * first.
         */
        private PkSimpleCommentData[] commentDataList;

        @JSONField(name = "supportCount")
        public long getSupportCount() {
            return supportCount;
        }

        @JSONField(name = "supportCount")
        public void setSupportCount(long supportCount) {
            this.supportCount = supportCount;
        }

        @JSONField(name = "commentDataList")
        public PkSimpleCommentData[] getCommentDataList() {
            return commentDataList;
        }

        @JSONField(name = "commentDataList")
        public void setCommentDataList(PkSimpleCommentData[] commentDataList) {
            this.commentDataList = commentDataList;
        }
    }

    /**
     * A short comment shown under a contest side: its text, the commenter's nickname and an id.
     */
    public static class PkSimpleCommentData implements Serializable {
        private String commentContent;
        private String nickname;
        /**
         * Comment id under the key "id".
         */
        private long id;

        @JSONField(name = "commentContent")
        public String getCommentContent() {
            return commentContent;
        }

        @JSONField(name = "commentContent")
        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        @JSONField(name = "nickname")
        public String getNickname() {
            return nickname;
        }

        @JSONField(name = "nickname")
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @JSONField(name = "id")
        public long getId() {
            return id;
        }

        @JSONField(name = "id")
        public void setId(long id) {
            this.id = id;
        }
    }
}
