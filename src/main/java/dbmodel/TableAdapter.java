package dbmodel;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import database.SqlStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Base of the model/ table adapters: their named members stand behind the adapter's short ones.
 */
public abstract class TableAdapter<T> extends ModelAdapter<T> {

    public TableAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /** Binds the values of getUpdateQuery(). */
    public abstract void bindToInsertStatement(SqlStatement statement, T model);

    public abstract void bindToStatementAt(SqlStatement statement, T model, int start);

    /** Binds the values of getPrimaryKeyName(). */
    public void bindForUpdate(SqlStatement statement, T model) {
        bindToStatementAt(statement, model, 0);
    }

    @Override
    public Class<T> h() {
        return getModelClass();
    }

    @Override
    public String b() {
        return getInsertQuery();
    }

    @Override
    public T n() {
        return getModel();
    }

    @Override
    public String w() {
        return getCreationQuery();
    }

    @Override
    public String v() {
        return getPrimaryKeyName();
    }

    @Override
    public String E() {
        return getUpdateQuery();
    }

    @Override
    public void c(DatabaseStatement statement, T model, int start) {
        bindToStatementAt((SqlStatement) statement, model, start);
    }

    @Override
    public void p(DatabaseStatement statement, T model) {
        bindForUpdate((SqlStatement) statement, model);
    }

    @Override
    public void a(DatabaseStatement statement, T model) {
        bindToInsertStatement((SqlStatement) statement, model);
    }

    @Override
    public boolean f(T model, DatabaseWrapper wrapper) {
        return exists(model, wrapper);
    }

    @Override
    public OperatorGroup j(T model) {
        return getPrimaryCondition(model);
    }

    @Override
    public void l(FlowCursor cursor, T model) {
        loadFromCursor(cursor, model);
    }
}
