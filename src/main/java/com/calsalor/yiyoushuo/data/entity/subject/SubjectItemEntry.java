/*
 * Adapts ApkInfo to the JSON shape of a subject item, adding object type, title, cover,
 * introduction, game score and subscribe state as new fields. Other properties reuse ApkInfo: the
 * gameIcon key is stored in the inherited icon field, and downloadUrl and objectId pass straight
 * through to the superclass accessors. Those pass-through overrides exist to attach the fastjson
 * key names, so the JSON keys can differ from ApkInfo's property names while the values stay in
 * ApkInfo.
 */
package com.calsalor.yiyoushuo.data.entity.subject;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.local.apk.ApkInfo;

public class SubjectItemEntry extends ApkInfo{

    private int objectType;
    private String objectTitle;
    private String objectCover;
    private String objectIntroduce;
    private float gameScore;
    /**
     * Follow and subscribe states are ints, not booleans, so an unset state reads as 0.
     */
    private int isFollow;
    private int isSubscribe;
    private int status;

    @JSONField(name = "isSubscribe")
    public int getIsSubscribe() {
        return isSubscribe;
    }

    @JSONField(name = "isSubscribe")
    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * Overrides the ApkInfo accessor but reads and writes this class's own isFollow field instead
     * of calling super, unlike downloadUrl and id below; the status accessors work the same way.
     */
    @Override
    @JSONField(name = "isFollow")
    public int getIsFollow() {
        return isFollow;
    }

    @Override
    @JSONField(name = "isFollow")
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    @Override
    @JSONField(name = "status")
    public int getStatus() {
        return status;
    }

    @Override
    @JSONField(name = "status")
    public void setStatus(int status) {
        this.status = status;
    }

    @JSONField(name = "objectType")
    public int getObjectType() {
        return objectType;
    }

    @JSONField(name = "objectType")
    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    @JSONField(name = "objectTitle")
    public String getObjectTitle() {
        return objectTitle;
    }

    @JSONField(name = "objectTitle")
    public void setObjectTitle(String objectTitle) {
        this.objectTitle = objectTitle;
    }

    @JSONField(name = "objectCover")
    public String getObjectCover() {
        return objectCover;
    }

    @JSONField(name = "objectCover")
    public void setObjectCover(String objectCover) {
        this.objectCover = objectCover;
    }

    @JSONField(name = "objectIntroduce")
    public String getObjectIntroduce() {
        return objectIntroduce;
    }

    @JSONField(name = "objectIntroduce")
    public void setObjectIntroduce(String objectIntroduce) {
        this.objectIntroduce = objectIntroduce;
    }

    /**
     * Maps the JSON key gameIcon onto the icon field that ApkInfo declares, so no separate icon
     * field exists in this class.
     */
    @JSONField(name = "gameIcon")
    public String getGameIcon() {
        return icon;
    }
    @JSONField(name = "gameIcon")
    public void setGameIcon(String icon) {
        this.icon = icon;
    }

    @JSONField(name = "gameScore")
    public float getGameScore() {
        return gameScore;
    }

    @JSONField(name = "gameScore")
    public void setGameScore(float gameScore) {
        this.gameScore = gameScore;
    }

    @Override
    @JSONField(name = "downloadUrl")
    public String getDownloadUrl() {
        return super.getDownloadUrl();
    }

    @Override
    @JSONField(name = "downloadUrl")
    public void setDownloadUrl(String downloadUrl) {
        super.setDownloadUrl(downloadUrl);
    }

    /**
     * Maps the inherited id to the JSON key objectId; the value is still stored and read through
     * ApkInfo's getId and setId.
     */
    @Override
    @JSONField(name="objectId")
    public String getId() {
        return super.getId();
    }

    @Override
    @JSONField(name="objectId")
    public void setId(String id) {
        super.setId(id);
    }


}
