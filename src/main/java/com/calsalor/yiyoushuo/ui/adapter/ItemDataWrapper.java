package com.calsalor.yiyoushuo.ui.adapter;

/**
 * One row of a mixed list: its view type, the data it shows and an optional text (a title, for
 * example).
 */
public class ItemDataWrapper {

    private int type;
    private Object itemData;
    private String extra;

    public ItemDataWrapper(int type, Object itemData) {
        this(type, itemData, null);
    }

    public ItemDataWrapper(int type, Object itemData, String extra) {
        this.type = type;
        this.itemData = itemData;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public Object getItemData() {
        return itemData;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }

    public String getExtra() {
        return extra;
    }
}
