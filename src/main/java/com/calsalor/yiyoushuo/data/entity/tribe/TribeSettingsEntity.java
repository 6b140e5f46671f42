/*
 * Holds a tribe's settings and profile as fastjson parses them: ids, name, icon, member count,
 * times, cover, introduction, owner data, a list of users and a joined flag. Every accessor pair
 * carries @JSONField. Two of them map to keys unlike their Java names: ownerAvatar comes from
 * groupIcon and joined from isJoin.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;

import java.util.List;

public class TribeSettingsEntity implements IEntry {


    /**
     * Both id and groupId are longs, while ownerId stays a String.
     */
    private long id;
    private String name;
    private String icon;
    /**
     * memberCount is a long taken from the JSON and is not derived from the size of the user list.
     */
    private long memberCount;
    /**
     * Creation and join times are raw strings; nothing here parses them.
     */
    private String createTime;
    private String joinTime;
    private String cover;
    private String introduce;
    private long groupId;
    /**
     * owner and ownerId are separate strings, and neither is filled from the other.
     */
    private String owner;
    private String mainTag;
    private String ownerId;
    /**
     * Defaults to false when the isJoin key is absent, since the setter is then never called.
     */
    private boolean joined;
    /**
     * The user list is bound to the key user and stays null when that key is missing.
     */
    private List<UserInfoEntity> user;
    private String ownerAvatar;

    @JSONField(name = "id")
    public long getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(long id) {
        this.id = id;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "icon")
    public String getIcon() {
        return icon;
    }

    @JSONField(name = "icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JSONField(name = "memberCount")
    public long getMemberCount() {
        return memberCount;
    }

    @JSONField(name = "memberCount")
    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    @JSONField(name = "createTime")
    public String getCreateTime() {
        return createTime;
    }

    @JSONField(name = "createTime")
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @JSONField(name = "joinTime")
    public String getJoinTime() {
        return joinTime;
    }

    @JSONField(name = "joinTime")
    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    @JSONField(name = "cover")
    public String getCover() {
        return cover;
    }

    @JSONField(name = "cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    @JSONField(name = "introduce")
    public String getIntroduce() {
        return introduce;
    }

    @JSONField(name = "introduce")
    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    @JSONField(name = "groupId")
    public long getGroupId() {
        return groupId;
    }

    @JSONField(name = "groupId")
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @JSONField(name = "owner")
    public String getOwner() {
        return owner;
    }

    @JSONField(name = "owner")
    public void setOwner(String owner) {
        this.owner = owner;
    }

    @JSONField(name = "mainTag")
    public String getMainTag() {
        return mainTag;
    }

    @JSONField(name = "mainTag")
    public void setMainTag(String mainTag) {
        this.mainTag = mainTag;
    }

    @JSONField(name = "user")
    public List<UserInfoEntity> getUser() {
        return user;
    }

    @JSONField(name = "user")
    public void setUser(List<UserInfoEntity> user) {
        this.user = user;
    }

    @JSONField(name = "ownerId")
    public String getOwnerId() {
        return ownerId;
    }

    @JSONField(name = "ownerId")
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * ownerAvatar is filled from the groupIcon key, not from a key named ownerAvatar; changing the
     * annotation name on either accessor would leave it null on parse.
     */
    @JSONField(name = "groupIcon")
    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    @JSONField(name = "groupIcon")
    public void setOwnerAvatar(String ownerAvatar) {
        this.ownerAvatar = ownerAvatar;
    }

    @JSONField(name = "isJoin")
    public boolean isJoined() {
        return joined;
    }

    @JSONField(name = "isJoin")
    public void setJoined(boolean joined) {
        this.joined = joined;
    }
}
