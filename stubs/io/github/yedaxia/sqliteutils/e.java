/*
 * Stand-in for the database handle of the SQLite helper io.github.yedaxia.sqliteutils, which no
 * registry serves. Written from the app's callers: one database file, opened on first use and
 * closed by d(); the next use opens it again.
 */
package io.github.yedaxia.sqliteutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class e {

    private final File file;
    private SQLiteDatabase database;

    /**
     * @param name a database name under the app's database folder, or an absolute path
     */
    public e(Context context, String name) {
        this.file = name.startsWith(File.separator) ? new File(name) : context.getDatabasePath(name);
    }

    synchronized SQLiteDatabase open() {
        if (database == null || !database.isOpen()) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        return database;
    }

    /** Closes the database. */
    public synchronized void d() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
