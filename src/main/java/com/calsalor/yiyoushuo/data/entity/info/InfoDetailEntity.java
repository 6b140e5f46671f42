/*
 * Serializable bean holding an item's title, cover, video link and length, time, view, like and
 * comment counts, the user's like flag, a page of comments, tags, cp fields and the source it came
 * from. A nested bean holds that source's id, name and icon. Accessors store and return values
 * without checks or copies.
 */
package com.calsalor.yiyoushuo.data.entity.info;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;

import java.util.List;

/**
 * A news or video item with its counts and first comments.
 */
public class InfoDetailEntity implements IEntry {

    /**
     * Static nested, so it can be created and parsed without an enclosing InfoDetailEntity; being
     * an IEntry, it is serializable along with its parent.
     */
    public static class UgcFromData implements IEntry {

        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    private String title;
    private String cover;
    private String videoUrl;
    /**
     * The length is kept as text; nothing here converts it to a number.
     */
    private String videoLength;
    private String time;
    private int viewCount;
    private int likeCount;
    private boolean like;
    /**
     * commentCount is stored apart from comments, so it need not match the number of comments held
     * there.
     */
    private int commentCount;
    /**
     * A whole Comments page, with its own list, wonderful comments and paging fields; null until
     * set.
     */
    private Comments comments;
    private List<TagEntity> tags;
    /**
     * cpId and cpName are plain Strings stored as given, with no link to fromInfo.
     */
    private String cpId;
    private String cpName;
    /**
     * Null until set, so readers of the source's name or icon must check it first.
     */
    private UgcFromData fromInfo;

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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the stored Comments object itself, so changes made through it alter this entity.
     */
    public Comments getComments() {
        return comments;
    }

    public void setComments(Comments comments) {
        this.comments = comments;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public UgcFromData getFromInfo() {
        return fromInfo;
    }

    public void setFromInfo(UgcFromData fromInfo) {
        this.fromInfo = fromInfo;
    }
}
