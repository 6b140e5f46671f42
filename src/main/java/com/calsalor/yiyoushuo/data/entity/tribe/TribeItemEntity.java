/*
 * Holds a tribe list item's id, name, icon, gameId, postCount, type and join flag as plain mutable
 * properties with no logic between them.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class TribeItemEntity implements IEntry {

    /**
     * The item's own id is a String while gameId is a long, so the two cannot be compared without
     * converting one of them.
     */
    private String id;
    private String name;
    private String icon;
    private long gameId;
    private int postCount;
    /**
     * A bare int with no named values here; unset, it reads 0.
     */
    private int type;
    /**
     * A boolean kept apart from postCount; changing it updates no count.
     */
    private boolean join;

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

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }
}
