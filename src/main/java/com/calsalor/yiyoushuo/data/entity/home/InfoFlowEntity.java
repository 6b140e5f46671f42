/*
 * Models one item of the home information flow, a game or information post shown as video or
 * picture, parsed by fastjson on top of ApkInfo. Several accessors override ApkInfo ones only to
 * bind inherited fields to different JSON keys, while the UGC and video fields live in this class.
 * style selects one of the four STYLE constants, and hasScan is local state that never goes to or
 * from JSON.
 */
package com.calsalor.yiyoushuo.data.entity.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.local.apk.ApkInfo;

public class InfoFlowEntity extends ApkInfo implements IEntry {

    /**
     * The four values split into video versus picture and game versus information; the style field
     * is expected to hold one of them, e.g. 2 for a video information item.
     */
    public static final int STYLE_VIDEO_GAME = 0;
    public static final int STYLE_PIC_GAME = 1;
    public static final int STYLE_VIDEO_INFO = 2;
    public static final int STYLE_PIC_INFO = 3;

    private double score;
    /**
     * A String here, while GameBaseEntity keeps cpId as a long.
     */
    private String cpId;
    private String cpName;
    private String ugcSource;
    private String ugcTime;
    private int ugcViewCount;
    private String ugcTitle;
    private String cover;
    private String videoUrl;
    private String videoLength;
    private String gameRecommendText;
    /**
     * Holds one of the STYLE constants when the server sends a known value; nothing here enforces
     * that.
     */
    private int style;
    /**
     * Both flags off, so fastjson neither writes nor reads this field and it only carries state
     * within the app.
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean hasScan;


    @JSONField(name = "score")
    public double getScore() {
        return score;
    }

    @JSONField(name = "score")
    public void setScore(double score) {
        this.score = score;
    }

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

    /**
     * The inherited name is read from the JSON key "gameName", not "name".
     */
    @Override
    @JSONField(name = "gameName")
    public String getName() {
        return name;
    }

    @Override
    @JSONField(name = "gameName")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "gameRecommendText")
    public String getGameRecommendText() {
        return gameRecommendText;
    }

    @JSONField(name = "gameRecommendText")
    public void setGameRecommendText(String gameRecommendText) {
        this.gameRecommendText = gameRecommendText;
    }

    @JSONField(name = "ugcTime")
    public String getUgcTime() {
        return ugcTime;
    }

    @JSONField(name = "ugcTime")
    public void setUgcTime(String ugcTime) {
        this.ugcTime = ugcTime;
    }

    @JSONField(name = "cover")
    public String getCover() {
        return cover;
    }

    @JSONField(name = "cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Both icon accessors use "gameIcon", so the inherited icon field fills from that key.
     */
    @JSONField(name = "gameIcon")
    public String getIcon() {
        return icon;
    }

    @Override
    @JSONField(name = "gameIcon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JSONField(name = "videoLength")
    public String getVideoLength() {
        return videoLength;
    }

    @JSONField(name = "videoLength")
    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    @JSONField(name = "style")
    public int getStyle() {
        return style;
    }

    /**
     * Any int is accepted; a value outside 0 to 3 matches no STYLE constant.
     */
    @JSONField(name = "style")
    public void setStyle(int style) {
        this.style = style;
    }

    @JSONField(name = "ugcSource")
    public String getUgcSource() {
        return ugcSource;
    }

    @JSONField(name = "ugcSource")
    public void setUgcSource(String ugcSource) {
        this.ugcSource = ugcSource;
    }

    @JSONField(name = "ugcViewCount")
    public int getUgcViewCount() {
        return ugcViewCount;
    }

    @JSONField(name = "ugcViewCount")
    public void setUgcViewCount(int ugcViewCount) {
        this.ugcViewCount = ugcViewCount;
    }

    @JSONField(name = "ugcTitle")
    public String getUgcTitle() {
        return ugcTitle;
    }

    @JSONField(name = "ugcTitle")
    public void setUgcTitle(String ugcTitle) {
        this.ugcTitle = ugcTitle;
    }

    @Override
    @JSONField(name = "isSubscribe")
    public boolean isSubscribe() {
        return isSubscribe;
    }

    /**
     * The method name differs from the bean pattern for the getter, but both carry the annotation
     * name "isSubscribe", so fastjson binds the same key for reading and writing.
     */
    @JSONField(name = "isSubscribe")
    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    @JSONField(name = "videoUrl")
    public String getVideoUrl() {
        return videoUrl;
    }

    @JSONField(name = "videoUrl")
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The inherited packageName is bound to the JSON key "pkgName".
     */
    @Override
    @JSONField(name = "pkgName")
    public String getPackageName() {
        return packageName;
    }

    @Override
    @JSONField(name = "pkgName")
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @JSONField(name = "cpName")
    public String getCpName() {
        return cpName;
    }

    @JSONField(name = "cpName")
    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    @JSONField(name = "cpId")
    public String getCpId() {
        return cpId;
    }

    @JSONField(name = "cpId")
    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    /**
     * Not annotated; the field's flags keep hasScan out of JSON in both directions.
     */
    public boolean isHasScan() {
        return hasScan;
    }

    public void setHasScan(boolean hasScan) {
        this.hasScan = hasScan;
    }
}
