/*
 * Describes a game list item parsed by fastjson, building on ApkInfo's inherited fields such as id
 * and downloadUrl and adding tags, a main tag, a recommendation reason and a score. The overridden
 * accessors only attach JSON key names to the inherited fields.
 */
package com.calsalor.yiyoushuo.data.entity.game;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.data.local.apk.ApkInfo;

public class GameItemEntity extends ApkInfo implements IEntry {

    /**
     * Starts as null and stays null unless the JSON supplies a "gameTags" array.
     */
    private TagEntity[] gameTags;
    protected String mainTag;
    protected String recommendReason;
    /**
     * A double here, unlike the float score in GameBaseEntity.
     */
    protected double score;

    @Override
    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @Override
    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "score")
    public double getScore() {
        return score;
    }

    @JSONField(name = "score")
    public void setScore(double score) {
        this.score = score;
    }

    @JSONField(name = "mainTag")
    public String getMainTag() {
        return mainTag;
    }

    @JSONField(name = "mainTag")
    public void setMainTag(String mainTag) {
        this.mainTag = mainTag;
    }

    @JSONField(name = "recommendReason")
    public String getRecommendReason() {
        return recommendReason;
    }

    @JSONField(name = "recommendReason")
    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    /**
     * Binds the inherited downloadUrl to the JSON key "gameDownloadUrl", so a payload that uses a
     * plain "downloadUrl" key is not picked up by this pair.
     */
    @Override
    @JSONField(name = "gameDownloadUrl")
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    @JSONField(name = "gameDownloadUrl")
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @JSONField(name = "gameTags")
    public TagEntity[] getGameTags() {
        return gameTags;
    }

    @JSONField(name = "gameTags")
    public void setGameTags(TagEntity[] gameTags) {
        this.gameTags = gameTags;
    }
}
