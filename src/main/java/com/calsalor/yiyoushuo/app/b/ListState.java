/*
 * Mutable bean of count, label, position and an active flag, whose fields start at 0, null, 0 and
 * false until set. No setter checks its input, so negative or out-of-range numbers are stored
 * exactly as given.
 */
package com.calsalor.yiyoushuo.app.b;

public class ListState {
    private int count;
    private String label;
    private int position;
    private boolean active;

    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
}
