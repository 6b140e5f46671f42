/*
 * Stand-in for the table annotation of the SQLite helper io.github.yedaxia.sqliteutils, which no
 * registry serves. Written from the app's callers: a class marked with it is one table, and each
 * field marked with a_2 one column.
 */
package io.github.yedaxia.sqliteutils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface i {

    /** Table name. */
    String a();

    /** Table version; a higher one lets g.b() add the columns an older table lacks. */
    int b() default 1;

    /** One column. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface a_2 {

        /** Column name. */
        String a();

        /** Column type: TEXT, INTEGER, NUMERIC or REAL. */
        String b() default "TEXT";

        /** Whether this column is the primary key. */
        boolean d() default false;
    }
}
