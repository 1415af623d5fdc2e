package cache;

import app.db.sql.Database;

/**
 * Saver of the model/ tables with an AUTOINCREMENT key: inserts with the key only when the model has one.
 */
public class DefaultCache<T> extends ObjectCache<T> {

    @Override
    protected long insert(T model, Database database) {
        return insert(model, database, getAdapter().hasPrimaryKey(model));
    }
}
