/*
 * Wraps a list of search title strings; the same list reference is stored and returned, and it is
 * null until set.
 */
package com.calsalor.yiyoushuo.data.entity.search;

import com.calsalor.yiyoushuo.data.entity.IEntry;

import java.util.List;

public class HotSearch implements IEntry {
    private List<String> searchTitles;

    public List<String> getSearchTitles() {
        return searchTitles;
    }

    public void setSearchTitles(List<String> searchTitles) {
        this.searchTitles = searchTitles;
    }
}
