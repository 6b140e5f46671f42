package com.galrifen.commom.ladder;

/**
 * Every getter returns an empty string unless a subclass overrides it.
 */
public abstract class ExtraInfoProvider {
    public String getUserId() {
        return "";
    }

    public String getSessionCode() {
        return "";
    }

    public String getExtCode() {
        return "";
    }

    public String getFunctionCode() {
        return "";
    }
}
