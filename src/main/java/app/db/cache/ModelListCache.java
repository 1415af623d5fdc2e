/*
 * Saves each model of the collection in iteration order through the wrapped ModelCache's adapter.
 * It writes to a given database or the table's writable one, and an empty collection writes
 * nothing.
 */
package app.db.cache;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Collection;

import app.db.sql.Database;

/**
 * Writes a list of models one by one through the adapter's save.
 */
public class ModelListCache<TModel> {

    private final ModelCache<TModel> modelCache;

    public ModelListCache(ModelCache<TModel> modelCache) {
        this.modelCache = modelCache;
    }

    public void storeAll(Collection<TModel> models) {
        // The database comes from the adapter's model class, so an adapter must be set first.
        storeAllIn(models, FlowManager.getWritableDatabaseForTable(modelCache.getAdapter().getModelClass()));
    }

    public void storeAllIn(Collection<TModel> models, Database database) {
        for (TModel model : models) {
            modelCache.getAdapter().save(model, database);
        }
    }
}
