/*
 * Keeps download tasks and their byte-range parts in an SQLite database with two tables: one row
 * per task keyed by task_id, and one row per part keyed by task_id and sub_id. Saving a task or a
 * part replaces any row with the same key, so saving is also how a changed record is rewritten. A
 * part's progress moves through updateSubProcess, which touches current_idx only. Reads build
 * plain DownloadProcess and DownloadSubProcess objects column by column.
 */
package com.galrifen.commom.downloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务与分段的持久化，任务在进程重启后由 DownloadService 从这里恢复
 */
public class DownloadDao {
    private static final String DATABASE_NAME = "downloader.db";
    private static final String PROCESS_TABLE = "download_process";
    private static final String SUB_PROCESS_TABLE = "download_sub_process";

    /**
     * The helper creates both tables the first time the database is opened; each method asks it
     * for the database again, and SQLiteOpenHelper hands back the one it already has open.
     */
    private final SQLiteOpenHelper helper;

    public DownloadDao(Context context) {
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + PROCESS_TABLE + " (task_id INTEGER PRIMARY KEY, url TEXT, "
                        + "file_path TEXT, status INTEGER, create_time INTEGER, extend TEXT, "
                        + "error_type INTEGER, error_message TEXT)");
                // The composite key lets one task own parts numbered from 0 and lets
                // CONFLICT_REPLACE overwrite a single part.
                db.execSQL("CREATE TABLE " + SUB_PROCESS_TABLE + " (task_id INTEGER, sub_id INTEGER, "
                        + "start_idx INTEGER, current_idx INTEGER, end_idx INTEGER, "
                        + "PRIMARY KEY (task_id, sub_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Oldest task first.
     */
    public List<DownloadProcess> queryProcesses() {
        List<DownloadProcess> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(PROCESS_TABLE, null, null, null, null, null,
                "create_time asc");
        try {
            while (cursor.moveToNext()) {
                DownloadProcess process = new DownloadProcess();
                process.taskId = cursor.getLong(cursor.getColumnIndex("task_id"));
                process.downloadUrl = cursor.getString(cursor.getColumnIndex("url"));
                process.filePath = cursor.getString(cursor.getColumnIndex("file_path"));
                process.downloadStatus = cursor.getInt(cursor.getColumnIndex("status"));
                process.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
                process.extend = cursor.getString(cursor.getColumnIndex("extend"));
                process.errorType = cursor.getInt(cursor.getColumnIndex("error_type"));
                process.errorMessage = cursor.getString(cursor.getColumnIndex("error_message"));
                list.add(process);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return list;
    }

    public void saveProcess(DownloadProcess process) {
        ContentValues values = new ContentValues();
        values.put("task_id", process.taskId);
        values.put("url", process.downloadUrl);
        values.put("file_path", process.filePath);
        values.put("status", process.downloadStatus);
        values.put("create_time", process.createTime);
        values.put("extend", process.extend);
        values.put("error_type", process.errorType);
        values.put("error_message", process.errorMessage);
        // CONFLICT_REPLACE removes any row with the same task_id before inserting, so saving a
        // task twice leaves one row holding the latest values.
        helper.getWritableDatabase().insertWithOnConflict(PROCESS_TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteProcess(long taskId) {
        // Only the task row goes; its parts remain until deleteSubProcesses is called with the
        // same id.
        helper.getWritableDatabase().delete(PROCESS_TABLE, "task_id = ?", new String[]{String.valueOf(taskId)});
    }

    /**
     * Ordered by sub id, so each row's list index equals its sub id.
     */
    public List<DownloadSubProcess> querySubProcesses(long taskId) {
        List<DownloadSubProcess> list = new ArrayList<>();
        // An unknown task id gives an empty list, not null.
        Cursor cursor = helper.getReadableDatabase().query(SUB_PROCESS_TABLE, null, "task_id = ?",
                new String[]{String.valueOf(taskId)}, null, null, "sub_id asc");
        try {
            while (cursor.moveToNext()) {
                DownloadSubProcess subProcess = new DownloadSubProcess();
                subProcess.taskId = cursor.getLong(cursor.getColumnIndex("task_id"));
                subProcess.subId = cursor.getInt(cursor.getColumnIndex("sub_id"));
                subProcess.startIdx = cursor.getLong(cursor.getColumnIndex("start_idx"));
                subProcess.currentIdx = cursor.getLong(cursor.getColumnIndex("current_idx"));
                subProcess.endIdx = cursor.getLong(cursor.getColumnIndex("end_idx"));
                list.add(subProcess);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * A new split replaces the rows of the earlier one.
     */
    public void saveSubProcess(long taskId, DownloadSubProcess subProcess) {
        // Parts must be saved starting with part 0, which clears the task's earlier parts.
        // Example: a task split into 3 parts and then into 2; saving the new part 0 deletes old
        // parts 0 to 2, then parts 0 and 1 are written and no stale part 2 is left.
        if (subProcess.subId == 0) {
            deleteSubProcesses(taskId);
        }
        ContentValues values = new ContentValues();
        // The row takes the taskId argument, not subProcess.taskId.
        values.put("task_id", taskId);
        values.put("sub_id", subProcess.subId);
        values.put("start_idx", subProcess.startIdx);
        values.put("current_idx", subProcess.currentIdx);
        values.put("end_idx", subProcess.endIdx);
        helper.getWritableDatabase().insertWithOnConflict(SUB_PROCESS_TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateSubProcess(long taskId, int subId, long currentIdx) {
        ContentValues values = new ContentValues();
        values.put("current_idx", currentIdx);
        // If the part has no row yet, nothing is written, so saveSubProcess has to come first.
        helper.getWritableDatabase().update(SUB_PROCESS_TABLE, values, "task_id = ? and sub_id = ?",
                new String[]{String.valueOf(taskId), String.valueOf(subId)});
    }

    public void deleteSubProcesses(long taskId) {
        // Removes every part of the task in one statement.
        helper.getWritableDatabase().delete(SUB_PROCESS_TABLE, "task_id = ?", new String[]{String.valueOf(taskId)});
    }
}
