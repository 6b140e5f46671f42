/*
 * Groups one search response by category: games, tribes, post pictures, content pictures and
 * content videos, each as a list paired with an int count. Three boolean flags record whether more
 * game, picture or video results are available, and their JSON keys are set with fastjson's
 * JSONField on the fields themselves. The class holds data only and, unlike the other search
 * entities, does not implement IEntry.
 */
package com.calsalor.yiyoushuo.data.entity.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.game.GameItemEntity;
import com.calsalor.yiyoushuo.data.entity.info.UgcEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeItemEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;

import java.util.List;

public class SearchResult {
    private List<GameItemEntity> gameList;
    /**
     * Each count is stored apart from its list: nothing here keeps gameCount, tribeCount or the
     * other counts equal to the list sizes, so code should not derive one from the other.
     */
    private int gameCount;
    private List<TribeItemEntity> tribeList;
    private int tribeCount;
    private int postPicCount;
    /**
     * Post pictures use TribePostEntry, while the content picture and video lists below use
     * UgcEntity, so these lists cannot be handled by the same element type.
     */
    private List<TribePostEntry> postPicList;

    private List<UgcEntity> ugcPicList;
    private int ugcPicCount;

    private List<UgcEntity> ugcVideoList;
    private int ugcVideoCount;

    /**
     * The annotation sits on the field rather than on accessors as in the other entities; the key
     * still equals the field name.
     */
    @JSONField(name = "hasMoreGame")
    private boolean hasMoreGame;

    @JSONField(name = "hasMoreUgcPic")
    private boolean hasMoreUgcPic;

    @JSONField(name = "hasMoreUgcVideo")
    private boolean hasMoreUgcVideo;

    public int getPostPicCount() {
        return postPicCount;
    }

    public void setPostPicCount(int postPicCount) {
        this.postPicCount = postPicCount;
    }

    public List<TribePostEntry> getPostPicList() {
        return postPicList;
    }

    public void setPostPicList(List<TribePostEntry> postPicList) {
        this.postPicList = postPicList;
    }

    public List<TribeItemEntity> getTribeList() {
        return tribeList;
    }

    public void setTribeList(List<TribeItemEntity> tribeList) {
        this.tribeList = tribeList;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public int getTribeCount() {
        return tribeCount;
    }

    public void setTribeCount(int tribeCount) {
        this.tribeCount = tribeCount;
    }

    public int getUgcPicCount() {
        return ugcPicCount;
    }

    public void setUgcPicCount(int ugcPicCount) {
        this.ugcPicCount = ugcPicCount;
    }

    public int getUgcVideoCount() {
        return ugcVideoCount;
    }

    public void setUgcVideoCount(int ugcVideoCount) {
        this.ugcVideoCount = ugcVideoCount;
    }

    public boolean isHasMoreGame() {
        return hasMoreGame;
    }

    public boolean isHasMoreUgcPic() {
        return hasMoreUgcPic;
    }

    public void setHasMoreUgcPic(boolean hasMoreUgcPic) {
        this.hasMoreUgcPic = hasMoreUgcPic;
    }

    public boolean isHasMoreUgcVideo() {
        return hasMoreUgcVideo;
    }

    public void setHasMoreUgcVideo(boolean hasMoreUgcVideo) {
        this.hasMoreUgcVideo = hasMoreUgcVideo;
    }

    public List<GameItemEntity> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameItemEntity> gameList) {
        this.gameList = gameList;
    }

    public List<UgcEntity> getUgcPicList() {
        return ugcPicList;
    }

    public void setUgcPicList(List<UgcEntity> ugcPicList) {
        this.ugcPicList = ugcPicList;
    }

    public List<UgcEntity> getUgcVideoList() {
        return ugcVideoList;
    }

    public void setUgcVideoList(List<UgcEntity> ugcVideoList) {
        this.ugcVideoList = ugcVideoList;
    }

}
