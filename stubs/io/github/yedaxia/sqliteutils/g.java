/*
 * Stand-in for the DAO of the SQLite helper io.github.yedaxia.sqliteutils, which no registry
 * serves. Written from the app's callers: it maps the fields marked with i.a_2 to the columns of
 * the table named by the class's @i, and creates, reads, writes and deletes its rows on
 * SQLiteDatabase. Values are bound as parameters.
 */
package io.github.yedaxia.sqliteutils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class g<T> {

    private final e database;
    private final Class<T> type;
    private final String table;
    private final List<Field> fields = new ArrayList<>();

    g(e database, Class<T> type) {
        this.database = database;
        this.type = type;
        i annotation = type.getAnnotation(i.class);
        if (annotation == null) {
            throw new IllegalArgumentException(type.getName() + " has no @i table annotation");
        }
        this.table = annotation.a();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(i.a_2.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }

    private static i.a_2 column(Field field) {
        return field.getAnnotation(i.a_2.class);
    }

    /** Creates the table when it does not exist yet. */
    public void a() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (int n = 0; n < fields.size(); n++) {
            i.a_2 col = column(fields.get(n));
            if (n > 0) {
                sql.append(", ");
            }
            sql.append(col.a()).append(' ').append(col.b());
            if (col.d()) {
                sql.append(" PRIMARY KEY");
            }
        }
        sql.append(')');
        database.open().execSQL(sql.toString());
    }

    /** Brings an existing table up to the class: adds each column it lacks. */
    public void b() {
        SQLiteDatabase db = database.open();
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields) {
            i.a_2 col = column(field);
            if (!existing.contains(col.a()) && !col.d()) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + col.a() + " " + col.b());
            }
        }
    }

    /** Inserts one row; a row with the same primary key is replaced. */
    public long a(T item) {
        return database.open().insertWithOnConflict(table, null, toValues(item, false),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Inserts the rows in one transaction. */
    public void a(List<T> items) {
        SQLiteDatabase db = database.open();
        db.beginTransaction();
        try {
            for (T item : items) {
                db.insertWithOnConflict(table, null, toValues(item, false), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Updates the rows that match the where clause with the item's non-key values. */
    public int a(T item, String where, String... whereArgs) {
        return database.open().update(table, toValues(item, true), where, whereArgs);
    }

    /** Deletes the rows that match the where clause. */
    public int a(String where, String[] whereArgs) {
        return database.open().delete(table, where, whereArgs);
    }

    /** Deletes every row. */
    public int d() {
        return database.open().delete(table, null, null);
    }

    /** The first row that matches the where clause, or null. */
    public T d(String where, String... whereArgs) {
        List<T> rows = query(null, where, whereArgs, null, null, null, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every row. */
    public List<T> e() {
        return query(null, null, null, null, null, null, null);
    }

    /** The rows of a query in the form of SQLiteDatabase.query. */
    public List<T> a(String[] columns, String where, String[] whereArgs, String groupBy,
                     String having, String orderBy) {
        return query(columns, where, whereArgs, groupBy, having, orderBy, null);
    }

    private List<T> query(String[] columns, String where, String[] whereArgs, String groupBy,
                          String having, String orderBy, String limit) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = database.open().query(table, columns, where, whereArgs, groupBy, having,
                orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                rows.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private ContentValues toValues(T item, boolean skipKey) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                i.a_2 col = column(field);
                Object value = field.get(item);
                if (value == null || (skipKey && col.d())) {
                    continue;
                }
                if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    values.put(col.a(), ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(col.a(), (Long) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(col.a(), ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    values.put(col.a(), ((Boolean) value) ? 1 : 0);
                } else if (value instanceof byte[]) {
                    values.put(col.a(), (byte[]) value);
                } else {
                    values.put(col.a(), value.toString());
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return values;
    }

    private T fromCursor(Cursor cursor) {
        try {
            T item = type.getDeclaredConstructor().newInstance();
            for (Field field : fields) {
                int index = cursor.getColumnIndex(column(field).a());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(item, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    field.set(item, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(item, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    field.set(item, cursor.getShort(index));
                } else if (t == float.class || t == Float.class) {
                    field.set(item, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(item, cursor.getDouble(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(item, cursor.getInt(index) != 0);
                } else if (t == byte[].class) {
                    field.set(item, cursor.getBlob(index));
                }
            }
            return item;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
