/*
 * Serializable FastJson bean holding a short game record: id, icon, name, score and mainTag. Each
 * is bound through @JSONField on both accessors to the JSON key of the same name.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BriefGameData implements Serializable{

    private long id;
    private String icon;
    private String name;
    /**
     * Stored as a float, so a JSON score is narrowed to float precision when parsed. It stays 0
     * when the key is absent.
     */
    private float score;
    private String mainTag;

    @JSONField(name = "id")
    public long getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(long id) {
        this.id = id;
    }

    @JSONField(name = "icon")
    public String getIcon() {
        return icon;
    }

    @JSONField(name = "icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "score")
    public float getScore() {
        return score;
    }

    @JSONField(name = "score")
    public void setScore(float score) {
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
}
