/*
 * Serializable bean for one game as listed: id, name and icon, the package and download data,
 * score, status, the user's follow and subscribe flags, a download button flag and tags. Accessors
 * store and return values unchanged.
 */
package com.calsalor.yiyoushuo.data.entity.game;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;

import java.util.List;

/**
 * A game as shown in lists: identity, package, score and the user's state.
 */
public class GameInfoEntity implements IEntry {

    /**
     * The id is a String here, while the services take game ids as long, so callers convert
     * between the two.
     */
    private String id;
    private String name;
    private String icon;
    private String packageName;
    private String downloadUrl;
    /**
     * versionCode is an int and versionName a String; they are set independently and nothing here
     * ties them together.
     */
    private int versionCode;
    private String versionName;
    /**
     * size is kept as text, so it cannot be compared numerically without parsing.
     */
    private String size;
    private float score;
    /**
     * status is a bare int with no named values here; a status never set reads as 0.
     */
    private int status;
    /**
     * follow and subscribe are separate flags; setting one leaves the other unchanged.
     */
    private boolean follow;
    private boolean subscribe;
    private boolean showDownloadBtn;
    private List<TagEntity> gameTags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isShowDownloadBtn() {
        return showDownloadBtn;
    }

    public void setShowDownloadBtn(boolean showDownloadBtn) {
        this.showDownloadBtn = showDownloadBtn;
    }

    /**
     * Returns the stored list itself, null until set.
     */
    public List<TagEntity> getGameTags() {
        return gameTags;
    }

    public void setGameTags(List<TagEntity> gameTags) {
        this.gameTags = gameTags;
    }
}
