// Stand-in for the DBFlow FastStoreModelTransaction (not served): saves a list of models in one transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FastStoreModelTransaction<T> implements ITransaction {

    private final ModelAdapter<T> adapter;
    private final List<T> models;

    private FastStoreModelTransaction(Builder<T> builder) {
        adapter = builder.adapter;
        models = builder.models;
    }

    public static <T> Builder<T> saveBuilder(ModelAdapter<T> adapter) {
        return new Builder<>(adapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        adapter.saveAll(models, databaseWrapper);
    }

    public static final class Builder<T> {
        private final ModelAdapter<T> adapter;
        private final List<T> models = new ArrayList<>();

        Builder(ModelAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public Builder<T> addAll(Collection<? extends T> collection) {
            models.addAll(collection);
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
