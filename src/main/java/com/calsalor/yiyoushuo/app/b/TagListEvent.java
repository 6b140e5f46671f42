package com.calsalor.yiyoushuo.app.b;

import com.calsalor.yiyoushuo.data.entity.home.TagEntity;

import java.util.List;

/**
 * Carries a tag list and a selected index that starts at -1, equal to NO_SELECTION, until
 * setSelectedIndex is called.
 */
public class TagListEvent {

    private List<TagEntity> tags;

    private int selectedIndex = -1;

    public static final int NO_SELECTION = -1;

    public TagListEvent(List<TagEntity> tags) {
        this.tags = tags;
    }

    /**
     * The index is not checked against tags, so callers must keep it within the list or at
     * NO_SELECTION.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }
}
