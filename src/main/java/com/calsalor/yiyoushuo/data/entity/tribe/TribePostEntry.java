/*
 * Holds one post as it appears in feeds, bound by fastjson through @JSONField on each getter and
 * setter pair. It is the element type of TalkEntity's post list and of both lists in TribePosts.
 * Game info comes from the gameInfo key as a GameInfoData, and the author as a UserEntity.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;

import java.util.List;

public class TribePostEntry implements IEntry {

    /**
     * The tribe id is a long here, while PostDetailEntity stores its tribeId as a String.
     */
    private long tribeId;
    private String tribeName;
    private String id;
    private UserEntity author;
    /**
     * Images are held in a List here, unlike PostDetailEntity's array; the list stays null when
     * the key is missing.
     */
    private List<ImageEntry> images;
    private String time;
    private String title;
    private String cover;
    /**
     * Counts are ints copied from the JSON; nothing here updates them when isLike changes.
     */
    private int commentCount;
    private int likeCount;
    private int shareCount;
    /**
     * The flags use getters isTop/isHot/isLike and setters setTop/setHot/setLike. The annotations
     * are what keep the JSON keys as isTop, isHot and isLike instead of the bean names top, hot
     * and like.
     */
    private boolean isTop;
    private boolean isHot;
    private String digest;
    private boolean isLike;
    /**
     * The field name has an m prefix, but the accessors bind it to the JSON key gameInfo.
     */
    private GameInfoData mGameInfoData;

    @JSONField(name = "tribeId")
    public long getTribeId() {
        return tribeId;
    }

    @JSONField(name = "tribeId")
    public void setTribeId(long tribeId) {
        this.tribeId = tribeId;
    }

    /**
     * This reads the key gameInfo into a GameInfoData, whereas PostDetailEntity reads the same key
     * into a GameInfoEntity.
     */
    @JSONField(name = "gameInfo")
    public GameInfoData getGameInfoData() {
        return mGameInfoData;
    }

    @JSONField(name = "gameInfo")
    public void setGameInfoData(GameInfoData gameInfoData) {
        this.mGameInfoData = gameInfoData;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "author")
    public UserEntity getAuthor() {
        return author;
    }

    @JSONField(name = "author")
    public void setAuthor(UserEntity author) {
        this.author = author;
    }

    @JSONField(name = "images")
    public List<ImageEntry> getImages() {
        return images;
    }

    @JSONField(name = "images")
    public void setImages(List<ImageEntry> images) {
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

    @JSONField(name = "cover")
    public String getCover() {
        return cover;
    }

    @JSONField(name = "cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    @JSONField(name = "commentCount")
    public int getCommentCount() {
        return commentCount;
    }

    @JSONField(name = "commentCount")
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @JSONField(name = "likeCount")
    public int getLikeCount() {
        return likeCount;
    }

    @JSONField(name = "likeCount")
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @JSONField(name = "shareCount")
    public int getShareCount() {
        return shareCount;
    }

    @JSONField(name = "shareCount")
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    @JSONField(name = "isTop")
    public boolean isTop() {
        return isTop;
    }

    @JSONField(name = "isTop")
    public void setTop(boolean top) {
        isTop = top;
    }

    @JSONField(name = "isHot")
    public boolean isHot() {
        return isHot;
    }

    @JSONField(name = "isHot")
    public void setHot(boolean hot) {
        isHot = hot;
    }

    @JSONField(name = "digest")
    public String getDigest() {
        return digest;
    }

    @JSONField(name = "digest")
    public void setDigest(String digest) {
        this.digest = digest;
    }

    @JSONField(name = "tribeName")
    public String getTribeName() {
        return tribeName;
    }

    @JSONField(name = "tribeName")
    public void setTribeName(String tribeName) {
        this.tribeName = tribeName;
    }

    @JSONField(name = "isLike")
    public boolean isLike() {
        return isLike;
    }

    @JSONField(name = "isLike")
    public void setLike(boolean like) {
        isLike = like;
    }
}
