// Stand-in for the DBFlow FastStoreModelTransaction (not served): saves a list of models in one transaction.
package z9;

import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import y9.i_2;

public class c_2<T> implements ITransaction {

    private final x9.f_2<T> adapter;
    private final List<T> models;

    private c_2(Builder<T> builder) {
        adapter = builder.adapter;
        models = builder.models;
    }

    /** saveBuilder */
    public static <T> Builder<T> b(x9.f_2<T> adapter) {
        return new Builder<>(adapter);
    }

    @Override
    public void execute(i_2 databaseWrapper) {
        adapter.saveAll(models, databaseWrapper);
    }

    public static final class Builder<T> {
        private final x9.f_2<T> adapter;
        private final List<T> models = new ArrayList<>();

        Builder(x9.f_2<T> adapter) {
            this.adapter = adapter;
        }

        /** addAll */
        public Builder<T> c(Collection<? extends T> collection) {
            models.addAll(collection);
            return this;
        }

        /** build */
        public c_2<T> d() {
            return new c_2<>(this);
        }
    }
}
