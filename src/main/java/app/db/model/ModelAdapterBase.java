package app.db.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import app.db.query.ValueGroup;
import app.db.sql.Database;
import app.db.sql.DbRecord;
import app.db.store.ModelStore;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.TableConfig;

/**
 * Base adapter class for common functionality.
 */
public abstract class ModelAdapterBase<TModel> {

    private TableConfig<TModel> cacheHolder;
    private ModelStore<TModel> cache;

    public ModelAdapterBase(DatabaseDefinition database) {
        DatabaseConfig db = FlowManager.getConfig()
                .getConfigForDatabase(database.getAssociatedDatabaseClassFile());
        if (db != null) {
            cacheHolder = db.getTableConfigForTable(getModelClass());
            if (cacheHolder != null) {
                cacheHolder.tableClass();
                if (cacheHolder.listModelLoader() != null) {
                    cache = cacheHolder.listModelLoader();
                }
            }
        }
    }

    /**
     * @return The {@link Class} reference of the model within this adapter.
     */
    public abstract Class<TModel> getModelClass();

    public void setCache(ModelStore<TModel> cache) {
        this.cache = cache;
    }

    public ModelStore<TModel> getCache() {
        if (cache == null) {
            cache = createCache();
        }
        return cache;
    }

    protected ModelStore<TModel> createCache() {
        return new ModelStore<>(getModelClass());
    }

    /**
     * Called to get a {@link ValueGroup} for the model.
     *
     * @param model             The model to use.
     */
    public abstract ValueGroup toContentValues(TModel model);

    /**
     * @param model             The model to use.
     * @param database The wrapper to reference.
     */
    public abstract boolean save(TModel model, Database database);

    /**
     * @param statement {@link DbRecord} to use.
     * @param model     The model to use.
     */
    public abstract void bindToStatement(DbRecord statement, TModel model);

    /**
     * @return A new {@link ModelStore} for the model class.
     */
    public ModelStore<TModel> createNewCache() {
        return new ModelStore<>(getModelClass());
    }

    /**
     * @return The {@link TableConfig} for this adapter.
     */
    protected TableConfig<TModel> getCacheHolder() {
        return cacheHolder;
    }
}
