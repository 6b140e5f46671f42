/*
 * Stand-in for the DAO factory of the SQLite helper io.github.yedaxia.sqliteutils, which no
 * registry serves. Written from the app's callers.
 */
package io.github.yedaxia.sqliteutils;

public final class c {

    private c() {
    }

    /** The DAO of the table that the class's @i annotation names, in the given database. */
    public static <T> g<T> a(e database, Class<T> type) {
        return new g<>(database, type);
    }
}
