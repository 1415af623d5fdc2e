// Stand-in for the DBFlow AutoIncrementModelSaver (not served): inserts with the key only when the model has one.
package com.raizlabs.android.dbflow.sql.saveable;

import app.db.sql.Database;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    protected long insert(T model, Database database) {
        return insert(model, database, getAdapter().hasPrimaryKey(model));
    }
}
