/*
 * Carries one boolean enabled value, fixed once the event is constructed.
 */
package com.calsalor.yiyoushuo.app.b;


public class ToggleEvent {

    private boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
