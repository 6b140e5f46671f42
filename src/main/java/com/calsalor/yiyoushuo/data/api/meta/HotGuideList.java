/*
 * Holds an array of HotGuideData entries, each the id and title of one guide topic, and is the
 * reply type of GameApiService.getHotGuideList.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * The hot guide topics of a game.
 */
public class HotGuideList implements Serializable {

    public static class HotGuideData implements Serializable {

        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    private HotGuideData[] list;

    /**
     * Returns the stored array itself, not a copy, so callers that change it change this object.
     */
    public HotGuideData[] getList() {
        return list;
    }

    public void setList(HotGuideData[] list) {
        this.list = list;
    }
}
