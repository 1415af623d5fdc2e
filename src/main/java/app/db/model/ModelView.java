package app.db.model;

/**
 * Description: Adapter for a model view.
 */
public abstract class ModelView<TModelView> extends SqlModelBase<TModelView> {

    /**
     * @return The name of this view.
     */
    public abstract String getViewName();

    /**
     * @return The select query used.
     */
    public abstract String getSelectQuery();

    protected ModelView() {
        super(null);
    }
}
