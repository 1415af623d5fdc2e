// Stand-in for the DBFlow TableConfig (not served): a table's own loader and saver, if set.
package com.raizlabs.android.dbflow.config;

import app.db.cache.ModelCache;
import app.db.store.ModelStore;

public class TableConfig<T> {

    private final Class<T> table;
    private ModelStore<T> loader;
    private ModelCache<T> saver;

    public TableConfig(Class<T> table, ModelStore<T> loader, ModelCache<T> saver) {
        this.table = table;
        this.loader = loader;
        this.saver = saver;
    }

    public ModelStore<T> listModelLoader() {
        return loader;
    }

    public ModelCache<T> modelSaver() {
        return saver;
    }

    public Class<T> tableClass() {
        return table;
    }
}
