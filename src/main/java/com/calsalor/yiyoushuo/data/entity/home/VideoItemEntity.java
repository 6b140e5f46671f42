/*
 * Models one video item parsed by fastjson from JSON, standing on its own rather than on ApkInfo.
 * It carries the video's cover, length, source, title, URL, view and like counts and the current
 * user's like state, plus a local hasScan flag that is not part of the JSON. Each accessor pair
 * binds one JSON key by its annotation name.
 */
package com.calsalor.yiyoushuo.data.entity.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;

public class VideoItemEntity implements IEntry {

    private String id;
    private String cover;
    private String videoLength;
    /**
     * Plain int; nothing here ties it to the STYLE constants of InfoFlowEntity.
     */
    private int style;
    private String ugcSource;
    private String cpId;
    private String ugcTitle;
    private String videoUrl;
    /**
     * Starts at 0 when the JSON has no "likeCount" key.
     */
    private int likeCount;
    private int ugcViewCount;
    /**
     * The bean name for this pair is "liked", so the annotations are what keep the JSON key as
     * "isLiked".
     */
    private boolean isLiked;

    /**
     * Excluded from JSON both ways, so its value lives only in memory and is false for every
     * freshly parsed item.
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean hasScan;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "cover")
    public String getCover() {
        return cover;
    }

    @JSONField(name = "cover")
    public void setCover(String cover) {
        this.cover = cover;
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

    @JSONField(name = "cpId")
    public String getCpId() {
        return cpId;
    }

    @JSONField(name = "cpId")
    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    @JSONField(name = "ugcTitle")
    public String getUgcTitle() {
        return ugcTitle;
    }

    @JSONField(name = "ugcTitle")
    public void setUgcTitle(String ugcTitle) {
        this.ugcTitle = ugcTitle;
    }

    @JSONField(name = "videoUrl")
    public String getVideoUrl() {
        return videoUrl;
    }

    @JSONField(name = "videoUrl")
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @JSONField(name = "likeCount")
    public int getLikeCount() {
        return likeCount;
    }

    @JSONField(name = "likeCount")
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @JSONField(name = "ugcViewCount")
    public int getUgcViewCount() {
        return ugcViewCount;
    }

    @JSONField(name = "ugcViewCount")
    public void setUgcViewCount(int ugcViewCount) {
        this.ugcViewCount = ugcViewCount;
    }

    @JSONField(name = "isLiked")
    public boolean isLiked() {
        return isLiked;
    }

    /**
     * Sets the field directly; the annotation on this setter, not its name, decides that "isLiked"
     * in the JSON lands here.
     */
    @JSONField(name = "isLiked")
    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    /**
     * Plain accessors with no JSON binding; the field annotation already keeps hasScan out of
     * parsing and output.
     */
    public boolean isHasScan() {
        return hasScan;
    }

    public void setHasScan(boolean hasScan) {
        this.hasScan = hasScan;
    }

}
