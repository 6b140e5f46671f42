/*
 * Holds one message record as plain mutable state: an id, a time string, a sender block, a
 * receiver block and a block describing the item the message came from. SenderDataEntity and
 * ReceiverDataEntity have the same five fields, each with content, an id, an int type and two
 * UserEntity references, so code that handles one side can read the other the same way.
 * FromDataEntity mixes content fields (cover, title, body, main tag) with game fields (icon, name,
 * score, recommend reason) under one int type and style. There is no logic: every setter stores
 * the argument as given and every getter returns it, with null or zero until set.
 */
package com.calsalor.yiyoushuo.data.entity.message;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;

/**
 * Adds nothing beyond the accessors and checks nothing, so callers must handle a null sender,
 * receiver or from block themselves.
 */
public class MessageEntity implements IEntry {
    private String id;
    private SenderDataEntity senderData;

    private ReceiverDataEntity receiverData;

    /**
     * Kept as a String and never parsed here; any formatting or comparison of times happens
     * outside this class.
     */
    private String time;

    private FromDataEntity fromData;

    public void setId(String id) {
        this.id = id;
    }

    public void setSenderData(SenderDataEntity senderData) {
        this.senderData = senderData;
    }

    public void setReceiverData(ReceiverDataEntity receiverData) {
        this.receiverData = receiverData;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFromData(FromDataEntity fromData) {
        this.fromData = fromData;
    }

    public String getId() {
        return id;
    }

    public SenderDataEntity getSenderData() {
        return senderData;
    }

    public ReceiverDataEntity getReceiverData() {
        return receiverData;
    }

    public String getTime() {
        return time;
    }

    public FromDataEntity getFromData() {
        return fromData;
    }

    /**
     * The two user references are independent: nothing here ties replyUser to user, and either
     * stays null until its setter is called.
     */
    public static class SenderDataEntity {
        private String content;
        private String id;
        /**
         * Primitive int, so an unset type reads as 0; a caller cannot tell a missing type from a
         * type of 0.
         */
        private int type;

        private UserEntity user;
        private UserEntity replyUser;

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public void setReplyUser(UserEntity replyUser) {
            this.replyUser = replyUser;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public UserEntity getUser() {
            return user;
        }

        public UserEntity getReplyUser() {
            return replyUser;
        }
    }

    /**
     * Same shape as SenderDataEntity field for field, but a separate class, so a value cannot be
     * passed from one to the other without copying each field.
     */
    public static class ReceiverDataEntity {
        private String content;
        private String id;
        private int type;
        private UserEntity user;
        private UserEntity replyUser;

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public void setReplyUser(UserEntity replyUser) {
            this.replyUser = replyUser;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public UserEntity getUser() {
            return user;
        }

        public UserEntity getReplyUser() {
            return replyUser;
        }
    }

    /**
     * Content fields and game fields share one class; which group a caller reads is not decided
     * here, and the unused group keeps its null or zero defaults.
     */
    public static class FromDataEntity {
        private int type;
        private int style;
        private String id;
        private String ugcCover;
        private String ugcTitle;
        private String ugcContent;
        private String mainTag;
        private String gameIcon;
        private String gameName;
        /**
         * A double, so an unset score reads as 0.0 and cannot be told apart from a real score of
         * zero.
         */
        private double gameScore;
        private String gameRcommendReason;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUgcCover() {
            return ugcCover;
        }

        public void setUgcCover(String ugcCover) {
            this.ugcCover = ugcCover;
        }

        public String getUgcTitle() {
            return ugcTitle;
        }

        public void setUgcTitle(String ugcTitle) {
            this.ugcTitle = ugcTitle;
        }

        public String getUgcContent() {
            return ugcContent;
        }

        public void setUgcContent(String ugcContent) {
            this.ugcContent = ugcContent;
        }

        public String getMainTag() {
            return mainTag;
        }

        public void setMainTag(String mainTag) {
            this.mainTag = mainTag;
        }

        public String getGameIcon() {
            return gameIcon;
        }

        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public double getGameScore() {
            return gameScore;
        }

        public void setGameScore(double gameScore) {
            this.gameScore = gameScore;
        }

        public String getGameRcommendReason() {
            return gameRcommendReason;
        }

        public void setGameRcommendReason(String gameRcommendReason) {
            this.gameRcommendReason = gameRcommendReason;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }
    }
}
