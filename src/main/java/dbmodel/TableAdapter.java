/*
 * Adapts DBFlow's ModelAdapter to subclasses that work with the app's own database types. Each
 * DBFlow override only forwards. The query strings and newInstance go to getInsertQuery,
 * getPrimaryKeyName, getUpdateQuery and getModel. The bind, exists and cursor methods cast
 * DBFlow's argument to SqlStatement, NativeAdPopulator or StringParam and call the matching
 * overload. So the objects DBFlow passes in must be of those app types.
 */
package dbmodel;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import database.NativeAdPopulator;
import database.SqlStatement;
import database.StringParam;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Base of the model/ table adapters: their named members stand behind the adapter's DBFlow ones.
 */
public abstract class TableAdapter<T> extends ModelAdapter<T> {

    public TableAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /** Binds the values of getUpdateQuery(). */
    public abstract void bindToUpdateStatement(SqlStatement statement, T model);

    /**
     * start is the offset of the first bound parameter: the DBFlow insert binding passes its own
     * start, while the plain bind passes 0 through bindForInsertWithKey.
     */
    public abstract void bindToStatementAt(SqlStatement statement, T model, int start);

    /** Binds the values of getPrimaryKeyName(). */
    public void bindForInsertWithKey(SqlStatement statement, T model) {
        bindToStatementAt(statement, model, 0);
    }

    @Override
    public String getTableName() {
        return getInsertQuery();
    }

    @Override
    public T newInstance() {
        return getModel();
    }

    @Override
    public String getCompiledStatementQuery() {
        return getPrimaryKeyName();
    }

    @Override
    public String getUpdateStatementQuery() {
        return getUpdateQuery();
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, T model, int start) {
        // The cast throws ClassCastException when the statement is not a SqlStatement; the same
        // holds for the wrapper and cursor casts below.
        bindToStatementAt((SqlStatement) statement, model, start);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, T model) {
        bindForInsertWithKey((SqlStatement) statement, model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, T model) {
        bindToUpdateStatement((SqlStatement) statement, model);
    }

    @Override
    public boolean exists(T model, DatabaseWrapper wrapper) {
        return exists(model, (NativeAdPopulator) wrapper);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(T model) {
        return getPrimaryCondition(model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, T model) {
        loadFromCursor((StringParam) cursor, model);
    }
}
