/*
 * Gathers one game's display and state data as fastjson parses it, with @JSONField on each private
 * field and the key equal to the field name. Several facts appear under two keys, such as name and
 * gameName, icon and gameIcon, score and gameScore, and recommendText and gameRecommendText. The
 * class stores each key separately and never copies one into the other, so a reader has to pick
 * the field the response actually filled. It also nests a VideoData and a List of TagData, and
 * carries a boolean fromRequest and an int style, which are bound to JSON keys as well.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GameInfoData implements Serializable {
    /**
     * id is an int, while GameBaseResult keeps its game id as a long, so a value passed between
     * them needs a cast.
     */
    @JSONField(name = "id")
    private int id;
    /**
     * name and gameName are separate keys; when only one is present the other stays null, so code
     * that wants a title must check both.
     */
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "gameName")
    private String gameName;
    /**
     * icon, gameIcon and cover are three independent strings; none falls back to another.
     */
    @JSONField(name = "icon")
    private String icon;
    @JSONField(name = "gameIcon")
    private String gameIcon;
    @JSONField(name = "cover")
    private String cover;
    @JSONField(name = "pkgName")
    private String pkgName;
    /**
     * gameDownloadUrl and size are stored as sent, and size stays a string with no unit parsing.
     */
    @JSONField(name = "gameDownloadUrl")
    private String gameDownloadUrl;
    @JSONField(name = "size")
    private String size;
    /**
     * recommendText, gameRecommendText and recommendReason are three separate keys; nothing merges
     * them.
     */
    @JSONField(name = "recommendText")
    private String recommendText;
    @JSONField(name = "gameRecommendText")
    private String gameRecommendText;
    @JSONField(name = "recommendReason")
    private String recommendReason;
    /**
     * score and gameScore are doubles that default to 0.0 when absent, which is indistinguishable
     * from a real score of zero.
     */
    @JSONField(name = "score")
    private double score;
    @JSONField(name = "gameScore")
    private double gameScore;
    /**
     * mainTag is a string, mainTagId its int id, and gameTags the full TagData list; the three are
     * separate keys and are not checked against each other.
     */
    @JSONField(name = "mainTag")
    private String mainTag;
    @JSONField(name = "gameTags")
    private List<TagData> gameTags;
    @JSONField(name = "mainTagId")
    private int mainTagId;
    /**
     * position is stored as sent; nothing here bounds it to the size of any list.
     */
    @JSONField(name = "position")
    private int position;
    @JSONField(name = "video")
    private VideoData video;
    /**
     * versionCode, versionName and version are three independent keys; version is not built from
     * the other two.
     */
    @JSONField(name = "versionCode")
    private int versionCode;
    @JSONField(name = "versionName")
    private String versionName;
    @JSONField(name = "version")
    private String version;
    /**
     * status is an int code and statusDesc a separate text; changing one does not update the
     * other.
     */
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "statusDesc")
    private String statusDesc;
    /**
     * cpId is a long, matching the type GameBaseResult uses for the same key.
     */
    @JSONField(name = "cpId")
    private long cpId;
    @JSONField(name = "cpName")
    private String cpName;
    /**
     * user is a plain String here, not the SimpleUserData object that DynamicData and CommentData
     * hold.
     */
    @JSONField(name = "user")
    private String user;
    /**
     * showDownloadBtn, isFollow and isSubscribe are int flags that read 0 when their keys are
     * missing.
     */
    @JSONField(name = "showDownloadBtn")
    private int showDownloadBtn;
    @JSONField(name = "isFollow")
    private int isFollow;
    @JSONField(name = "isSubscribe")
    private int isSubscribe;
    /**
     * fromRequest is a primitive boolean, so it reads false unless the JSON sets it to true or the
     * setter is called.
     */
    @JSONField(name = "fromRequest")
    private boolean fromRequest;
    /**
     * style is an int with no meaning assigned in this class; it defaults to 0.
     */
    @JSONField(name = "style")
    private int style;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getGameDownloadUrl() {
        return gameDownloadUrl;
    }

    public void setGameDownloadUrl(String gameDownloadUrl) {
        this.gameDownloadUrl = gameDownloadUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public String getGameRecommendText() {
        return gameRecommendText;
    }

    public void setGameRecommendText(String gameRecommendText) {
        this.gameRecommendText = gameRecommendText;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getGameScore() {
        return gameScore;
    }

    public void setGameScore(double gameScore) {
        this.gameScore = gameScore;
    }

    public String getMainTag() {
        return mainTag;
    }

    public void setMainTag(String mainTag) {
        this.mainTag = mainTag;
    }

    public int getMainTagId() {
        return mainTagId;
    }

    public void setMainTagId(int mainTagId) {
        this.mainTagId = mainTagId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public long getCpId() {
        return cpId;
    }

    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getShowDownloadBtn() {
        return showDownloadBtn;
    }

    public void setShowDownloadBtn(int showDownloadBtn) {
        this.showDownloadBtn = showDownloadBtn;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public boolean isFromRequest() {
        return fromRequest;
    }

    public void setFromRequest(boolean fromRequest) {
        this.fromRequest = fromRequest;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Returns the nested VideoData as stored, null when the video key is absent.
     */
    public VideoData getVideo() {
        return video;
    }

    public void setVideo(VideoData video) {
        this.video = video;
    }

    /**
     * Returns the stored list itself, so callers that sort or filter it change this object's tags.
     */
    public List<TagData> getGameTags() {
        return gameTags;
    }

    public void setGameTags(List<TagData> gameTags) {
        this.gameTags = gameTags;
    }
}
