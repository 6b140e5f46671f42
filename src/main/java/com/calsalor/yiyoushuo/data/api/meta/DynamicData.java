/*
 * Carries one dynamic feed item as fastjson maps it. Here the @JSONField annotations sit on the
 * private fields rather than on the accessors, and each key matches its field name. A parsed item
 * is a small tree: an author as SimpleUserData, counters, text, a tribe, an optional GameInfoData
 * and a List of ImageData, all read through plain getters. Numeric fields fall back to 0 and
 * object fields to null when their keys are absent.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DynamicData implements Serializable {
    /**
     * id is an int while recUgcId is a long; they come from separate keys and neither is derived
     * from the other.
     */
    @JSONField(name = "id")
    private int id;
    @JSONField(name = "recUgcId")
    private long recUgcId;
    @JSONField(name = "author")
    private SimpleUserData author;
    /**
     * time is kept as the raw string from the JSON; nothing here parses it into a date, so its
     * format is whatever the response holds.
     */
    @JSONField(name = "time")
    private String time;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "cover")
    private String cover;
    @JSONField(name = "digest")
    private String digest;
    /**
     * commentCount, likeCount and shareCount are plain stored numbers. Changing isLike does not
     * change likeCount, so code that updates one must update the other itself.
     */
    @JSONField(name = "commentCount")
    private int commentCount;
    @JSONField(name = "likeCount")
    private int likeCount;
    /**
     * isLike and isTop are ints, not booleans, so they are compared as numbers; this class gives
     * no meaning to any particular value.
     */
    @JSONField(name = "isLike")
    private int isLike;
    @JSONField(name = "shareCount")
    private int shareCount;
    @JSONField(name = "isTop")
    private int isTop;
    /**
     * tribeName and tribeId are separate keys and are never checked against each other.
     */
    @JSONField(name = "tribeName")
    private String tribeName;
    @JSONField(name = "tribeId")
    private int tribeId;
    /**
     * gameInfo nests a full GameInfoData, so an item's game details arrive under the keys
     * GameInfoData declares.
     */
    @JSONField(name = "gameInfo")
    private GameInfoData gameInfo;
    @JSONField(name = "typeName")
    private String typeName;
    /**
     * images is a List, unlike the arrays used by the other result classes, and it is null when
     * the key is absent.
     */
    @JSONField(name = "images")
    private List<ImageData> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRecUgcId() {
        return recUgcId;
    }

    public void setRecUgcId(long recUgcId) {
        this.recUgcId = recUgcId;
    }

    public SimpleUserData getAuthor() {
        return author;
    }

    public void setAuthor(SimpleUserData author) {
        this.author = author;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getTribeName() {
        return tribeName;
    }

    public void setTribeName(String tribeName) {
        this.tribeName = tribeName;
    }

    public int getTribeId() {
        return tribeId;
    }

    public void setTribeId(int tribeId) {
        this.tribeId = tribeId;
    }

    public GameInfoData getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfoData gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the same list instance, so edits made through it change this item.
     */
    public List<ImageData> getImages() {
        return images;
    }

    public void setImages(List<ImageData> images) {
        this.images = images;
    }
}
