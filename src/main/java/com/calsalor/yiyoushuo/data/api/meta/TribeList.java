/*
 * Wraps an array of Data entries, each linking a tribe id and icon to a game id.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * A page of tribes, such as the recently visited ones.
 */
public class TribeList implements Serializable {

    public static class Data implements Serializable {

        /**
         * The tribe id here is a String while gameId is a long, so comparing it with the long
         * tribeId of HotTopicResult.Content or RecGameResult.UgcBean needs a conversion.
         */
        private String id;
        private String icon;
        private long gameId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public long getGameId() {
            return gameId;
        }

        public void setGameId(long gameId) {
            this.gameId = gameId;
        }
    }

    private Data[] list;

    public Data[] getList() {
        return list;
    }

    public void setList(Data[] list) {
        this.list = list;
    }
}
