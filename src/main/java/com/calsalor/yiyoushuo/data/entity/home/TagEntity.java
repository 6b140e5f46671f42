/*
 * Serializable bean for one tag: a numeric id, its name and a selected flag.
 */
package com.calsalor.yiyoushuo.data.entity.home;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class TagEntity implements IEntry {

    private long tagId;
    private String tagName;
    /**
     * Defaults to false and has its own setter, so it can be changed after parsing, independently
     * of the id and name.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
