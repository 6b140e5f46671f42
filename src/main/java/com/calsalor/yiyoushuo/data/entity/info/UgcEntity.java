/*
 * Holds one item's id, title, cover, time, style, ugcSource, videoLength, viewCount and hasScan as
 * mutable fields with a plain getter and setter each, storing every value, null included, exactly
 * as given.
 */
package com.calsalor.yiyoushuo.data.entity.info;

import com.calsalor.yiyoushuo.data.entity.IEntry;

/**
 * A news, video or guide item of a game.
 */
public class UgcEntity implements IEntry {

    private String id;
    private String title;
    private String cover;
    /**
     * A String rather than a number, unlike the long time in PKDetailEntity, so no date arithmetic
     * is done on it here.
     */
    private String time;
    /**
     * A bare int with no named values or checks; an unset entity reads 0.
     */
    private int style;
    private String ugcSource;
    /**
     * Kept as text, not a number, so any String set here is returned unchanged.
     */
    private String videoLength;
    /**
     * An int, so a count above 2147483647 cannot be held.
     */
    private int viewCount;
    private boolean hasScan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getUgcSource() {
        return ugcSource;
    }

    public void setUgcSource(String ugcSource) {
        this.ugcSource = ugcSource;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Under the JavaBeans naming rule this is-getter exposes the property as hasScan.
     */
    public boolean isHasScan() {
        return hasScan;
    }

    public void setHasScan(boolean hasScan) {
        this.hasScan = hasScan;
    }
}
