// Stand-in for the DBFlow SQLite entry points (not served): select, selectCountOf and delete.
package com.raizlabs.android.dbflow.sql.language;


public class SQLite {

    /** select */
    public static Select c() {
        return new Select(false);
    }

    /** selectCountOf */
    public static Select d() {
        return new Select(true);
    }

    /** delete */
    public static <T> From<T> b(Class<T> table) {
        return From.delete(table);
    }
}
