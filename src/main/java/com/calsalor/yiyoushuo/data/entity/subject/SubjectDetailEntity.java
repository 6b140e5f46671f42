/*
 * Holds a subject's title, cover, introduce text, like and comment counts, a like flag and a List
 * of SubjectItemEntry, each behind a plain getter and setter.
 */
package com.calsalor.yiyoushuo.data.entity.subject;

import com.calsalor.yiyoushuo.data.entity.IEntry;

import java.util.List;

/**
 * A game subject: its games and counts.
 */
public class SubjectDetailEntity implements IEntry {

    private String title;
    private String cover;
    private String introduce;
    private int likeCount;
    /**
     * like and likeCount are set separately; flipping like does not change likeCount.
     */
    private boolean like;
    private int commentCount;
    /**
     * getList returns the very List that was set, not a copy, so adding or removing items through
     * it changes this entity; it is null, not empty, until setList runs.
     */
    private List<SubjectItemEntry> list;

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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public List<SubjectItemEntry> getList() {
        return list;
    }

    public void setList(List<SubjectItemEntry> list) {
        this.list = list;
    }
}
