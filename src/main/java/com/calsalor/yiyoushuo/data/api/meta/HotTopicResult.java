package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;
import java.util.List;

/**
 * The hot topics of the tribe home.
 */
public class HotTopicResult implements Serializable {

    public static class Data implements Serializable {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    private List<Data> ugc;

    public List<Data> getUgc() {
        return ugc;
    }

    public void setUgc(List<Data> ugc) {
        this.ugc = ugc;
    }
}
