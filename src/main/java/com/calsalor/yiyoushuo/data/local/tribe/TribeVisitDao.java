/*
 * Tracks the last visit time for each id in the shared database file and exports the table as
 * JSON. recordVisit inserts or updates one row. toJson serializes every row with fastjson, and
 * removeExcept deletes the rows whose ids are not in a given array. Each method catches and prints
 * exceptions and runs helper.d() in finally.
 */
package com.calsalor.yiyoushuo.data.local.tribe;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.business.download.DownloadPaths;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeItemEntity;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.DateTimeUtils;
import com.calsalor.yiyoushuo.util.ListUtils;

import io.github.yedaxia.sqliteutils.c;
import io.github.yedaxia.sqliteutils.e;
import io.github.yedaxia.sqliteutils.g;

import java.util.Date;
import java.util.List;

public class TribeVisitDao {
    private Context context;
    private e helper;
    private g<TribeVisitRecord> dao;

    public TribeVisitDao(Context context) {
        this.context = context;
        helper = new e(context, DownloadPaths.databaseFile);
        dao = c.a(helper, TribeVisitRecord.class);
        dao.a();
        dao.b();
    }

    public void recordVisit(String id) {
        try {
            TribeVisitRecord existedOne = dao.d("id = ?", id);
            // formatDateTime, not the formatDate used for chat records, so each visit keeps its
            // time of day.
            String now = DateTimeUtils.formatDateTime(new Date());
            if (existedOne == null) {
                TribeVisitRecord tribeVisitRecord = new TribeVisitRecord(id, now);
                dao.a(tribeVisitRecord);
            } else {
                existedOne.setLastTime(now);
                dao.a(existedOne, "id = ?", id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
    }

    /**
     * Gives "" both for an empty table and for a failed read, never null, so an empty table yields
     * "" rather than "[]".
     */
    public String toJson() {
        try {
            List<TribeVisitRecord> tribeVisitRecords = dao.e();
            if (!ListUtils.isNotEmpty(tribeVisitRecords)) {
                return "";
            }
            return JSON.toJSONString(tribeVisitRecords);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
        return "";
    }

    public void removeExcept(TribeItemEntity[] items) {
        try {
            // An empty array keeps no id, so every row is deleted here instead of building an "IN
            // ()" clause with nothing in it.
            if (CollectionUtils.isEmpty(items)) {
                dao.d();
                return;
            }
            StringBuilder sbIds = new StringBuilder();
            sbIds.append("(");
            for (int i = 0; i != items.length; i++) {
                // quotes are doubled so an id cannot break out of the SQL literal
                sbIds.append("'" + String.valueOf(items[i].getId()).replace("'", "''") + "'");
                if (i < items.length - 1) {
                    sbIds.append(" , ");
                }
            }
            sbIds.append(")");
            // For ids 12 and 34 the clause reads " id NOT IN ('12' , '34') "; it has no ?
            // placeholders, hence the empty argument array passed next.
            String where = String.format(" id NOT IN %s ", sbIds.toString());
            dao.a(where, new String[]{});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
    }

}
