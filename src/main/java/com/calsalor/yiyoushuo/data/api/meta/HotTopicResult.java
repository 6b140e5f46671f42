/*
 * Holds the ugc list of hot topics; each Data pairs a title with a Content that carries the id of
 * the tribe the topic belongs to.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;
import java.util.List;

/**
 * The hot topics of the tribe home.
 */
public class HotTopicResult implements Serializable {

    public static class Content implements Serializable {

        private long tribeId;

        public long getTribeId() {
            return tribeId;
        }

        public void setTribeId(long tribeId) {
            this.tribeId = tribeId;
        }
    }

    /**
     * Content can be null until set, so reading getContent().getTribeId() needs a null check
     * first.
     */
    public static class Data implements Serializable {

        private String title;
        private Content content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    /**
     * The topic list; null, not empty, until setUgc runs.
     */
    private List<Data> ugc;

    public List<Data> getUgc() {
        return ugc;
    }

    public void setUgc(List<Data> ugc) {
        this.ugc = ugc;
    }
}
