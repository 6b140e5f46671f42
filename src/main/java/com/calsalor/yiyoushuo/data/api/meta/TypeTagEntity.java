package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * A post type of a game, such as guides or news.
 */
public class TypeTagEntity implements Serializable {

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
