package app.db.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Description: Base class for adapters of SQL models.
 */
public abstract class SqlModelBase<TModel> extends ModelAdapterBase<TModel> {

    public SqlModelBase(DatabaseDefinition database) {
        super(database);
    }

    /**
     * @return The new instance of the model.
     */
    public abstract TModel getModel();
}
