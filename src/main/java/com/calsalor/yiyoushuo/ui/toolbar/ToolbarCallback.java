package com.calsalor.yiyoushuo.ui.toolbar;

/**
 * Implemented by an activity whose toolbar has a right button that its fragment enables.
 */
public interface ToolbarCallback {

    void setRightEnabled(boolean enabled);
}
