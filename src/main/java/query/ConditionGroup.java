package query;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import s9.l_2;

/**
 * The condition group of the model/ table adapters: conditions joined with AND.
 */
public class ConditionGroup extends l_2 {

    public static ConditionGroup create() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLOperator operator) {
        E(operator);
        return this;
    }
}
