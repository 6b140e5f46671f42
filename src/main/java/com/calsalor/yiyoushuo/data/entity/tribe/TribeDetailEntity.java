/*
 * Holds five Strings, id, name, icon, cover and introduce, each null until its setter runs and
 * returned exactly as stored.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class TribeDetailEntity implements IEntry {

    private String id;
    private String name;
    private String icon;
    /**
     * icon and cover are separate fields; nothing here falls back from one to the other when one
     * is null.
     */
    private String cover;
    private String introduce;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
