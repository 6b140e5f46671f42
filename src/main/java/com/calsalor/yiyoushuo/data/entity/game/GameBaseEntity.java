/*
 * Holds the basic fields of a game as they arrive from JSON, with one getter and setter per field.
 * Every accessor pair carries a @JSONField name equal to its property name, so fastjson maps each
 * JSON key straight onto one field. Implementing Serializable lets instances be passed through
 * Java serialization.
 */
package com.calsalor.yiyoushuo.data.entity.game;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GameBaseEntity implements Serializable {

    /**
     * A numeric id here, unlike the String ids used by the ApkInfo-based entities.
     */
    private long id;
    private String icon;
    private String name;
    private String pkgName;
    /**
     * Kept as a float, while the other entities store score as a double.
     */
    private float score;
    private String notice;
    /**
     * Numeric here; InfoFlowEntity and VideoItemEntity keep cpId as a String.
     */
    private long cpId;
    private String cpName;
    private int versionCode;
    private String versionName;
    /**
     * Kept as text, so any unit or formatting in the JSON value is stored as received.
     */
    private String size;

    /**
     * The JSON key comes from the annotation name, not the Java name, so renaming a property alone
     * does not change the wire key; getter and setter must keep the same name to stay symmetric.
     */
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

    @JSONField(name = "size")
    public String getSize() {
        return size;
    }

    @JSONField(name = "size")
    public void setSize(String size) {
        this.size = size;
    }
}
