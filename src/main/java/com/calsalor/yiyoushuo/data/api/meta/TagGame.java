/*
 * Groups the games under one tag: a long tagId, its name, and a BriefGameData array.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * A tag of the discover home with its games.
 */
public class TagGame implements Serializable {

    private long tagId;
    private String tagName;
    private BriefGameData[] tagGames;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Returns the stored array itself; it stays null, not empty, until setTagGames runs.
     */
    public BriefGameData[] getTagGames() {
        return tagGames;
    }

    public void setTagGames(BriefGameData[] tagGames) {
        this.tagGames = tagGames;
    }
}
