/*
 * Pairs a comment item with an int type drawn from the TYPE_1 to TYPE_4 constants, and both can be
 * replaced through setters after construction.
 */
package com.calsalor.yiyoushuo.app.b;

import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;

public class CommentItemEvent {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    private CommentItemEntity item;

    private int type;

    /**
     * The single-argument form defaults the type to TYPE_4.
     */
    public CommentItemEvent(CommentItemEntity item) {
        this.item = item;
        this.type = TYPE_4;
    }

    /**
     * Stores the type as given, so values outside 1 to 4 are kept unchanged.
     */
    public CommentItemEvent(CommentItemEntity item, int type) {
        this.item = item;
        this.type = type;
    }

    public CommentItemEntity getItem() {
        return item;
    }

    public void setItem(CommentItemEntity item) {
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
