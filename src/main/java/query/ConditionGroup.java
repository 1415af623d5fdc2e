/*
 * create is a static factory that returns a new, empty group on every call.
 */
package query;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

/**
 * The condition group of the model/ table adapters: conditions joined with AND.
 */
public class ConditionGroup extends OperatorGroup {

    public static ConditionGroup create() {
        return new ConditionGroup();
    }
}
