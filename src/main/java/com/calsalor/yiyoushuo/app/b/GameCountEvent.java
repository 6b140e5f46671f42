/*
 * Immutable value pairing a result count with a tab position; both are fixed at construction.
 */
package com.calsalor.yiyoushuo.app.b;

/**
 * 搜索结果数量，position 为搜索页中标签的位置
 */
public class GameCountEvent {
    private final int position;
    private final int count;

    public GameCountEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }
}
