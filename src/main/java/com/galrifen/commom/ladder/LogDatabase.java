/*
 * Stores pending log entries in one SQLite table. Each row holds an auto-assigned id, an event
 * name in the what column, JSON content, and a creation time in milliseconds. ServerInfo serves as
 * the row type: host carries the name, remark the content, level the row id, and timestamp the
 * time. Writes go through insertAll in one transaction, reads return all rows by ascending id, and
 * deletes remove either an id range or rows older than an age. Both database handles are opened
 * lazily from one helper and kept for the life of the object.
 */
package com.galrifen.commom.ladder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.galrifen.commom.ladder.model.ServerInfo;
import com.galrifen.commom.ladder.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LogDatabase {
    private static final String DATABASE_NAME = "ladder";
    private static final String TABLE_NAME = "log";

    private static final String ID_COLUMN = "_id";
    private static final String WHAT_COLUMN = LogKeys.WHAT;
    private static final String CONTENT_COLUMN = "content";
    private static final String CREATE_TIME_COLUMN = "create_time";

    private final String[] columns = { ID_COLUMN, WHAT_COLUMN, CONTENT_COLUMN, CREATE_TIME_COLUMN };

    private SQLiteDatabase readableDb;
    private SQLiteDatabase writableDb;
    private OpenHelper dbHelper;

    public LogDatabase() {
        // AppInfo.init must have run first; otherwise the helper's constructor fails when it
        // resolves the database path on a null context.
        dbHelper = new OpenHelper(AppInfo.app);
    }

    public void deleteOlderThan(long timeAgo) {
        // The cutoff is now minus the age. With an age of 1000 ms at time 5000, rows created
        // before 4000 are deleted. Errors are printed and swallowed.
        long maxTime = System.currentTimeMillis() - timeAgo;
        try {
            getWritableDb().delete(TABLE_NAME, "create_time < ?", new String[] { maxTime + "" });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the single entry in a list so it goes through the same transactional path.
     */
    public void insert(ServerInfo logEntry) {
        ArrayList<ServerInfo> logs = new ArrayList<ServerInfo>();
        logs.add(logEntry);
        insertAll(logs);
    }

    public void insertAll(List<ServerInfo> logs) {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        // Used only for the timing line in the debug log.
        long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        boolean startSaving = false;
        SQLiteStatement stat = null;
        try {
            db = getWritableDb();
            String sql = "insert into log (_id,what,content,create_time) values(NULL,?,?,?)";
            stat = db.compileStatement(sql);
            db.beginTransaction();
            // The flag records that beginTransaction ran, so endTransaction is called only for a
            // transaction that was begun. If setTransactionSuccessful is not reached,
            // endTransaction rolls back the whole batch, so a failure on one row stores none of
            // them.
            startSaving = true;
            for (int i = 0; i < logs.size(); i++) {
                ServerInfo log = logs.get(i);
                // A null host or remark makes bindString throw, which rolls back the batch.
                stat.bindString(1, log.getHost());
                stat.bindString(2, log.getRemark());
                // The stored time is taken at insert, one row at a time; the entry's own timestamp
                // is not used.
                stat.bindLong(3, System.currentTimeMillis());
                stat.executeInsert();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logDebug("LogDBOperator insertLogs err" + e.getMessage());
        } finally {
            if (db != null && startSaving) {
                db.endTransaction();
            }
            if (stat != null) {
                stat.close();
            }
            long optTime = System.currentTimeMillis() - start;
            DebugLog.logDebug("LogDBOperator insertLogs, [size, optTime] : [" + logs.size()
                    + ", " + optTime);
        }
    }

    public void deleteLogs(List<ServerInfo> logs) {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        DebugLog.logDebug("LogDBOperator deleteLogs,  size:  " + logs.size());
        // Level holds the row id set by fromCursor, so after sorting the smallest id is first and
        // the largest is last. The sort reorders the caller's list in place.
        if (logs.size() > 1) {
            Collections.sort(logs, new Comparator<ServerInfo>() {
                public int compare(ServerInfo lhs, ServerInfo rhs) {
                    return lhs.getLevel() - rhs.getLevel();
                }

            });
        }
        // deletes every row whose id lies between the smallest and largest id of the list
        int min = logs.get(0).getLevel();
        int max = logs.get(logs.size() - 1).getLevel();

        // For example, ids 3, 7 and 5 sort to 3, 5, 7, so rows 3 through 7 are removed, including
        // 4 and 6 if they exist.
        deleteRange(min, max);

    }

    /**
     * BETWEEN includes both ends. If min is greater than max, nothing is deleted.
     */
    public void deleteRange(int min, int max) {
        try {
            getWritableDb().delete(TABLE_NAME, "_id between ? and ?", new String[] { min + "", max + "" });
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError("LogDBOperator deleteLogs, err" + e.getMessage());
        }
    }

    public List<ServerInfo> queryAll() {
        ArrayList<ServerInfo> arrayList = new ArrayList<ServerInfo>();
        Cursor cursor = null;
        long start = System.currentTimeMillis();
        try {
            // Rows are read in ascending id order.
            cursor = getReadableDb().query(TABLE_NAME, columns, null, null, null, null, "_id asc");
            while (cursor.moveToNext()) {
                arrayList.add(fromCursor(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError("LogDBOperator queryAllLogs,  err" + e.getMessage());
        } finally {
            long optTime = System.currentTimeMillis() - start;
            DebugLog.logDebug("LogDBOperator queryAllLogs, [size, optTime] : [" + arrayList.size()
                    + ", " + optTime);
            // Returns whatever rows were read before any error, so a failure partway through gives
            // a partial list and no exception.
            return arrayList;
        }
    }

    /**
     * The handle is cached after the first open. Opening may create or upgrade the table through
     * OpenHelper.
     */
    private SQLiteDatabase getWritableDb() throws Exception {
        if (writableDb == null) {
            writableDb = this.dbHelper.getWritableDatabase();
        }
        return this.writableDb;
    }

    private SQLiteDatabase getReadableDb() throws Exception {
        if (readableDb == null) {
            readableDb = this.dbHelper.getReadableDatabase();
        }
        return this.readableDb;
    }

    private ContentValues toContentValues(ServerInfo logEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.putNull(ID_COLUMN);
        contentValues.put(WHAT_COLUMN, logEntry.getHost());
        contentValues.put(CONTENT_COLUMN, logEntry.getRemark());
        contentValues.put(CREATE_TIME_COLUMN, System.currentTimeMillis());
        return contentValues;
    }

    /**
     * Reverses the binding in insertAll and puts the row id into level, which deleteLogs relies
     * on.
     */
    private ServerInfo fromCursor(Cursor cursor) {
        ServerInfo logEntry = new ServerInfo();
        logEntry.setLevel(cursor.getInt(cursor.getColumnIndex(ID_COLUMN)));
        logEntry.setHost(cursor.getString(cursor.getColumnIndex(WHAT_COLUMN)));
        logEntry.setRemark(cursor.getString(cursor.getColumnIndex(CONTENT_COLUMN)));
        logEntry.setTimestamp(cursor.getLong(cursor.getColumnIndex(CREATE_TIME_COLUMN)));
        return logEntry;
    }

    public class OpenHelper extends SQLiteOpenHelper {
        Context context;

        /**
         * Creates the parent directory of the database file before any open, found by cutting the
         * path at its last separator. The schema version is 1.
         */
        public OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, 1, null);
            this.context = context;
            String dbPathName = this.context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
            String dirPath = dbPathName.substring(0, dbPathName.lastIndexOf(File.separator));
            FileUtils.ensureDirectory(dirPath, true);
        }

        /**
         * Drops any leftover table first. Because _id is declared INTEGER PRIMARY KEY, it is the
         * rowid, so inserting NULL assigns the next id.
         */
        public void onCreate(SQLiteDatabase db) {

            String dropTableSQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
            db.execSQL(dropTableSQL);
            String createTabSql = "CREATE TABLE " + TABLE_NAME + " (" + ID_COLUMN + " INTEGER PRIMARY KEY, "
                    + WHAT_COLUMN + " VARCHAR, " + CONTENT_COLUMN + " TEXT, " + CREATE_TIME_COLUMN
                    + " LONG NOT NULL" + ");";
            db.execSQL(createTabSql);
        }

        /**
         * Any change of version drops every stored log and recreates the table empty.
         */
        public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
            String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
            db.execSQL(sql);
            onCreate(db);
        }

    }

}
