/*
 * Models one post as flat fields plus nested author, image, type and video objects; the arrays and
 * nested objects are handed back as stored, without copies.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * A post of a game: its author, text, images or video, types and counts.
 */
public class PostItemEntity implements Serializable {

    private long id;
    private SimpleUserData author;
    private String title;
    private String digest;
    /**
     * The time is kept as a String, so any formatting or parsing happens outside this class.
     */
    private String time;
    /**
     * commentCount and likeCount are plain ints that start at 0; nothing here keeps likeCount in
     * step with isLike.
     */
    private int commentCount;
    private int likeCount;
    /**
     * isLike is an int rather than a boolean, so callers compare it against numbers; it starts at
     * 0.
     */
    private int isLike;
    private ImageData[] images;
    private TypeTagEntity[] types;
    private VideoData video;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public SimpleUserData getAuthor() {
        return author;
    }

    public void setAuthor(SimpleUserData author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * Returns the stored array itself; null when no images were set, so check before reading its
     * length.
     */
    public ImageData[] getImages() {
        return images;
    }

    public void setImages(ImageData[] images) {
        this.images = images;
    }

    public TypeTagEntity[] getTypes() {
        return types;
    }

    public void setTypes(TypeTagEntity[] types) {
        this.types = types;
    }

    public VideoData getVideo() {
        return video;
    }

    public void setVideo(VideoData video) {
        this.video = video;
    }
}
