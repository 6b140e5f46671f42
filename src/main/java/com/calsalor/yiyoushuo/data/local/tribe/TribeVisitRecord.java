/*
 * Serializable row for one visited id and its last visit time, named in its field annotations
 * under "t_tribe_visit". The JSONField names on the accessors fix the JSON keys to "id" and
 * "lastTime" for TribeVisitDao.toJson, while the stored column is last_visit_time.
 */
package com.calsalor.yiyoushuo.data.local.tribe;

import com.alibaba.fastjson.annotation.JSONField;

import io.github.yedaxia.sqliteutils.i;

import java.io.Serializable;

@i(a = "t_tribe_visit", b = 3)
public class TribeVisitRecord implements Serializable {
    @i.a_2(a = "id", b = "INTEGER", d = true)
    public String id;
    @i.a_2(a = "last_visit_time", b = "TEXT")
    public String lastTime;

    public TribeVisitRecord() {
    }

    public TribeVisitRecord(String id, String lastTime) {
        this.id = id;
        this.lastTime = lastTime;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "lastTime")
    public String getLastTime() {
        return lastTime;
    }

    @JSONField(name = "lastTime")
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
