/*
 * Gathers seven settings values, five boolean switches plus a version String and a long cache
 * size, into one mutable holder with a getter and setter per field and no logic between them.
 */
package com.calsalor.yiyoushuo.data.entity.setting;

import com.calsalor.yiyoushuo.data.entity.IEntry;

/**
 * The settings screen's values.
 */
public class SettingEntry implements IEntry {

    /**
     * Every boolean here starts false, so a fresh instance reports all five switches off until
     * each is set.
     */
    private boolean playVideoOnMNet;
    /**
     * version is text and newVersion a separate flag; nothing here derives one from the other, so
     * both are set on their own.
     */
    private String version;
    private boolean newVersion;
    /**
     * A long, so sizes beyond the int range fit; no unit is fixed by this class.
     */
    private long cacheSize;
    private boolean autoPlayVideo;
    private boolean autoDeletePkg;
    private boolean msgSoundOn;

    public boolean isPlayVideoOnMNet() {
        return playVideoOnMNet;
    }

    public void setPlayVideoOnMNet(boolean playVideoOnMNet) {
        this.playVideoOnMNet = playVideoOnMNet;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo;
    }

    public void setAutoPlayVideo(boolean autoPlayVideo) {
        this.autoPlayVideo = autoPlayVideo;
    }

    public boolean isAutoDeletePkg() {
        return autoDeletePkg;
    }

    public void setAutoDeletePkg(boolean autoDeletePkg) {
        this.autoDeletePkg = autoDeletePkg;
    }

    public boolean isMsgSoundOn() {
        return msgSoundOn;
    }

    public void setMsgSoundOn(boolean msgSoundOn) {
        this.msgSoundOn = msgSoundOn;
    }
}
