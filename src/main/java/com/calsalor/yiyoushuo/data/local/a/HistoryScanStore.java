/*
 * Keeps one entry per record id with its scan time, adding a new id only when a lookup finds none.
 * Both methods share one database object and one record accessor, created in the constructor, and
 * call database.d() in a finally block after each operation.
 */
package com.calsalor.yiyoushuo.data.local.a;

import android.content.Context;

import com.calsalor.yiyoushuo.business.download.DownloadPaths;

import io.github.yedaxia.sqliteutils.c;
import io.github.yedaxia.sqliteutils.e;
import io.github.yedaxia.sqliteutils.g;

public class HistoryScanStore {

    private e database;

    private g<HistoryScanRecord> records;

    public HistoryScanStore(Context context) {
        database = new e(context, DownloadPaths.databaseFile);
        records = c.a(database, HistoryScanRecord.class);
        records.a();
    }

    public boolean exists(String recordId) {
        try {
            // A lookup that throws is printed and falls through to return false, so a failed query
            // reads the same as "not found".
            HistoryScanRecord record = records.d("id = ?", recordId);
            return record!=null;
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.d();
        }
        return false;
    }

    public void addRecord(String id, long scanTime) {
        // Checks existence first so a repeated id is skipped instead of added again; a scanTime
        // for an id that is already stored is dropped, not updated.
        if(!exists(id)) {
            try {
                HistoryScanRecord record = new HistoryScanRecord(id, scanTime);
                records.a(record);
            }catch (Exception e) {
                e.printStackTrace();
            }finally {
                database.d();
            }
        }
    }
}
