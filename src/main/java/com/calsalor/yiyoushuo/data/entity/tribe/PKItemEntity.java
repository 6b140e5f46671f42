/*
 * Holds one PK matchup as fastjson parses it from JSON. A @JSONField on each getter and setter
 * pair names its JSON key, so parsing and serializing follow those keys rather than the Java
 * names. Two nested PkTeamData objects carry each side's support count and comment list. The video
 * is read from a key whose name differs from the Java property.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.info.VideoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * PK相关
 */
public class PKItemEntity implements IEntry {

    /**
     * Left and right points are kept as strings exactly as received; nothing here turns them into
     * numbers.
     */
    private String leftPoint;
    private String rightPoint;
    private String id;
    private String cover;
    private String title;
    /**
     * JavaBeans naming would give the accessors isEnd/setEnd the property name end; the
     * annotations keep the JSON key as isEnd.
     */
    private boolean isEnd;
    /**
     * Each side's team data stays null when its key is absent from the JSON, because the setter is
     * then never called.
     */
    private PkTeamData leftTeam;
    private PkTeamData rightTeam;
    private VideoEntity video;

    @JSONField(name = "leftPoint")
    public String getLeftPoint() {
        return leftPoint;
    }

    @JSONField(name = "leftPoint")
    public void setLeftPoint(String leftPoint) {
        this.leftPoint = leftPoint;
    }

    @JSONField(name = "rightPoint")
    public String getRightPoint() {
        return rightPoint;
    }

    @JSONField(name = "rightPoint")
    public void setRightPoint(String rightPoint) {
        this.rightPoint = rightPoint;
    }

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

    @JSONField(name = "title")
    public String getTitle() {
        return title;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JSONField(name = "isEnd")
    public boolean isEnd() {
        return isEnd;
    }

    @JSONField(name = "isEnd")
    public void setEnd(boolean end) {
        isEnd = end;
    }

    @JSONField(name = "leftTeam")
    public PkTeamData getLeftTeam() {
        return leftTeam;
    }

    @JSONField(name = "leftTeam")
    public void setLeftTeam(PkTeamData leftTeam) {
        this.leftTeam = leftTeam;
    }

    @JSONField(name = "rightTeam")
    public PkTeamData getRightTeam() {
        return rightTeam;
    }

    @JSONField(name = "rightTeam")
    public void setRightTeam(PkTeamData rightTeam) {
        this.rightTeam = rightTeam;
    }

    /**
     * The Java property is video but the JSON key is videoData, so both accessors must keep this
     * annotation name for the video block to be read or written.
     */
    @JSONField(name = "videoData")
    public VideoEntity getVideo() {
        return video;
    }

    @JSONField(name = "videoData")
    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    /**
     * Per-side data: the support count is a long, and the comment list holds PkCommentData items
     * in the order the JSON array gives them.
     */
    public static class PkTeamData implements IEntry {
        private long supportCount;
        private List<PkCommentData> commentDataList;

        @JSONField(name = "supportCount")
        public long getSupportCount() {
            return supportCount;
        }

        @JSONField(name = "supportCount")
        public void setSupportCount(long supportCount) {
            this.supportCount = supportCount;
        }

        @JSONField(name = "commentDataList")
        public List<PkCommentData> getCommentDataList() {
            return commentDataList;
        }

        @JSONField(name = "commentDataList")
        public void setCommentDataList(List<PkCommentData> commentDataList) {
            this.commentDataList = commentDataList;
        }

    }

    /**
     * Implements Serializable directly rather than IEntry, and holds one comment's text with the
     * nickname that goes with it.
     */
    public static class PkCommentData implements Serializable {
        private String commentContent;
        private String nickname;

        @JSONField(name = "commentContent")
        public String getCommentContent() {
            return commentContent;
        }

        @JSONField(name = "commentContent")
        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        @JSONField(name = "nickname")
        public String getNickname() {
            return nickname;
        }

        @JSONField(name = "nickname")
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }


}
