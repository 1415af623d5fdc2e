/*
 * Writes one model through its adapter, which setAdapter must supply before any write. store tries
 * an UPDATE when the caller says the row exists, and falls back to an INSERT when it does not or
 * no row changed. A successful insert writes the new row id back into the model. Each write builds
 * its own statement from the adapter and closes it in finally, even when binding or execution
 * throws.
 */
package app.db.cache;

import com.raizlabs.android.dbflow.config.FlowManager;

import app.db.model.ModelAdapter;
import app.db.sql.Database;
import app.db.sql.DbStatement;

/**
 * Writes single models of one table: an update when the row exists, else an insert.
 */
public class ModelCache<TModel> {

    private ModelAdapter<TModel> adapter;

    public void setAdapter(ModelAdapter<TModel> adapter) {
        this.adapter = adapter;
    }

    public ModelAdapter<TModel> getAdapter() {
        return adapter;
    }

    /** Saves the model in the writable database of its table. */
    public boolean contains(TModel model) {
        return adapter.save(model, FlowManager.getWritableDatabaseForTable(adapter.getModelClass()));
    }

    /** Updates the row when {@code exists}, inserts it when it does not or the update changed nothing. */
    public boolean store(TModel model, Database database, boolean exists) {
        if (exists) {
            // An update that changes 0 rows sets exists to false, so the insert below runs; any
            // changed row returns true with no insert.
            exists = update(model, database);
        }
        if (!exists) {
            // executeInsert gives -1 when nothing was inserted, so store returns false only when
            // every write it attempted failed.
            exists = insert(model, database) > -1;
        }
        return exists;
    }

    protected boolean update(TModel model, Database database) {
        DbStatement statement = adapter.buildAutoKeyMeta(database);
        try {
            adapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    protected long insert(TModel model, Database database) {
        return insert(model, database, false);
    }

    /**
     * Inserts with the INSERT that carries the key when {@code withKey}, else with the one that leaves it to the
     * table, then hands the new row id to the model.
     */
    protected final long insert(TModel model, Database database, boolean withKey) {
        DbStatement statement = withKey ? adapter.buildPrimaryKeyMeta(database) : adapter.buildTableMeta(database);
        try {
            if (withKey) {
                adapter.bindForInsertWithKey(statement, model);
            } else {
                adapter.bindForInsert(statement, model);
            }
            long id = statement.executeInsert();
            // On -1 the model's key is left unchanged.
            if (id > -1) {
                adapter.setPrimaryKey(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}
