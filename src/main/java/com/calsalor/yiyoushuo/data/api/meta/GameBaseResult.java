/*
 * Holds the basic identity of one game as fastjson reads it: ids, display strings, a score, a
 * notice and version fields. Each field sits under a JSON key equal to its field name. The getter
 * and setter annotations repeat the same name, so serialization and parsing share one key. Every
 * accessor is a direct field read or write with no validation.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GameBaseResult implements Serializable {
    /**
     * id is a long; it defaults to 0 when the key is missing.
     */
    private long id;
    private String icon;
    private String name;
    private String pkgName;
    /**
     * score is a float here, while GameInfoData keeps its scores as doubles, so a value moved
     * between the two changes precision.
     */
    private float score;
    private String notice;
    /**
     * cpId and cpName are separate keys, and setting one does not touch the other.
     */
    private long cpId;
    private String cpName;
    /**
     * versionCode is numeric and versionName is text; nothing here keeps the two consistent.
     */
    private int versionCode;
    private String versionName;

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

    @JSONField(name = "pkgName")
    public String getPkgName() {
        return pkgName;
    }

    @JSONField(name = "pkgName")
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @JSONField(name = "score")
    public float getScore() {
        return score;
    }

    @JSONField(name = "score")
    public void setScore(float score) {
        this.score = score;
    }

    @JSONField(name = "notice")
    public String getNotice() {
        return notice;
    }

    @JSONField(name = "notice")
    public void setNotice(String notice) {
        this.notice = notice;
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
}
