/*
 * Row type for one saved search text, with the column names "id" and "text" set in the field
 * annotations; the one-argument constructor leaves id unset, so a new entry carries only its text.
 */
package com.calsalor.yiyoushuo.data.local.search;

import io.github.yedaxia.sqliteutils.i;

@i(a = "history_search")
public class SearchHistory {
    @i.a_2(a = "id", b = "INTEGER", d = true)
    private String id;
    @i.a_2(a = "text", b = "TEXT")
    private String text;

    public SearchHistory() {
    }

    public SearchHistory(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
