// Stand-in for the DBFlow Select (not served): SELECT * or SELECT COUNT(*).
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    private final boolean count;

    public Select(boolean count) {
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, count ? From.COUNT : From.SELECT);
    }
}
