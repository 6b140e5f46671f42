/*
 * Serializable FastJson bean for one page of comments. It holds two arrays of the nested Data
 * type, under myComments and list, plus the paging values page, hasMore, totalPage and totalCount.
 * Data repeats the properties of CommentData but keeps score as a float and adds isTop. Every
 * property is bound by @JSONField on both accessors to the JSON key of the same name, so FastJson
 * fills the page and each nested entry in one parse.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommentList implements Serializable {

    /**
     * myComments and list are separate arrays. Either stays null when its key is missing, so a
     * page can hold one without the other.
     */
    private Data[] myComments;
    private Data[] list;
    /**
     * page and totalPage are ints while totalCount is a long, so only the overall count can hold
     * values past the int range.
     */
    private int page;
    /**
     * An int, not a boolean, and 0 when the key is absent.
     */
    private int hasMore;
    private int totalPage;
    private long totalCount;

    @JSONField(name = "myComments")
    public Data[] getMyComments() {
        return myComments;
    }

    @JSONField(name = "myComments")
    public void setMyComments(Data[] myComments) {
        this.myComments = myComments;
    }

    @JSONField(name = "list")
    public Data[] getList() {
        return list;
    }

    @JSONField(name = "list")
    public void setList(Data[] list) {
        this.list = list;
    }

    @JSONField(name = "page")
    public int getPage() {
        return page;
    }

    @JSONField(name = "page")
    public void setPage(int page) {
        this.page = page;
    }

    @JSONField(name = "hasMore")
    public int getHasMore() {
        return hasMore;
    }

    @JSONField(name = "hasMore")
    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    @JSONField(name = "totalPage")
    public int getTotalPage() {
        return totalPage;
    }

    @JSONField(name = "totalPage")
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @JSONField(name = "totalCount")
    public long getTotalCount() {
        return totalCount;
    }

    @JSONField(name = "totalCount")
    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested, so FastJson and Java serialization can build it without an enclosing
     * CommentList. It needs its own Serializable marker because the outer class's marker does not
     * cover it.
     */
    public static class Data implements Serializable{

        private long id;
        /**
         * user and fromUser share the SimpleUserData type but are filled from separate JSON keys.
         */
        private SimpleUserData user;
        private int isLike;
        private int likeCount;
        private long replyCount;
        private String content;
        private String time;
        /**
         * Replies arrive as a ReplyResult array, null when the key is missing.
         */
        private ReplyResult[] replyComments;
        /**
         * A float here, while CommentData.score is a double, so the same JSON value can lose
         * precision in this type.
         */
        private float score;
        private String gameName;
        /**
         * Parsed from the doTaskData object. For Java serialization of Data, DoTaskData and
         * ReplyResult must also be Serializable.
         */
        private DoTaskData doTaskData;
        private SimpleUserData fromUser;
        private String fromCommentContent;
        /**
         * A missing isTop key leaves 0, the first of the two values listed beside it.
         */
        private int isTop;     //0非置顶 1置顶

        @JSONField(name = "id")
        public long getId() {
            return id;
        }

        @JSONField(name = "id")
        public void setId(long id) {
            this.id = id;
        }

        @JSONField(name = "user")
        public SimpleUserData getUser() {
            return user;
        }

        @JSONField(name = "user")
        public void setUser(SimpleUserData user) {
            this.user = user;
        }

        @JSONField(name = "isLike")
        public int getIsLike() {
            return isLike;
        }

        @JSONField(name = "isLike")
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        @JSONField(name = "likeCount")
        public int getLikeCount() {
            return likeCount;
        }

        @JSONField(name = "likeCount")
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        @JSONField(name = "replyCount")
        public long getReplyCount() {
            return replyCount;
        }

        @JSONField(name = "replyCount")
        public void setReplyCount(long replyCount) {
            this.replyCount = replyCount;
        }

        @JSONField(name = "content")
        public String getContent() {
            return content;
        }

        @JSONField(name = "content")
        public void setContent(String content) {
            this.content = content;
        }

        @JSONField(name = "time")
        public String getTime() {
            return time;
        }

        @JSONField(name = "time")
        public void setTime(String time) {
            this.time = time;
        }

        @JSONField(name = "replyComments")
        public ReplyResult[] getReplyComments() {
            return replyComments;
        }

        @JSONField(name = "replyComments")
        public void setReplyComments(ReplyResult[] replyComments) {
            this.replyComments = replyComments;
        }

        @JSONField(name = "score")
        public float getScore() {
            return score;
        }

        @JSONField(name = "score")
        public void setScore(float score) {
            this.score = score;
        }

        @JSONField(name = "gameName")
        public String getGameName() {
            return gameName;
        }

        @JSONField(name = "gameName")
        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        @JSONField(name = "doTaskData")
        public DoTaskData getDoTaskData() {
            return doTaskData;
        }

        @JSONField(name = "doTaskData")
        public void setDoTaskData(DoTaskData doTaskData) {
            this.doTaskData = doTaskData;
        }

        @JSONField(name = "fromUser")
        public SimpleUserData getFromUser() {
            return fromUser;
        }

        @JSONField(name = "fromUser")
        public void setFromUser(SimpleUserData fromUser) {
            this.fromUser = fromUser;
        }

        @JSONField(name = "fromCommentContent")
        public String getFromCommentContent() {
            return fromCommentContent;
        }

        @JSONField(name = "fromCommentContent")
        public void setFromCommentContent(String fromCommentContent) {
            this.fromCommentContent = fromCommentContent;
        }

        /**
         * Getter and setter carry the same isTop name, so reading and writing JSON use one key.
         */
        @JSONField(name = "isTop")
        public int getIsTop() {
            return isTop;
        }

        @JSONField(name = "isTop")
        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }


    }
}
