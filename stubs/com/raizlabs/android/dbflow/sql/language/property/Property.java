// Stand-in for the DBFlow Property (not served): a typed column that makes `column`=value conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String column;

    public Property(Class<?> table, String column) {
        this.table = table;
        this.column = column;
    }

    @Override
    public String getColumn() {
        return column;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(column, value);
    }
}
