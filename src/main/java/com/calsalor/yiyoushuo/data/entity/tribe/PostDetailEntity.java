/*
 * Holds the detail of one post as fastjson parses it: text fields, counts, images, the posting
 * user, a reward block and game info. @JSONField on each getter and setter pair binds them to JSON
 * keys. The comments object is the exception, with no annotation on its accessors. The nested
 * RewardInfoEntity holds the data read from the hitReeard key.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.game.GameInfoEntity;
import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;

import java.util.List;

/**
 * 帖子详情实体
 */
public class PostDetailEntity implements IEntry {

    /**
     * Every text field, time included, stays a raw string; this class does no date or number
     * parsing.
     */
    private String declare;
    private String detail;
    private String id;
    private String source;
    private String time;
    private String title;
    /**
     * The view, comment and like counts are plain ints read straight from the JSON; none of them
     * is recomputed from the images or comments held here.
     */
    private int viewCount;
    private String tribeName;
    /**
     * The tribe id is a String here, whereas TribePostEntry keeps its tribeId as a long.
     */
    private String tribeId;
    private String url;
    /**
     * Images come as an array here, while TribePostEntry keeps its images in a List.
     */
    private ImageEntry[] images;
    private int commentCount;
    private int likeCount;
    private boolean isLike;
    private UserInfoEntity fromUser;
    /**
     * The annotations spell the JSON key hitReeard, so that spelling must stay unchanged for the
     * reward block to be read.
     */
    private RewardInfoEntity hitReeard;
    private Comments mComment;
    private GameInfoEntity gameInfoEntity;

    /**
     * Both accessors use the key gameInfo; the setter's name setIdGameInfoEntity does not match
     * the getter, so the annotation is what ties the setter to this key.
     */
    @JSONField(name = "gameInfo")
    public GameInfoEntity getGameInfoEntity() {
        return gameInfoEntity;
    }

    @JSONField(name = "gameInfo")
    public void setIdGameInfoEntity(GameInfoEntity gameInfoEntity) {
        this.gameInfoEntity = gameInfoEntity;
    }

    public Comments getComments() {
        return mComment;
    }

    public void setComments(Comments comment) {
        this.mComment = comment;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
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

    @JSONField(name = "time")
    public String getTime() {
        return time;
    }

    @JSONField(name = "time")
    public void setTime(String time) {
        this.time = time;
    }

    @JSONField(name = "detail")
    public String getDetail() {
        return detail;
    }

    @JSONField(name = "detail")
    public void setDetail(String detail) {
        this.detail = detail;
    }

    @JSONField(name = "declare")
    public String getDeclare() {
        return declare;
    }

    @JSONField(name = "declare")
    public void setDeclare(String declare) {
        this.declare = declare;
    }

    @JSONField(name = "source")
    public String getSource() {
        return source;
    }

    @JSONField(name = "source")
    public void setSource(String source) {
        this.source = source;
    }

    @JSONField(name = "tribeName")
    public String getTribeName() {
        return tribeName;
    }

    @JSONField(name = "tribeName")
    public void setTribeName(String tribeName) {
        this.tribeName = tribeName;
    }

    @JSONField(name = "url")
    public String getUrl() {
        return url;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JSONField(name = "images")
    public ImageEntry[] getImages() {
        return images;
    }

    @JSONField(name = "images")
    public void setImages(ImageEntry[] images) {
        this.images = images;
    }

    @JSONField(name = "viewCount")
    public int getViewCount() {
        return viewCount;
    }

    @JSONField(name = "viewCount")
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    @JSONField(name = "likeCount")
    public int getLikeCount() {
        return likeCount;
    }

    @JSONField(name = "likeCount")
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @JSONField(name = "commentCount")
    public int getCommentCount() {
        return commentCount;
    }

    @JSONField(name = "commentCount")
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }


    @JSONField(name = "isLike")
    public boolean isLike() {
        return isLike;
    }

    @JSONField(name = "isLike")
    public void setLike(boolean like) {
        isLike = like;
    }

    @JSONField(name = "fromUser")
    public UserInfoEntity getFromUser() {
        return fromUser;
    }

    /**
     * Whatever the parameter is called, this stores the user read from the fromUser key.
     */
    @JSONField(name = "fromUser")
    public void setFromUser(UserInfoEntity answerUser) {
        this.fromUser = answerUser;
    }


    @JSONField(name = "hitReeard")
    public RewardInfoEntity getHitReeard() {
        return hitReeard;
    }

    @JSONField(name = "hitReeard")
    public void setHitReeard(RewardInfoEntity hitReeard) {
        this.hitReeard = hitReeard;
    }

    @JSONField(name = "tribeId")
    public String getTribeId() {
        return tribeId;
    }

    @JSONField(name = "tribeId")
    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    /**
     * Reward block: isHit is an int rather than a boolean, so callers compare it as a number.
     * userCount is a separate field and is not derived from the size of the user list.
     */
    public static class RewardInfoEntity implements IEntry {

        private int isHit;
        private int coinCount;
        private int userCount;
        private List<UserInfoEntity> user;

        @JSONField(name = "isHit")
        public int getIsHit() {
            return isHit;
        }

        @JSONField(name = "isHit")
        public void setIsHit(int isHit) {
            this.isHit = isHit;
        }

        @JSONField(name = "coinCount")
        public int getCoinCount() {
            return coinCount;
        }

        @JSONField(name = "coinCount")
        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        @JSONField(name = "userCount")
        public int getUserCount() {
            return userCount;
        }

        @JSONField(name = "userCount")
        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        @JSONField(name = "user")
        public List<UserInfoEntity> getUser() {
            return user;
        }

        @JSONField(name = "user")
        public void setUser(List<UserInfoEntity> user) {
            this.user = user;
        }
    }
}
