/*
 * Holds a PK item's id, title, content, cover, VideoEntity and long time, an int support value,
 * two text points, two support counts, and four arrays of the nested PkSpeakerData type split by
 * side. Every field has a plain getter and setter, nothing is validated or computed, and arrays
 * and objects are kept by reference.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.info.VideoEntity;

/**
 * A PK debate: its two sides, their points and supporters.
 */
public class PKDetailEntity implements IEntry {

    /**
     * A nested static type holding only an id and an avatar; being static it needs no
     * PKDetailEntity instance, and the same type fills all four side arrays below.
     */
    public static class PkSpeakerData implements IEntry {

        private String id;
        private String avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    private String id;
    private String title;
    private String content;
    private String cover;
    /**
     * A VideoEntity held by reference, null when the item carries no video or before the setter
     * runs.
     */
    private VideoEntity video;
    /**
     * A long here, where UgcEntity keeps its time as a String.
     */
    private long time;
    /**
     * A single int with no named values; nothing here relates it to the left and right counts.
     */
    private int support;
    private String leftPoint;
    private String rightPoint;
    /**
     * leftSupportCount and rightSupportCount are independent ints with no stored total, so a share
     * such as left / (left + right) is computed outside this class, for example 30 and 70 give
     * 30%, and divides by zero when both are 0.
     */
    private int leftSupportCount;
    private int rightSupportCount;
    /**
     * Each getter returns its stored array itself, so writing into it changes this entity; arrays
     * have a fixed length, so adding a person means building a new array and calling the setter,
     * and each is null, not empty, until set.
     */
    private PkSpeakerData[] leftLookers;
    private PkSpeakerData[] rightLookers;
    private PkSpeakerData[] leftSpeakers;
    private PkSpeakerData[] rightSpeakers;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public String getLeftPoint() {
        return leftPoint;
    }

    public void setLeftPoint(String leftPoint) {
        this.leftPoint = leftPoint;
    }

    public String getRightPoint() {
        return rightPoint;
    }

    public void setRightPoint(String rightPoint) {
        this.rightPoint = rightPoint;
    }

    public int getLeftSupportCount() {
        return leftSupportCount;
    }

    public void setLeftSupportCount(int leftSupportCount) {
        this.leftSupportCount = leftSupportCount;
    }

    public int getRightSupportCount() {
        return rightSupportCount;
    }

    public void setRightSupportCount(int rightSupportCount) {
        this.rightSupportCount = rightSupportCount;
    }

    public PkSpeakerData[] getLeftLookers() {
        return leftLookers;
    }

    public void setLeftLookers(PkSpeakerData[] leftLookers) {
        this.leftLookers = leftLookers;
    }

    public PkSpeakerData[] getRightLookers() {
        return rightLookers;
    }

    public void setRightLookers(PkSpeakerData[] rightLookers) {
        this.rightLookers = rightLookers;
    }

    public PkSpeakerData[] getLeftSpeakers() {
        return leftSpeakers;
    }

    public void setLeftSpeakers(PkSpeakerData[] leftSpeakers) {
        this.leftSpeakers = leftSpeakers;
    }

    public PkSpeakerData[] getRightSpeakers() {
        return rightSpeakers;
    }

    public void setRightSpeakers(PkSpeakerData[] rightSpeakers) {
        this.rightSpeakers = rightSpeakers;
    }
}
