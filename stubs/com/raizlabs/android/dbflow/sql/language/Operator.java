// Stand-in for the DBFlow Operator (not served): `column` = value, the value passed as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    public String column() {
        return column;
    }

    public T value() {
        return value;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        sql.append('`').append(column).append('`');
        if (value == null) {
            sql.append(" IS NULL");
        } else {
            sql.append("=?");
            // The value is bound as a string, so a Boolean compares as "true" or "false", not
            // DBFlow's 1 and 0.
            args.add(String.valueOf(value));
        }
    }
}
