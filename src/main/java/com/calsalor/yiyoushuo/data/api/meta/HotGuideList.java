package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * The hot guide topics of a game.
 */
public class HotGuideList implements Serializable {

    public static class HotGuideData implements Serializable {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private HotGuideData[] list;

    public HotGuideData[] getList() {
        return list;
    }

    public void setList(HotGuideData[] list) {
        this.list = list;
    }
}
