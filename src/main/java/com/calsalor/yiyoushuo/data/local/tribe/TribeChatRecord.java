/*
 * Serializable row recording when chat with a given id began: the id column and the
 * first_chat_time text, named in the field annotations under "t_chat_visit". The fields are public
 * and also have accessors, and both reach the same values.
 */
package com.calsalor.yiyoushuo.data.local.tribe;

import io.github.yedaxia.sqliteutils.i;

import java.io.Serializable;

@i(a = "t_chat_visit", b = 2)
public class TribeChatRecord implements Serializable {
    @i.a_2(a = "id", b = "INTEGER", d = true)
    public String id;
    @i.a_2(a = "first_chat_time", b = "TEXT")
    public String firstChatTime;

    public TribeChatRecord() {
    }

    public TribeChatRecord(String id, String firstChatTime) {
        this.id = id;
        this.firstChatTime = firstChatTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstChatTime() {
        return firstChatTime;
    }

    public void setFirstChatTime(String firstChatTime) {
        this.firstChatTime = firstChatTime;
    }
}
