/*
 * Models one game-detail response: a GameDetailData for the game itself, list-and-count pairs for
 * posts, comments and gifts, and related BriefGameData entries under likeGames. Each list arrives
 * as an array next to its own total, and the two are independent fields, so nothing keeps the
 * array length equal to the count. Code that shows totals reads the count field rather than the
 * array length. CommentData and GameDetailData are nested static classes. Like the outer class,
 * they bind each field to a same-named JSON key through @JSONField on both getter and setter.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GameDetailResult implements Serializable {
    /**
     * postList and postCount are independent: postCount is a long read from its own key and is not
     * taken from postList.length.
     */
    private PostItemEntity[] postList;
    private long postCount;
    private CommentData[] commentList;
    /**
     * commentCount is a long like postCount, while giftCount below is an int.
     */
    private long commentCount;
    /**
     * likeGames uses the same BriefGameData element type as the discover lists and is null when
     * absent.
     */
    private BriefGameData[] likeGames;
    private GameDetailData game;
    /**
     * giftList uses the nested type GiftList.GiftData, so its element class lives inside GiftList.
     */
    private GiftList.GiftData[] giftList;
    private int giftCount;

    @JSONField(name = "postList")
    public PostItemEntity[] getPostList() {
        return postList;
    }

    @JSONField(name = "postList")
    public void setPostList(PostItemEntity[] postList) {
        this.postList = postList;
    }

    @JSONField(name = "postCount")
    public long getPostCount() {
        return postCount;
    }

    @JSONField(name = "postCount")
    public void setPostCount(long postCount) {
        this.postCount = postCount;
    }

    @JSONField(name = "commentList")
    public CommentData[] getCommentList() {
        return commentList;
    }

    @JSONField(name = "commentList")
    public void setCommentList(CommentData[] commentList) {
        this.commentList = commentList;
    }

    @JSONField(name = "commentCount")
    public long getCommentCount() {
        return commentCount;
    }

    @JSONField(name = "commentCount")
    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    @JSONField(name = "likeGames")
    public BriefGameData[] getLikeGames() {
        return likeGames;
    }

    @JSONField(name = "likeGames")
    public void setLikeGames(BriefGameData[] likeGames) {
        this.likeGames = likeGames;
    }

    @JSONField(name = "game")
    public GameDetailData getGame() {
        return game;
    }

    @JSONField(name = "game")
    public void setGame(GameDetailData game) {
        this.game = game;
    }

    @JSONField(name = "giftList")
    public GiftList.GiftData[] getGiftList() {
        return giftList;
    }

    @JSONField(name = "giftList")
    public void setGiftList(GiftList.GiftData[] giftList) {
        this.giftList = giftList;
    }

    /**
     * giftCount defaults to 0 when the key is missing, the same as an explicit zero.
     */
    @JSONField(name = "giftCount")
    public int getGiftCount() {
        return giftCount;
    }

    @JSONField(name = "giftCount")
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * The detail block read under the key game. It mixes int flags and a status code with display
     * text, media and group info; none of the ints is interpreted here.
     */
    public static class GameDetailData implements Serializable {
        private String gameDownloadUrl;
        /**
         * showDownloadBtn, isSubscribe and isFollow are int flags; a missing key leaves 0,
         * indistinguishable from a sent 0.
         */
        private int showDownloadBtn;
        private int isSubscribe;
        private int isFollow;
        private TagData[] gameTags;
        private int status;
        /**
         * size is a string, so any unit or format comes from the JSON and must be parsed before
         * any arithmetic.
         */
        private String size;
        private String recommendText;
        private String introduce;
        /**
         * gameVideo holds one VideoData and promotionVideos holds an array of them; they are
         * separate keys, and either can be null on its own.
         */
        private VideoData gameVideo;
        private ImageData[] screenshots;
        /**
         * qqGroupName and qqGroupNumber are both strings, so a number with leading zeros keeps
         * them.
         */
        private String qqGroupName;
        private String qqGroupNumber;
        /**
         * tribeId is a long here while DynamicData stores tribeId as an int, so passing this value
         * there needs a narrowing cast.
         */
        private long tribeId;
        private VideoData[] promotionVideos;

        @JSONField(name = "promotionVideos")
        public VideoData[] getPromotionVideos() {
            return promotionVideos;
        }

        @JSONField(name = "promotionVideos")
        public void setPromotionVideos(VideoData[] promotionVideos) {
            this.promotionVideos = promotionVideos;
        }

        @JSONField(name = "introduce")
        public String getIntroduce() {
            return introduce;
        }

        @JSONField(name = "introduce")
        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        @JSONField(name = "gameVideo")
        public VideoData getGameVideo() {
            return gameVideo;
        }

        @JSONField(name = "gameVideo")
        public void setGameVideo(VideoData gameVideo) {
            this.gameVideo = gameVideo;
        }

        @JSONField(name = "screenshots")
        public ImageData[] getScreenshots() {
            return screenshots;
        }

        @JSONField(name = "screenshots")
        public void setScreenshots(ImageData[] screenshots) {
            this.screenshots = screenshots;
        }

        @JSONField(name = "qqGroupName")
        public String getQqGroupName() {
            return qqGroupName;
        }

        @JSONField(name = "qqGroupName")
        public void setQqGroupName(String qqGroupName) {
            this.qqGroupName = qqGroupName;
        }

        @JSONField(name = "qqGroupNumber")
        public String getQqGroupNumber() {
            return qqGroupNumber;
        }

        @JSONField(name = "qqGroupNumber")
        public void setQqGroupNumber(String qqGroupNumber) {
            this.qqGroupNumber = qqGroupNumber;
        }

        @JSONField(name = "tribeId")
        public long getTribeId() {
            return tribeId;
        }

        @JSONField(name = "tribeId")
        public void setTribeId(long tribeId) {
            this.tribeId = tribeId;
        }

        @JSONField(name = "recommendText")
        public String getRecommendText() {
            return recommendText;
        }

        @JSONField(name = "recommendText")
        public void setRecommendText(String recommendText) {
            this.recommendText = recommendText;
        }

        @JSONField(name = "size")
        public String getSize() {
            return size;
        }

        @JSONField(name = "size")
        public void setSize(String size) {
            this.size = size;
        }

        @JSONField(name = "gameDownloadUrl")
        public String getGameDownloadUrl() {
            return gameDownloadUrl;
        }

        @JSONField(name = "gameDownloadUrl")
        public void setGameDownloadUrl(String gameDownloadUrl) {
            this.gameDownloadUrl = gameDownloadUrl;
        }

        @JSONField(name = "showDownloadBtn")
        public int getShowDownloadBtn() {
            return showDownloadBtn;
        }

        @JSONField(name = "showDownloadBtn")
        public void setShowDownloadBtn(int showDownloadBtn) {
            this.showDownloadBtn = showDownloadBtn;
        }

        @JSONField(name = "isSubscribe")
        public int getIsSubscribe() {
            return isSubscribe;
        }

        @JSONField(name = "isSubscribe")
        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        @JSONField(name = "isFollow")
        public int getIsFollow() {
            return isFollow;
        }

        @JSONField(name = "isFollow")
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        @JSONField(name = "gameTags")
        public TagData[] getGameTags() {
            return gameTags;
        }

        @JSONField(name = "gameTags")
        public void setGameTags(TagData[] gameTags) {
            this.gameTags = gameTags;
        }

        /**
         * status is a raw int code with no meaning assigned in this class.
         */
        @JSONField(name = "status")
        public int getStatus() {
            return status;
        }

        @JSONField(name = "status")
        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One comment listed under commentList: the writer as SimpleUserData, the text and time
     * string, a float score, like and reply counters, and int flags for isLike and isTop.
     */
    public static class CommentData implements Serializable {
        /**
         * The comment id is a long and is read from the key id within each comment object.
         */
        private long id;
        private SimpleUserData user;
        private int isLike;
        private int likeCount;
        /**
         * replyCount is a long while likeCount is an int; they come from separate keys, and
         * neither is updated when the other changes.
         */
        private long replyCount;
        private String content;
        private String time;
        /**
         * score is stored per comment and is separate from any game-level score; it defaults to 0
         * when absent.
         */
        private float score;
        private int isTop;

        @JSONField(name = "id")
        public long getId() {
            return id;
        }

        @JSONField(name = "id")
        public void setId(long id) {
            this.id = id;
        }

        @JSONField(name = "user")
        public SimpleUserData getUser() {
            return user;
        }

        @JSONField(name = "user")
        public void setUser(SimpleUserData user) {
            this.user = user;
        }

        @JSONField(name = "isLike")
        public int getIsLike() {
            return isLike;
        }

        @JSONField(name = "isLike")
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        @JSONField(name = "likeCount")
        public int getLikeCount() {
            return likeCount;
        }

        @JSONField(name = "likeCount")
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        @JSONField(name = "replyCount")
        public long getReplyCount() {
            return replyCount;
        }

        @JSONField(name = "replyCount")
        public void setReplyCount(long replyCount) {
            this.replyCount = replyCount;
        }

        @JSONField(name = "content")
        public String getContent() {
            return content;
        }

        @JSONField(name = "content")
        public void setContent(String content) {
            this.content = content;
        }

        @JSONField(name = "time")
        public String getTime() {
            return time;
        }

        @JSONField(name = "time")
        public void setTime(String time) {
            this.time = time;
        }

        @JSONField(name = "score")
        public float getScore() {
            return score;
        }

        @JSONField(name = "score")
        public void setScore(float score) {
            this.score = score;
        }

        @JSONField(name = "isTop")
        public int getIsTop() {
            return isTop;
        }

        @JSONField(name = "isTop")
        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }
    }
}
