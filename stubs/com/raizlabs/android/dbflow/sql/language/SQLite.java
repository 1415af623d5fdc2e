// Stand-in for the DBFlow SQLite entry points (not served): select, selectCountOf and delete.
package com.raizlabs.android.dbflow.sql.language;


public class SQLite {

    public static Select select() {
        return new Select(false);
    }

    public static Select selectCountOf() {
        return new Select(true);
    }

    public static <T> From<T> delete(Class<T> table) {
        return From.delete(table);
    }
}
