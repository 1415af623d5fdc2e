/*
 * Reads rows from the cursor's current position to its end. For each row it asks the class's
 * DBFlow adapter for a fresh model and fills it from that row. A cursor with no rows left gives an
 * empty list, and the cursor is not closed here.
 */
package app.db.store;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import database.StringParam;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Loads models of one class from the rows of a cursor, through the class's adapter.
 */
public class ModelStore<TModel> {

    private final Class<TModel> modelClass;

    public ModelStore(Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    /** Reads every remaining row of the cursor into a new model. */
    public List<TModel> load(StringParam cursor) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(modelClass);
        List<TModel> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            TModel model = adapter.getModel();
            adapter.loadFromCursor(cursor, model);
            list.add(model);
        }
        return list;
    }
}
