// Stand-in for the DBFlow AutoIncrementModelSaver (not served): inserts with the key only when the model has one.
package w9;

import app.db.sql.Database;

public class a_2<T> extends c_2<T> {

    @Override
    protected long insert(T model, Database database) {
        return insert(model, database, getAdapter().hasPrimaryKey(model));
    }
}
