/*
 * Callers extend this base class to supply channel, sub-channel, extra info and fc values, which
 * all default to empty strings.
 */
package com.galrifen.commom.ladder;

public abstract class ExtraInfoProvider {
    public String getChannel() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }

    public String getExtraInfo() {
        return "";
    }

    public String getFc() {
        return "";
    }
}
