// Stand-in for the DBFlow ModelAdapter (not served): the generated adapters' short names, handed on to the project's app.db.model.ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import java.util.Collection;

import app.db.query.ValueGroup;
import app.db.sql.Database;
import app.db.sql.DbRecord;
import app.db.sql.DbStatement;
import database.NativeAdPopulator;
import database.StringParam;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;

public abstract class ModelAdapter<T> extends app.db.model.ModelAdapter<T> {

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /** getModelClass */
    public abstract Class<T> h();

    /** getTableName */
    public abstract String b();

    /** newInstance */
    public abstract T n();

    /** getCreationQuery */
    public abstract String w();

    /** getCompiledStatementQuery: the INSERT with every column */
    public abstract String v();

    /** getUpdateStatementQuery */
    public abstract String E();

    /** getInsertStatementQuery: the INSERT that leaves an AUTOINCREMENT key to the table */
    public String z() {
        return v();
    }

    /** bindToInsertStatement(statement, model, start) */
    public abstract void c(DatabaseStatement statement, T model, int start);

    /** bindToStatement: the values of v() */
    public void p(DatabaseStatement statement, T model) {
        c(statement, model, 0);
    }

    /** bindToUpdateStatement: the values of E() */
    public abstract void a(DatabaseStatement statement, T model);

    /** exists */
    public abstract boolean f(T model, DatabaseWrapper wrapper);

    /** getPrimaryConditionClause */
    public abstract OperatorGroup j(T model);

    /** loadFromCursor */
    public abstract void l(FlowCursor cursor, T model);

    /** getAutoIncrementingId */
    public Number t(T model) {
        return super.getPrimaryKeyValue(model);
    }

    /** updateAutoIncrement */
    public void K(T model, Number id) {
    }

    /** createSingleModelSaver */
    public ModelSaver<T> r() {
        return new ModelSaver<>();
    }

    /** save */
    public boolean G(T model) {
        return super.existsInCache(model);
    }

    /** saveAll */
    public void H(Collection<T> models) {
        saveList(models);
    }

    public void addAllToCache(Collection<T> models) {
        saveList(models);
    }

    @Override
    public Class<T> getModelClass() {
        return h();
    }

    @Override
    public String getTableName() {
        return b();
    }

    @Override
    public String getInsertQuery() {
        return b();
    }

    @Override
    public T getModel() {
        return n();
    }

    public String getCreationQuery() {
        return w();
    }

    public String getUpdateQuery() {
        return E();
    }

    @Override
    public String getPrimaryKeyName() {
        return v();
    }

    @Override
    public String getDefaultKeyName() {
        return z();
    }

    @Override
    public String getAutoKeyName() {
        return E();
    }

    @Override
    public void bindToInsertStatement(DbStatement statement, T model) {
        a((DatabaseStatement) statement, model);
    }

    @Override
    public void bindToStatementAt(DbStatement statement, T model, int start) {
        c((DatabaseStatement) statement, model, start);
    }

    @Override
    public void bindForUpdate(DbStatement statement, T model) {
        p((DatabaseStatement) statement, model);
    }

    @Override
    public void bindToStatement(DbRecord statement, T model) {
        p((DatabaseStatement) statement, model);
    }

    @Override
    public ValueGroup toContentValues(T model) {
        throw new UnsupportedOperationException("The adapters bind statements; they make no ContentValues");
    }

    public boolean exists(T model, NativeAdPopulator wrapper) {
        return f(model, (DatabaseWrapper) wrapper);
    }

    public OperatorGroup getPrimaryCondition(T model) {
        return j(model);
    }

    public void loadFromCursor(StringParam cursor, T model) {
        l((FlowCursor) cursor, model);
    }

    @Override
    public boolean save(T model, Database database) {
        return getModelCache().store(model, database, exists(model, (NativeAdPopulator) database));
    }

    @Override
    public boolean existsInCache(T model) {
        return G(model);
    }

    @Override
    public Number getPrimaryKeyValue(T model) {
        return t(model);
    }

    @Override
    public void setPrimaryKey(T model, Number id) {
        K(model, id);
    }

    @Override
    protected cache.ObjectCache<T> createModelCache() {
        return r();
    }
}
