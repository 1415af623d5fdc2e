// Stand-in for the DBFlow From/Where/Set chain (not served): builds one statement on a table and runs it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class From<T> {

    static final int SELECT = 0, COUNT = 1, DELETE = 2, UPDATE = 3;

    private final Class<T> table;
    private final int kind;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<Operator<?>> values = new ArrayList<>();
    private String groupBy;

    From(Class<T> table, int kind) {
        this.table = table;
        this.kind = kind;
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(table, DELETE);
    }

    public static <T> From<T> update(Class<T> table) {
        return new From<>(table, UPDATE);
    }

    /** The conditions are joined with AND. */
    public From<T> where(SQLOperator... operators) {
        conditions.addAll(Arrays.asList(operators));
        return this;
    }

    public From<T> groupBy(IProperty property) {
        groupBy = property.getColumn();
        return this;
    }

    /** SET `column`=value of an update. */
    public From<T> set(Operator<?>... operators) {
        values.addAll(Arrays.asList(operators));
        return this;
    }

    private String where(List<String> args) {
        StringBuilder sql = new StringBuilder();
        for (SQLOperator condition : conditions) {
            sql.append(sql.length() == 0 ? " WHERE " : " AND ");
            condition.appendTo(sql, args);
        }
        if (groupBy != null) {
            sql.append(" GROUP BY `").append(groupBy).append('`');
        }
        return sql.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    public List<T> queryList() {
        List<String> args = new ArrayList<>();
        String sql = "SELECT * FROM " + FlowManager.getTableName(table) + where(args);
        FlowCursor cursor = database().rawQuery(sql, args.toArray(new String[0]));
        try {
            return FlowManager.getModelAdapter(table).getCache().load(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<T> findAll() {
        return queryList();
    }

    /** True when at least one row matches. */
    public boolean hasData(DatabaseWrapper database) {
        List<String> args = new ArrayList<>();
        String sql = "SELECT COUNT(*) FROM " + FlowManager.getTableName(table) + where(args);
        FlowCursor cursor = database.rawQuery(sql, args.toArray(new String[0]));
        try {
            return cursor.moveToNext() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(database.NativeAdPopulator database) {
        return hasData((DatabaseWrapper) database);
    }

    /** Runs a DELETE or UPDATE. */
    public void execute() {
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        if (kind == UPDATE) {
            sql.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
            for (int i = 0; i < values.size(); i++) {
                sql.append(i == 0 ? "" : ",").append('`').append(values.get(i).column()).append("`=?");
                Object value = values.get(i).value();
                // Values are bound as strings, so a Boolean is stored as "true" or "false", while
                // DBFlow writes booleans as 1 and 0.
                args.add(value == null ? null : String.valueOf(value));
            }
        } else if (kind == DELETE) {
            sql.append("DELETE FROM ").append(FlowManager.getTableName(table));
        } else {
            throw new IllegalStateException("execute() runs a delete or an update");
        }
        sql.append(where(args));
        database().execSQL(sql.toString(), args.toArray());
    }
}
