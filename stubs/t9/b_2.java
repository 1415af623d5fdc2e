// Stand-in for the DBFlow Property (not served): a typed column that makes `column`=value conditions.
package t9;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class b_2<T> implements a_2 {

    private final Class<?> table;
    private final String column;

    public b_2(Class<?> table, String column) {
        this.table = table;
        this.column = column;
    }

    @Override
    public String getColumn() {
        return column;
    }

    /** eq */
    public Operator<T> a(T value) {
        return eq(value);
    }

    public Operator<T> eq(T value) {
        return new Operator<>(column, value);
    }
}
