/*
 * The static select, selectCount and update methods start DBFlow statements. The single shared
 * instance adds from and query, which both start a plain select over the given table class.
 */
package database;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * Query entry points over the local database: select, count and update statements.
 */
public class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public static Select select() {
        return new Select(false);
    }

    public static Select selectCount() {
        return new Select(true);
    }

    /**
     * Static, unlike from, so it is called on the class rather than on getInstance().
     */
    public static <T> From<T> update(Class<T> table) {
        return From.update(table);
    }

    /** All rows of the table: {@code from(X).findAll()}. */
    public <T> From<T> from(Class<T> table) {
        return select().from(table);
    }

    /**
     * Another name for from; both give the same statement.
     */
    public <T> From<T> query(Class<T> table) {
        return from(table);
    }
}
