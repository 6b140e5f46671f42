/*
 * Callers extend this base class to supply user and device ids, which default to empty strings.
 */
package com.galrifen.commom.ladder;

public abstract class DeviceInfoProvider {
    public String getUserId() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }
}
