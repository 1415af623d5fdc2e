package app.db.model;

import com.raizlabs.android.dbflow.config.b_2;

/**
 * Description: Base class for adapters of SQL models.
 */
public abstract class SqlModelBase<TModel> extends ModelAdapterBase<TModel> {

    public SqlModelBase(b_2 database) {
        super(database);
    }

    /**
     * @return The new instance of the model.
     */
    public abstract TModel getModel();
}
