package app.db.model;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Базовая модель со ссылкой на свой адаптер.
 */
public class BaseModel implements Saveable  {

    /**
     * Kinds of modification of a {@link BaseModel}.
     */
    public enum ModelAction {
        SAVE, INSERT, UPDATE, DELETE, CHANGE
    }

    /**
     * The transient reference to the {@link ModelAdapter} associated with this {@link BaseModel}
     */
    private transient ModelAdapter adapter;

    /**
     * Returns instance of ModelAdapter, looked up on first use.
     */
    public ModelAdapter getModelAdapter() {
        if (adapter == null) {
            adapter = FlowManager.getModelAdapter(getClass());
        }
        return adapter;
    }

    @Override
    public boolean save() {
        return getModelAdapter().existsInCache(this);
    }
}
