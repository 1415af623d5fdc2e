package dbmodel;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import database.SqlStatement;
import y9.g_2;
import y9.i_2;
import y9.j_2;

/**
 * Base of the model/ table adapters: their named members stand behind the adapter's short ones.
 */
public abstract class TableAdapter<T> extends x9.f_2<T> {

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
    public void c(g_2 statement, T model, int start) {
        bindToStatementAt((SqlStatement) statement, model, start);
    }

    @Override
    public void p(g_2 statement, T model) {
        bindForUpdate((SqlStatement) statement, model);
    }

    @Override
    public void a(g_2 statement, T model) {
        bindToInsertStatement((SqlStatement) statement, model);
    }

    @Override
    public boolean f(T model, i_2 wrapper) {
        return exists(model, wrapper);
    }

    @Override
    public s9.l_2 j(T model) {
        return getPrimaryCondition(model);
    }

    @Override
    public void l(j_2 cursor, T model) {
        loadFromCursor(cursor, model);
    }
}
