/*
 * Plain holder of one banner and its nested content, filled through setters and read through
 * getters. Both classes implement Serializable, so a whole banner can be written with Java
 * serialization, for example as an Intent extra.
 */
package com.calsalor.yyslibrary.domain.banner;

import java.io.Serializable;

/**
 * One banner of the home page: its picture and title, when it starts, and the content shown with
 * it (tag, second picture and title, link, timeline texts).
 */
public class BannerData implements Serializable {

    /**
     * Numeric fields default to 0 and object fields to null until set, so callers must handle a
     * null content or pic. With no declared serialVersionUID, the runtime derives one from the
     * class shape, so adding or removing fields makes earlier serialized banners unreadable.
     */
    private long id;
    private String title;
    private String pic;
    private long startTime;
    private ContentBean content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Must stay Serializable: it is a field of BannerData, and serializing a banner serializes its
     * content too, which would otherwise throw NotSerializableException.
     */
    public static class ContentBean implements Serializable {

        /**
         * All content fields are strings, including the timeline date, so any parsing of it is
         * left to the caller.
         */
        private String tag;
        private String secondPic;
        private String secondTitle;
        private String linkUrl;
        private String timelineDate;
        private String timelineText;
        private String timelineTag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getSecondPic() {
            return secondPic;
        }

        public void setSecondPic(String secondPic) {
            this.secondPic = secondPic;
        }

        public String getSecondTitle() {
            return secondTitle;
        }

        public void setSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTimelineDate() {
            return timelineDate;
        }

        public void setTimelineDate(String timelineDate) {
            this.timelineDate = timelineDate;
        }

        public String getTimelineText() {
            return timelineText;
        }

        public void setTimelineText(String timelineText) {
            this.timelineText = timelineText;
        }

        public String getTimelineTag() {
            return timelineTag;
        }

        public void setTimelineTag(String timelineTag) {
            this.timelineTag = timelineTag;
        }
    }
}
