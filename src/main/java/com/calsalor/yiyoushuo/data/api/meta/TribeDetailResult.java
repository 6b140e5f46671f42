/*
 * Carries only a tribe's name and icon, both plain strings that stay null until their setters run.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

public class TribeDetailResult implements Serializable {

    private String name;
    private String icon;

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
}
