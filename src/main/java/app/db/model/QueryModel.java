package app.db.model;

/**
 * Description: Adapter for a query model.
 */
public abstract class QueryModel<TQueryModel> extends SqlModelBase<TQueryModel> {

    protected QueryModel() {
        super(null);
    }
}
